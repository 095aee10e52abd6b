// Part of the backend stand-in (stubs/server): everything the server knows, kept in memory.
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The server's state: users and their tokens, SMS and e-mail codes it sent, follows, greetings,
 * profile visits, devices, goods, orders, coupons, backpack items, feedback, moments, popups and the
 * settings document. It starts with a few seeded users. Callers hold the store's lock (the server
 * runs every request under it).
 */
final class Store {
  static final String SYSTEM_ID = "system";
  static final String SERVICE_ID = "kefu";
  /** The sex that pays in chats (settings.chatPayerSex). */
  static final int PAYER_SEX = 1;
  /** A login code stays valid this long. */
  static final long CODE_TTL_MS = 10 * 60 * 1000L;
  /** Coins a new account gets for registering. */
  static final int REGISTER_REWARD = 20;
  /** The intimacy at which a user's WeChat shows to a chat partner. */
  static final float WECHAT_INTIMACY = 520f;

  static final class User {
    String id;
    String nickname = "";
    String avatar;
    String phone;
    String email;
    String appcode;
    String description = "";
    int sex;
    int age;
    String height = "";
    String occupation = "";
    String city = "";
    String province = "";
    int maritalStatus;
    int onlineStatus;
    boolean highQuality;
    boolean realPeople;
    boolean visitor;
    boolean temporary;
    /** The system and customer-service accounts: never listed as strangers. */
    boolean official;
    boolean profileDone;
    String voice;
    Integer voiceDuration;
    String shortVideo;
    String shortVideoCover;
    List<String> albums = new ArrayList<>();
    float diamonds;
    int registerReward;
    String channelId;
    String inviteCode;
    String deviceId;
    long createdAt;
    // settings (GET/PUT /user/{id}/setting)
    boolean receiveNews = true;
    boolean receiveVoiceCall = true;
    boolean receiveVideoCall = true;
    int costOfChat = 10;
    int costOfVoice = 50;
    int costOfVideo = 100;
    boolean teenMode;
    /** 1 shows the user's city to others, 0 hides it. */
    int citySwitch = 1;
    /** The user greets nobody until a greeting (profile key "greeting") is set. */
    boolean greetingRequired;
    /** Profile keys the app sets that have no field here (hometown, income, ...). */
    Map<String, Object> extra = new LinkedHashMap<>();
    String giftWallConfig = "";
    boolean matchmakerMember;
    /** Days (epoch day) the user signed in. */
    List<Long> signDays = new ArrayList<>();
    /** Days (epoch day) the user claimed a first-recharge reward. */
    List<Long> bonusDays = new ArrayList<>();
    /** Goods ids bought once (first-recharge tiers). */
    Set<String> boughtOnce = new HashSet<>();
    String wechat = "";
    /** The real name and ID card number certified, null until then. */
    String realName;
    String idCard;
    /** Penalty notices shown to the user (a test's penalize call adds one). */
    List<String> penalties = new ArrayList<>();
  }

  /** The first-recharge reward, day by day: type ("diamond", "message_card", "video_card") and count. */
  static final Object[][] RECHARGE_BONUS = {
    {"diamond", 10}, {"message_card", 3}, {"diamond", 20}, {"video_card", 1},
    {"diamond", 30}, {"message_card", 5}, {"diamond", 50},
  };

  /** The novice tasks: type, description and the coins they promise. */
  static final Object[][] NOVICE_TASKS = {
    {"uploadPhoneAlbum", "上传相册", 10}, {"perfectInformation", "完善资料", 20},
    {"introduceMyself", "填写自我介绍", 10}, {"uploadShortVideo", "上传短视频", 30},
  };
  /** Days the novice tasks stay open after registering. */
  static final int NOVICE_DAYS = 7;
  /** The share of an invited user's paid recharges that the inviter earns. */
  static final float INVITE_RATE = 0.1f;

  /** The gifts on offer: id, name and price in coins. */
  static final Object[][] GIFTS = {
    {"gift1", "玫瑰", 10}, {"gift2", "爱心", 52}, {"gift3", "蛋糕", 188}, {"gift4", "钻戒", 520},
  };

  static final class Code {
    final String code;
    final long sentAt;

    Code(String code, long sentAt) {
      this.code = code;
      this.sentAt = sentAt;
    }
  }

  /** A directed relation with a time: a follow, a greeting or a profile visit. */
  static final class Edge {
    final String from;
    final String to;
    final long at;

    Edge(String from, String to, long at) {
      this.from = from;
      this.to = to;
      this.at = at;
    }
  }

  static final class Goods {
    String id;
    /** "diamond" (coins), "vip" (matchmaker tiers) or "friend" (super-value tiers). */
    String kind;
    int amount;
    int bonus;
    /** Price in fen. */
    int cost;
    boolean onlyOnce;
    boolean isDefault;
  }

  static final class Order {
    String id;
    String userId;
    /** "recharge", "reward", "exclusive_member" or "matchmaker_member". */
    String type;
    String goodsId;
    String targetId;
    /** Price in fen. */
    int amount;
    float diamonds;
    String channel;
    String serverType;
    /** "pending" until paid, then "done". */
    String status = "pending";
    /** null: no refund; "1" refundable; "10" refund asked. */
    String refundStatus;
    String refundReason;
    String remark = "";
    long createdAt;
    long paidAt;
  }

  static final class Coupon {
    String name;
    String type;
    int messageCount;
    long start;
    long end;
  }

  static final class Feedback {
    String id;
    String userId;
    /** "order" (recharge complaint) or "user" (report on a user). */
    String type;
    Map<String, Object> fields = new LinkedHashMap<>();
    long createdAt;
    String status = "pending";
  }

  static final class Moment {
    String id;
    String userId;
    /** 0 text, 1 images, 2 video. */
    int type;
    String content;
    List<String> images = new ArrayList<>();
    String video;
    long createdAt;
    Set<String> likedBy = new HashSet<>();
    int views;
    /** Comments in order: who wrote what, and when. */
    List<Map<String, Object>> comments = new ArrayList<>();
  }

  final SecureRandom random = new SecureRandom();
  final String baseUrl;

  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, String> tokens = new HashMap<>();
  final Map<String, Code> smsCodes = new HashMap<>();
  final Map<String, Code> emailCodes = new HashMap<>();
  final List<Edge> follows = new ArrayList<>();
  final List<Edge> greetings = new ArrayList<>();
  final List<Edge> visits = new ArrayList<>();
  /** from blacklisted to. */
  final List<Edge> blacklist = new ArrayList<>();
  /** The remark (note) a user set for another, by "from>to". */
  final Map<String, String> remarks = new HashMap<>();
  final Map<String, Integer> exposures = new HashMap<>();
  final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
  final List<Goods> goods = new ArrayList<>();
  final Map<String, Order> orders = new LinkedHashMap<>();
  final Map<String, List<Coupon>> coupons = new HashMap<>();
  final Map<String, List<Map<String, Object>>> backpacks = new HashMap<>();
  final List<Feedback> feedback = new ArrayList<>();
  final List<Moment> moments = new ArrayList<>();
  final List<Map<String, Object>> popups = new ArrayList<>();
  final List<Map<String, Object>> funnelEvents = new ArrayList<>();
  final Set<String> evaluated = new HashSet<>();
  final Set<String> exclusiveMembers = new HashSet<>();
  /** Whether the exclusive member (the partner's WeChat) is on offer, its price and video cards. */
  boolean exclusiveMemberEnabled;
  long exclusiveMemberPriceFen = 9900;
  int exclusiveMemberVideoCards = 7;
  /** "user>target": the user reminded the target to set a WeChat. */
  final Set<String> wechatReminders = new HashSet<>();
  /** "user>target:bucket": the taps on the unlock-WeChat entry. */
  final List<String> wechatViews = new ArrayList<>();
  boolean valentineEnabled;
  /** The friendship declaration ({title, content}) shown before a first chat; none until set. */
  Map<String, Object> friendshipDeclaration;
  final Map<Integer, List<Map<String, Object>>> ads = new HashMap<>();
  /** Uploaded files by object key ("userId/report/name", "userId/avatar/name"). */
  final Map<String, byte[]> objects = new HashMap<>();
  final Map<String, String> payDisplay = new LinkedHashMap<>();
  /** Values that replace or add to the settings document. */
  final Map<String, Object> settingOverrides = new LinkedHashMap<>();
  /** Goods ids whose tier asks for the recharge-protection notice (isProtect). */
  final Set<String> protectedGoods = new HashSet<>();
  /** Most a user may recharge per day, in fen; 0: no limit. */
  int dailyRechargeLimit;
  Map<String, Object> latestVersion;

  /** Where the IM messages the server sends go; null: none is sent. */
  BackendServer.ImPush imPush;

  private int nextUser = 100001;
  private int nextOrder = 1;
  private int nextFeedback = 1;
  private int nextDevice = 1;
  private int nextMoment = 1;

  Store(String baseUrl) {
    this.baseUrl = baseUrl;
    seed();
  }

  // ---- users and tokens ----

  User user(String id) {
    return id == null ? null : users.get(id);
  }

  User byToken(String token) {
    return token == null ? null : user(tokens.get(token));
  }

  User byPhone(String phone) {
    for (User user : users.values()) {
      if (phone != null && phone.equals(user.phone)) {
        return user;
      }
    }
    return null;
  }

  /** A text moment by userId, posted now. */
  Moment addMoment(String userId, String content) {
    Moment moment = new Moment();
    moment.id = "m" + (nextMoment++);
    moment.userId = userId;
    moment.content = content;
    moment.createdAt = System.currentTimeMillis();
    moments.add(moment);
    return moment;
  }

  User newUser(String nickname, int sex) {
    User user = new User();
    user.id = String.valueOf(nextUser++);
    user.nickname = nickname;
    user.sex = sex;
    user.appcode = String.valueOf(100000 + random.nextInt(900000));
    user.avatar = avatarUrl(user.id);
    user.createdAt = System.currentTimeMillis();
    users.put(user.id, user);
    return user;
  }

  /** A new account as the app creates it: reward coins, a reward entry and a message card. */
  User register(String phone, String channelId, String inviteCode, boolean visitor) {
    User user = newUser(visitor || phone == null ? "游客" + (nextUser % 10000) : "用户" + phone.substring(phone.length() - 4), 1);
    user.phone = phone;
    user.visitor = visitor;
    user.channelId = channelId;
    user.inviteCode = inviteCode;
    user.onlineStatus = 1;
    user.registerReward = REGISTER_REWARD;
    user.diamonds = REGISTER_REWARD;
    Order reward = newOrder(user.id, "reward");
    reward.diamonds = REGISTER_REWARD;
    reward.status = "done";
    reward.remark = "注册奖励";
    reward.paidAt = reward.createdAt;
    String card = "新人消息卡";
    addCoupon(user.id, card, "msg", 5, 7);
    // The IM notices of both awards, which the app shows as the registration red packets.
    sendNotice(user.id, "MJ:RegisterRewardDiamond",
        Map.of("notifyContent", "获得" + user.registerReward + "金币", "diamondCount", user.registerReward));
    sendNotice(user.id, "MJ:RegisterRewardFreeMsgCard", Map.of("ucard", Map.of("name", card)));
    return user;
  }

  /** Sends the user an IM notice from the system user: its object name and content. */
  void sendNotice(String userId, String objectName, Map<String, Object> content) {
    if (imPush != null) {
      imPush.push(userId, SYSTEM_ID, objectName, new com.google.gson.Gson().toJson(content));
    }
  }

  String issueToken(User user) {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    StringBuilder token = new StringBuilder();
    for (byte b : bytes) {
      token.append(String.format("%02x", b));
    }
    tokens.put(token.toString(), user.id);
    return token.toString();
  }

  String newCode() {
    return String.format("%04d", random.nextInt(10000));
  }

  boolean follows(String from, String to) {
    for (Edge edge : follows) {
      if (edge.from.equals(from) && edge.to.equals(to)) {
        return true;
      }
    }
    return false;
  }

  /** Intimacy grows with follows and greetings between the two users. */
  float intimacy(String a, String b) {
    return (follows(a, b) ? 1 : 0) + (follows(b, a) ? 1 : 0) + (greeted(a, b) ? 1 : 0) + (greeted(b, a) ? 1 : 0);
  }

  boolean greeted(String from, String to) {
    for (Edge edge : greetings) {
      if (edge.from.equals(from) && edge.to.equals(to)) {
        return true;
      }
    }
    return false;
  }

  int countTo(List<Edge> edges, String to) {
    int count = 0;
    for (Edge edge : edges) {
      if (edge.to.equals(to)) {
        count++;
      }
    }
    return count;
  }

  int countFrom(List<Edge> edges, String from) {
    int count = 0;
    for (Edge edge : edges) {
      if (edge.from.equals(from)) {
        count++;
      }
    }
    return count;
  }

  // ---- orders ----

  Order newOrder(String userId, String type) {
    Order order = new Order();
    order.id = "o" + (nextOrder++);
    order.userId = userId;
    order.type = type;
    order.createdAt = System.currentTimeMillis();
    orders.put(order.id, order);
    return order;
  }

  Goods goods(String id) {
    for (Goods item : goods) {
      if (item.id.equals(id)) {
        return item;
      }
    }
    return null;
  }

  /** Marks a pending order paid and gives what it bought; false when there is no such pending order. */
  boolean markPaid(String orderId) {
    Order order = orders.get(orderId);
    if (order == null || !"pending".equals(order.status)) {
      return false;
    }
    User user = user(order.userId);
    order.status = "done";
    order.paidAt = System.currentTimeMillis();
    if (user != null) {
      switch (order.type) {
        case "recharge" -> {
          user.diamonds += order.diamonds;
          order.refundStatus = "1";
          Goods item = goods(order.goodsId);
          if (item != null && item.onlyOnce) {
            user.boughtOnce.add(item.id);
          }
        }
        case "exclusive_member" -> exclusiveMembers.add(user.id + ">" + order.targetId);
        case "matchmaker_member" -> user.matchmakerMember = true;
        default -> { }
      }
    }
    return true;
  }

  /** The user's paid recharge orders. */
  List<Order> paidRecharges(String userId) {
    List<Order> out = new ArrayList<>();
    for (Order order : orders.values()) {
      if (order.userId.equals(userId) && "recharge".equals(order.type) && "done".equals(order.status)) {
        out.add(order);
      }
    }
    return out;
  }

  void addCoupon(String userId, String name, String type, int count, long days) {
    Coupon coupon = new Coupon();
    coupon.name = name;
    coupon.type = type;
    coupon.messageCount = count;
    coupon.start = System.currentTimeMillis();
    coupon.end = coupon.start + days * 24 * 3600 * 1000;
    coupons.computeIfAbsent(userId, k -> new ArrayList<>()).add(coupon);
  }

  Feedback newFeedback(String userId, String type) {
    Feedback item = new Feedback();
    item.id = "f" + (nextFeedback++);
    item.userId = userId;
    item.type = type;
    item.createdAt = System.currentTimeMillis();
    feedback.add(item);
    return item;
  }

  String newDeviceId() {
    return "d" + (nextDevice++);
  }

  // ---- addresses ----

  String avatarUrl(String id) {
    return baseUrl + "files/avatar/" + id + ".png";
  }

  String page(String name) {
    return baseUrl + "pages/" + name;
  }

  static String iso(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  /** A time as the app shows it, in local time. */
  static String time(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
  }

  static String day(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    return format.format(new Date(millis));
  }

  // ---- seed ----

  private void seed() {
    User system = newUser("系统通知", 0);
    users.remove(system.id);
    system.id = SYSTEM_ID;
    system.avatar = avatarUrl(SYSTEM_ID);
    system.official = true;
    users.put(system.id, system);
    User service = newUser("在线客服", 2);
    users.remove(service.id);
    service.id = SERVICE_ID;
    service.avatar = avatarUrl(SERVICE_ID);
    service.official = true;
    service.onlineStatus = 1;
    users.put(service.id, service);

    Object[][] people = {
      // nickname, sex, age, city, province, occupation, height, description, online, high quality
      {"小雨", 2, 24, "杭州", "浙江", "设计师", "163", "喜欢画画和猫", 1, true},
      {"安安", 2, 26, "上海", "上海", "教师", "160", "周末爱去爬山", 1, false},
      {"晴天", 2, 23, "成都", "四川", "学生", "165", "想找个能聊得来的人", 0, false},
      {"若溪", 2, 28, "广州", "广东", "护士", "158", "认真生活", 1, true},
      {"木子", 2, 25, "南京", "江苏", "会计", "162", "爱做饭", 0, false},
      {"一诺", 2, 27, "武汉", "湖北", "摄影师", "168", "带你看风景", 1, false},
      {"阿杰", 1, 29, "北京", "北京", "工程师", "178", "跑步和电影", 1, true},
      {"大伟", 1, 31, "深圳", "广东", "销售", "175", "真诚交友", 0, false},
    };
    long now = System.currentTimeMillis();
    int index = 0;
    for (Object[] p : people) {
      User user = newUser((String) p[0], (Integer) p[1]);
      user.age = (Integer) p[2];
      user.city = (String) p[3];
      user.province = (String) p[4];
      user.occupation = (String) p[5];
      user.height = (String) p[6];
      user.description = (String) p[7];
      user.onlineStatus = (Integer) p[8];
      user.highQuality = (Boolean) p[9];
      user.realPeople = true;
      user.profileDone = true;
      user.phone = "1380000" + String.format("%04d", index);
      user.createdAt = now - (index + 1) * 86_400_000L;
      for (int i = 1; i <= 3; i++) {
        user.albums.add(baseUrl + "files/album/" + user.id + "-" + i + ".png");
      }
      Moment moment = new Moment();
      moment.id = "m" + (nextMoment++);
      moment.userId = user.id;
      moment.type = 1;
      moment.content = user.description;
      moment.images.add(user.albums.get(0));
      moment.createdAt = now - (index + 1) * 3_600_000L;
      moments.add(moment);
      index++;
    }

    addGoods("g1", "diamond", 60, 30, 600, true, false);
    addGoods("g2", "diamond", 300, 0, 3000, false, true);
    addGoods("g3", "diamond", 680, 20, 6800, false, false);
    addGoods("g4", "diamond", 1280, 60, 12800, false, false);
    addGoods("g5", "diamond", 3280, 200, 32800, false, false);
    addGoods("v1", "vip", 0, 0, 50000, false, true);
    addGoods("v2", "vip", 0, 0, 150000, false, false);
    addGoods("v3", "vip", 0, 0, 300000, false, false);
    addGoods("s1", "friend", 120, 60, 100, true, true);
    addGoods("s2", "friend", 520, 120, 4990, false, false);

    payDisplay.put("ali", "Y");
    payDisplay.put("wechat", "Y");
    payDisplay.put("bank", "N");
    payDisplay.put("wechat_qr", "N");
    payDisplay.put("kefu_wechat", "N");

    for (int type = 1; type <= 6; type++) {
      List<Map<String, Object>> list = new ArrayList<>();
      for (int i = 1; i <= 3; i++) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("title", "帮助 " + type + "-" + i);
        ad.put("description", "常见问题 " + i);
        ad.put("link", page("help-" + type + "-" + i));
        ad.put("image", baseUrl + "files/album/ad-" + type + "-" + i + ".png");
        list.add(ad);
      }
      ads.put(type, list);
    }
    // type 7: the tips over a chat
    Map<String, Object> tip = new LinkedHashMap<>();
    tip.put("title", "行为规范");
    tip.put("description", "文明聊天，谨防诈骗，不要向陌生人转账");
    tip.put("link", page("behavior"));
    ads.put(7, new ArrayList<>(List.of(tip)));
  }

  private void addGoods(String id, String kind, int amount, int bonus, int cost, boolean onlyOnce, boolean isDefault) {
    Goods item = new Goods();
    item.id = id;
    item.kind = kind;
    item.amount = amount;
    item.bonus = bonus;
    item.cost = cost;
    item.onlyOnce = onlyOnce;
    item.isDefault = isDefault;
    goods.add(item);
  }
}
