// Part of the backend stand-in (stubs/server): the paths of the app's WebApi and ApiService.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import server.Store.Coupon;
import server.Store.Edge;
import server.Store.Feedback;
import server.Store.Goods;
import server.Store.Moment;
import server.Store.Order;
import server.Store.User;

/**
 * Registers every path that com.foundation.base.api.WebApi and the app's ApiService declare, and
 * answers each from the [Store]. Paths with "user" after "api/v1" need a signed-in token (header
 * "token"); "pub" paths do not.
 */
final class Api {
  private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
  private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
  private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
  private static final String NOT_SIGNED_IN = "请先登录";

  private interface UserHandler {
    Reply handle(Call call, User me);
  }

  private final Store store;

  Api(Store store) {
    this.store = store;
  }

  void register(Router r) {
    // start and login
    r.add("GET", "api/v1/settings", call -> Reply.ok(settings()));
    r.add("GET", "api/v1/pub/user/splash", this::splashLoginInfo);
    r.add("POST", "api/v1/pub/user/login/sms", this::requestCode);
    r.add("POST", "api/v1/pub/user/login", this::loginByPhone);
    r.add("POST", "api/v1/pub/user/login/visitor", this::loginByVisitor);
    r.add("POST", "api/v1/pub/user/login/onekey", this::loginByOneKey);
    r.add("POST", "api/v1/pub/user/login/email", this::requestEmailCode);
    r.add("POST", "api/v1/pub/user/temporary/token", this::temporaryToken);
    r.add("GET", "api/v1/pub/user/nickname", call -> Reply.ok(randomNickname()));
    r.add("GET", "api/v1/pub/app/version", call -> Reply.ok(store.latestVersion));
    r.add("POST", "api/v1/user/nickname-avatar", signedIn(this::submitNicknameAndAvatar));
    r.add("POST", "api/v1/user/bindUserInfo", signedIn(this::bindUserInfo));
    r.add("POST", "api/v1/user/cancellation", signedIn(this::cancellation));
    // devices
    r.add("POST", "api/v1/pub/device", this::updateDevice);
    r.add("POST", "api/v1/pub/device/protect", this::reportProtectApp);
    // users
    r.add("GET", "api/v1/user/{id}/info", this::clientInfo);
    r.add("PUT", "api/v1/user/{id}/info", signedIn(this::updateClient));
    r.add("GET", "api/v1/user/{id}/setting", signedIn(this::userSetting));
    r.add("PUT", "api/v1/user/{id}/setting", signedIn(this::updateUserSetting));
    r.add("GET", "api/v1/user/city/switch", signedIn((call, me) -> Reply.ok(me.citySwitch)));
    r.add("PUT", "api/v1/user/city/switch", signedIn(this::setCitySwitch));
    r.add("GET", "api/v1/user/album", this::album);
    r.add("GET", "api/v1/user/contact/{id}/strangers", this::strangers);
    r.add("POST", "api/v1/user/contact/exposure", signedIn(this::exposure));
    r.add("POST", "api/v1/user/contact/hi", signedIn(this::strangerHi));
    r.add("POST", "api/v1/user/contact/onlineStatus", this::onlineStatus);
    r.add("GET", "api/v1/user/contact/relation", signedIn(this::relation));
    r.add("GET", "api/v1/user/contact/close", signedIn(this::close));
    r.add("GET", "api/v1/user/activity/valentine", signedIn((call, me) -> Reply.ok(store.valentineEnabled)));
    r.add("GET", "api/v1/user/friendship/declaration", signedIn((call, me) -> Reply.ok(store.friendshipDeclaration)));
    r.add("POST", "api/v1/user/contact/remark", signedIn(this::remark));
    r.add("POST", "api/v1/user/attention/like", signedIn(this::like));
    r.add("GET", "api/v1/user/attention/list", signedIn(this::likes));
    // moments and short videos
    r.add("GET", "api/v1/user/contact/{id}/friendCircles", signedIn(this::moments));
    r.add("POST", "api/v1/user/friendCircles/view", this::momentView);
    r.add("POST", "api/v1/user/friendCircles/like", signedIn(this::momentLike));
    r.add("POST", "api/v1/user/friendCircles/comment", signedIn(this::momentComment));
    r.add("POST", "api/v1/user/friendCircles/delete", signedIn(this::momentDelete));
    r.add("POST", "api/v1/user/friendCircles/send", signedIn(this::momentSend));
    r.add("POST", "api/v1/user/short/video/page", signedIn(this::shortVideoPage));
    r.add("GET", "api/v1/user/short/video/list", this::shortVideoList);
    r.add("GET", "api/v1/user/friendCircles/number", signedIn((call, me) -> Reply.ok(momentCount(me))));
    // the mine tab and edit profile: tasks, voice review, penalties, avatar frames, invitations
    r.add("GET", "api/v1/user/task/novice", signedIn((call, me) -> Reply.ok(noviceTasks(me))));
    r.add("GET", "api/v1/user/voice/status", signedIn(this::voiceStatus));
    r.add("GET", "api/v1/user/penalize/list", signedIn((call, me) -> Reply.ok(new ArrayList<>(me.penalties))));
    r.add("GET", "api/v1/user/avatar/frame", signedIn(this::avatarFrames));
    r.add("GET", "api/v1/user/invite/list", signedIn(this::inviteDetail));
    // goods, orders, pay
    r.add("GET", "api/v1/user/order/recharge/diamonds", call -> Reply.ok(goodsList("diamond", store.byToken(call.token))));
    r.add("GET", "api/v1/user/order/matchmaker/recharge/diamonds", call -> Reply.ok(goodsList("vip", store.byToken(call.token))));
    r.add("GET", "api/v1/user/order/friend/recharge/diamonds", call -> Reply.ok(goodsList("friend", store.byToken(call.token))));
    r.add("POST", "api/v1/user/order/recharge", signedIn(this::requestOrder));
    r.add("POST", "api/v1/user/order/kefu/qr", signedIn(this::kefuPayQr));
    r.add("GET", "api/v1/user/order/list", signedIn(this::chargeList));
    r.add("GET", "api/v1/user/order/withdraw", signedIn(this::withdraw));
    r.add("POST", "api/v1/user/order/orderRefund", signedIn(this::orderRefund));
    r.add("GET", "api/v1/user/order/pay/display", call -> Reply.ok(new LinkedHashMap<>(store.payDisplay)));
    r.add("POST", "api/v1/user/order/funnel", signedIn(this::funnelEvent));
    r.add("GET", "api/v1/user/order/recharge/bonus", signedIn(this::rechargeBonusList));
    r.add("POST", "api/v1/user/order/recharge/bonus", signedIn(this::claimRechargeBonus));
    r.add("GET", "api/v1/user/order/recharge/amount", signedIn(this::rechargeAmount));
    r.add("GET", "api/v1/user/channel/reward", signedIn((call, me) -> Reply.ok(map("diamonds", me.registerReward))));
    r.add("GET", "api/v1/user/card-pkg/list", signedIn(this::coupons));
    r.add("POST", "api/v1/user/gift/wall", signedIn((call, me) -> Reply.ok(store.backpacks.getOrDefault(me.id, List.of()))));
    r.add("GET", "api/v1/user/exclusive-member/status", signedIn(this::exclusiveStatus));
    r.add("POST", "api/v1/user/exclusive-member/order", signedIn(this::exclusiveOrder));
    r.add("GET", "api/v1/user/matchmaker-member/status", signedIn(this::matchmakerStatus));
    r.add("POST", "api/v1/user/matchmaker-member/order", signedIn(this::matchmakerOrder));
    r.add("POST", "api/v1/user/consumption/check", signedIn(this::consumptionCheck));
    r.add("GET", "api/v1/user/consumption/gift/tv", signedIn((call, me) -> Reply.ok(List.of())));
    r.add("GET", "api/v1/user/consumption/gift/tv/config", signedIn((call, me) -> Reply.ok(me.giftWallConfig)));
    r.add("PUT", "api/v1/user/consumption/gift/tv/config", signedIn(this::setGiftWallConfig));
    // sign in
    r.add("GET", "api/v1/user/homePageFunction/sign/in", signedIn(this::signInList));
    r.add("POST", "api/v1/user/homePageFunction/sign/in", signedIn(this::signIn));
    // system: popups, ads, calls, feedback
    r.add("GET", "api/v1/user/system/popups", call -> Reply.ok(new ArrayList<>(store.popups)));
    r.add("GET", "api/v1/user/system/advertisements", this::advertisements);
    r.add("GET", "api/v1/user/call/evaluation", signedIn(this::evaluationStatus));
    r.add("POST", "api/v1/user/call/evaluation", signedIn(this::evaluateCall));
    r.add("GET", "api/v1/user/call/permission", signedIn(this::callPermission));
    r.add("GET", "api/v1/user/call/before", signedIn(this::callBefore));
    r.add("POST", "api/v1/user/blacklist/accusation", signedIn(this::reportUser));
    r.add("POST", "api/v1/user/blacklist/join", signedIn((call, me) -> blacklist(call, me, true)));
    r.add("POST", "api/v1/user/blacklist/remove", signedIn((call, me) -> blacklist(call, me, false)));
    r.add("GET", "api/v1/user/blacklist/list", signedIn(this::blacklistList));
    r.add("GET", "api/v1/user/wechat", signedIn((call, me) -> Reply.ok(me.wechat)));
    r.add("PUT", "api/v1/user/wechat", signedIn(this::setWechat));
    r.add("GET", "api/v1/user/wechat/status", signedIn(this::wechatStatus));
    r.add("POST", "api/v1/user/wechat/remind", signedIn(this::remindWechat));
    r.add("POST", "api/v1/user/wechat/view", signedIn(this::wechatView));
    r.add("GET", "api/v1/user/certify/status", signedIn((call, me) ->
        Reply.ok(map("id_card", me.idCard == null ? 0 : 1, "real_people", me.realPeople ? 1 : 0))));
    r.add("POST", "api/v1/user/certify/idcard", signedIn(this::certifyIdCard));
    r.add("POST", "api/v1/user/system/recharge/accusation", signedIn(this::reportOrder));
    r.add("POST", "api/v1/user/system/accusation/record", signedIn(this::feedbackRecord));
    // pages and pictures
    r.add("GET", "pages/{name}", this::servePage);
    r.add("GET", "files/avatar/{name}", this::picture);
    r.add("GET", "files/album/{name}", this::picture);
    r.add("GET", "files/gift/{name}", this::picture);
    r.add("PUT", "files/oss/{owner}/report/{name}", signedIn((call, me) -> putObject(call, me, "report")));
    r.add("PUT", "files/oss/{owner}/avatar/{name}", signedIn((call, me) -> putObject(call, me, "avatar")));
    r.add("GET", "files/oss/{owner}/avatar/{name}", call -> storedObject(call, "avatar"));
    r.add("PUT", "files/oss/{owner}/album/{name}", signedIn((call, me) -> putObject(call, me, "album")));
    r.add("GET", "files/oss/{owner}/album/{name}", call -> storedObject(call, "album"));
    r.add("PUT", "files/oss/{owner}/voice/{name}", signedIn((call, me) -> putObject(call, me, "voice")));
    r.add("PUT", "files/oss/{owner}/video/{name}", signedIn((call, me) -> putObject(call, me, "video")));
    // gifts
    r.add("GET", "api/v1/user/gift/list", signedIn((call, me) -> Reply.ok(giftList())));
    r.add("POST", "api/v1/user/gift/send", signedIn(this::sendGift));
  }

  private Router.Handler signedIn(UserHandler handler) {
    return call -> {
      User me = store.byToken(call.token);
      return me == null ? Reply.fail(NOT_SIGNED_IN) : handler.handle(call, me);
    };
  }

  static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> out = new LinkedHashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      out.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return out;
  }

  private static <T> List<T> page(List<T> all, int page, int limit) {
    int size = limit <= 0 ? 20 : limit;
    int from = Math.max(0, (Math.max(page, 1) - 1) * size);
    if (from >= all.size()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
  }

  private static int totalPages(int count, int limit) {
    int size = limit <= 0 ? 20 : limit;
    return Math.max(1, (count + size - 1) / size);
  }

  // ---- views ----

  /** A user as ClientEntity reads it; phone and wallet only for the user themself. */
  Map<String, Object> client(User u, User viewer) {
    boolean self = viewer != null && viewer.id.equals(u.id);
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("id", u.id);
    out.put("nickname", u.nickname);
    out.put("avatar", u.avatar);
    if (self) {
      out.put("phone", u.phone);
    }
    out.put("appcode", u.appcode);
    out.put("description", u.description);
    out.put("sex", u.sex);
    if (u.age > 0) {
      out.put("age", u.age);
    }
    out.put("height", u.height);
    out.put("occupation", u.occupation);
    out.put("current_city", self || u.citySwitch == 1 ? u.city : "");
    out.put("marital_status", u.maritalStatus);
    out.put("online_status", u.onlineStatus);
    out.put("rt_status", 0);
    out.put("isNearby", viewer != null && !self && !u.city.isEmpty() && u.city.equals(viewer.city));
    out.put("hasChat", viewer != null && (store.greeted(viewer.id, u.id) || store.greeted(u.id, viewer.id)));
    out.put("is_my_like", viewer != null && store.follows(viewer.id, u.id));
    out.put("is_like_me", viewer != null && store.follows(u.id, viewer.id));
    out.put("is_new", System.currentTimeMillis() - u.createdAt < 7L * 86_400_000L);
    out.put("note", viewer == null ? "" : store.remarks.getOrDefault(viewer.id + ">" + u.id, ""));
    out.put("is_be_black", false);
    out.put("is_high_quality", u.highQuality);
    out.put("real_people", u.realPeople);
    out.put("is_promotion", false);
    out.put("giftIntimacyLimit", 10);
    out.put("voice", u.voice);
    out.put("voice_duration", u.voiceDuration);
    out.put("shortVideo", u.shortVideo);
    out.put("shortVideoCover", u.shortVideoCover);
    out.put("albums", new ArrayList<>(u.albums));
    out.put("like_amount", store.countFrom(store.follows, u.id));
    out.put("beLiked_amount", store.countTo(store.follows, u.id));
    out.put("beLooked_amount", store.countTo(store.visits, u.id));
    if (self) {
      out.put("wallet", map("diamondCount", u.diamonds));
      out.put("hasTaskHead", u.avatar == null || u.avatar.equals(store.avatarUrl(u.id)));
      out.put("hasTaskAlbum", u.albums.isEmpty());
      out.put("hasTaskInformation", hasTaskInformation(u));
    }
    u.extra.forEach(out::putIfAbsent);
    return out;
  }

  /** The settings document (SettingsResponse), with any overrides a test set. */
  Map<String, Object> settings() {
    String base = store.baseUrl;
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("pictureIntimacyConfiguration", 0.3);
    out.put("canModifyCost", true);
    out.put("aboutUsUrl", store.page("about"));
    out.put("invitationRuleUrl", store.page("invitation-rule"));
    out.put("prootocolUrl", map(
        "policy", store.page("policy"),
        "user", store.page("user"),
        "recharge", store.page("recharge"),
        "behavior", store.page("behavior"),
        "register", store.page("register")));
    out.put("costRange", map(
        "common", List.of(0, 10, 20, 50),
        "voice", List.of(0, 50, 100, 200),
        "video", List.of(0, 100, 200, 300)));
    User system = store.user(Store.SYSTEM_ID);
    out.put("systemUser", map("id", system.id, "name", system.nickname, "type", "system", "avatar", system.avatar));
    out.put("rate", map("withdrawalFee", 0.1, "rateOfCrystalToRMB", 0.1));
    out.put("currentPayServerComponent", "default");
    out.put("wxPay", store.payDisplay.get("wechat"));
    out.put("aliPay", store.payDisplay.get("ali"));
    out.put("isEnableBankcardWithdraw", "N");
    out.put("isEnableAlipayWithdraw", "N");
    out.put("isEnableBeautyForMale", "N");
    out.put("nineGridUrl", store.page("nine-grid"));
    out.put("integralUrl", store.page("integral"));
    out.put("corpQRCodeOnly", "");
    out.put("corpQRCodeComplement", "");
    out.put("invitationUrl", store.page("invitation"));
    out.put("closeFriendScore", "520");
    out.put("earningsInstructionsUrl", store.page("earnings"));
    out.put("withdrawSwitch", "N");
    out.put("smsLoginSwitch", "Y");
    out.put("requestDomainName", base);
    out.put("s3PublicProxyHost", base);
    out.put("auditMode", "N");
    out.put("chatPayerSex", Store.PAYER_SEX);
    out.put("kfs", List.of(Store.SERVICE_ID));
    out.put("servicePhone", "4008001234");
    out.put("giftIntimacyLimit", 10);
    out.put("onboardingGuide", false);
    out.putAll(store.settingOverrides);
    return out;
  }

  private Map<String, Object> goodsJson(Goods item) {
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("id", item.id);
    out.put("amount", item.amount);
    out.put("bonus_amount", item.bonus);
    out.put("cost", item.cost);
    out.put("cost_discount_rate", 0);
    out.put("amount_discount_rate", 0);
    out.put("isNew", item.onlyOnce);
    out.put("is_bonus_rewards", item.bonus > 0);
    out.put("only_once", item.onlyOnce);
    out.put("isProtect", store.protectedGoods.contains(item.id));
    out.put("default", item.isDefault ? 1 : 0);
    out.put("img_url", "");
    out.put("supportedChannels", List.of());
    out.put("videoCardIds", List.of());
    out.put("msgCardIds", List.of());
    return out;
  }

  /** The tiers of [kind]; a once-only tier the user already bought is left out. */
  List<Map<String, Object>> goodsList(String kind, User me) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Goods item : store.goods) {
      if (item.kind.equals(kind) && (me == null || !me.boughtOnce.contains(item.id))) {
        out.add(goodsJson(item));
      }
    }
    return out;
  }

  private Map<String, Object> chargeJson(Order order) {
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("id", order.id);
    out.put("user_id", order.userId);
    out.put("type", order.type);
    out.put("amount", order.amount);
    out.put("diamond_count", order.diamonds);
    out.put("crystal_count", 0);
    out.put("bank_card_id", "");
    out.put("status", order.status);
    out.put("remark", order.remark);
    out.put("invitation_id", "");
    out.put("invitation_level", 0);
    out.put("paid_time", (int) (order.paidAt / 1000));
    out.put("reference_type", order.type);
    out.put("createdAt", Store.iso(order.createdAt));
    out.put("refund_status", order.refundStatus);
    out.put("diamond_id", order.goodsId);
    out.put("server_type", order.serverType);
    return out;
  }

  private Map<String, Object> payJson(Order order) {
    // A WeChat QR order ("wechat_qr", or "wechat_native" for friend pay) gets its pay page.
    boolean qrPay = "wechat_qr".equals(order.channel) || "wechat_native".equals(order.channel);
    String qr = qrPay ? store.page("pay-" + order.id) : null;
    return map("wxNativePayUrl", qr,
        "order", map("id", order.id, "amount", order.amount, "server_type", order.serverType));
  }

  // ---- start and login ----

  private Reply splashLoginInfo(Call call) {
    User me = store.byToken(call.token);
    if (me == null) {
      return Reply.fail("登录已失效，请重新登录", map("isSuccess", false));
    }
    return Reply.ok(map("isSuccess", true));
  }

  private Reply requestCode(Call call) {
    String phone = call.b("phone");
    if (phone == null || !PHONE.matcher(phone).matches()) {
      return Reply.fail("请输入正确的手机号码");
    }
    // The code is only stored with its send time for checkCode to compare against; no text message
    // goes to the phone, although the reply says the code was sent.
    store.smsCodes.put(phone, new Store.Code(store.newCode(), System.currentTimeMillis()));
    return Reply.ok(true, "验证码已发送");
  }

  private Reply requestEmailCode(Call call) {
    String email = call.b("email");
    if (email == null || !EMAIL.matcher(email).matches()) {
      return Reply.fail("请输入正确的邮箱");
    }
    // As with the SMS code, the email code is only stored with its send time; nothing is mailed,
    // although the reply says the code was sent.
    store.emailCodes.put(email, new Store.Code(store.newCode(), System.currentTimeMillis()));
    return Reply.ok(true, "验证码已发送");
  }

  /** Checks and uses up the SMS code for [phone]; the failure text, or null when it matches. */
  private String checkCode(String phone, String code) {
    if (phone == null || !PHONE.matcher(phone).matches()) {
      return "请输入正确的手机号码";
    }
    if (code == null) {
      return "请输入验证码";
    }
    Store.Code sent = store.smsCodes.get(phone);
    if (sent == null) {
      return "请先获取验证码";
    }
    if (System.currentTimeMillis() - sent.sentAt > Store.CODE_TTL_MS) {
      store.smsCodes.remove(phone);
      return "验证码已过期，请重新获取";
    }
    if (!sent.code.equals(code)) {
      return "验证码错误";
    }
    store.smsCodes.remove(phone);
    return null;
  }

  /** Logs in the account with [phone], registering it when there is none. */
  private Reply loginPhone(String phone, Call call) {
    User user = store.byPhone(phone);
    boolean isNew = user == null;
    if (isNew) {
      user = store.register(phone, call.b("channelId"), call.b("inviteCode"), false);
    }
    user.onlineStatus = 1;
    return loginReply(user, isNew);
  }

  private Reply loginReply(User user, boolean isNew) {
    String token = store.issueToken(user);
    // The user's own IM token: the IM stand-in takes it as the user's id.
    return Reply.ok(map("token", token, "rongyunToken", user.id, "user", client(user, user), "isNewUser", isNew),
        "登录成功");
  }

  private Reply loginByPhone(Call call) {
    String phone = call.b("phone");
    String failure = checkCode(phone, call.b("code"));
    return failure != null ? Reply.fail(failure) : loginPhone(phone, call);
  }

  private Reply loginByVisitor(Call call) {
    User user = store.register(null, call.b("channelId"), null, true);
    user.deviceId = call.b("deviceId");
    return loginReply(user, true);
  }

  /** A one-key token names the phone the operator vouched for: "onekey:PHONE". */
  private Reply loginByOneKey(Call call) {
    String token = call.b("token");
    String prefix = "onekey:";
    if (token == null || !token.startsWith(prefix)) {
      return Reply.fail("一键登录失败，请使用验证码登录");
    }
    String phone = token.substring(prefix.length());
    if (!PHONE.matcher(phone).matches()) {
      return Reply.fail("一键登录失败，请使用验证码登录");
    }
    return loginPhone(phone, call);
  }

  private Reply temporaryToken(Call call) {
    User guest = store.newUser("访客", 1);
    guest.nickname = "访客" + guest.id.substring(guest.id.length() - 4);
    guest.temporary = true;
    guest.channelId = call.b("channelId");
    guest.deviceId = call.b("deviceId");
    // The IM stand-in takes the token as the user's id.
    return Reply.ok(map("rongyunToken", guest.id, "user", client(guest, guest)));
  }

  private Reply submitNicknameAndAvatar(Call call, User me) {
    String nickname = call.b("nickname");
    if (nickname == null) {
      return Reply.fail("昵称不能为空");
    }
    if (nickname.length() > 16) {
      return Reply.fail("昵称太长了");
    }
    me.nickname = nickname;
    String avatar = call.b("avatar");
    if (avatar != null) {
      me.avatar = avatar;
    }
    me.profileDone = true;
    return Reply.ok(client(me, me));
  }

  private Reply bindUserInfo(Call call, User me) {
    String phone = call.b("phone");
    String failure = checkCode(phone, call.b("code"));
    if (failure != null) {
      return Reply.fail(failure);
    }
    User owner = store.byPhone(phone);
    if (owner != null && owner != me) {
      return Reply.fail("该手机号已绑定其他账号");
    }
    me.phone = phone;
    me.visitor = false;
    return Reply.ok(client(me, me), "绑定成功");
  }

  /** Deletes the account: the user and every token of it. */
  private Reply cancellation(Call call, User me) {
    store.users.remove(me.id);
    store.tokens.values().removeIf(me.id::equals);
    return Reply.ok(true, "账号已注销");
  }

  private String randomNickname() {
    String[] first = {"快乐的", "安静的", "晴朗的", "温柔的", "勇敢的", "爱笑的"};
    String[] second = {"小鹿", "白云", "星星", "橘子", "海风", "月亮"};
    return first[store.random.nextInt(first.length)] + second[store.random.nextInt(second.length)];
  }

  // ---- devices ----

  private Reply updateDevice(Call call) {
    String key = call.b("androidId", "randomKey", "oaid", "imei");
    String id = null;
    for (Map.Entry<String, Map<String, Object>> device : store.devices.entrySet()) {
      if (key != null && key.equals(device.getValue().get("key"))) {
        id = device.getKey();
      }
    }
    if (id == null) {
      id = store.newDeviceId();
      store.devices.put(id, new LinkedHashMap<>());
    }
    Map<String, Object> device = store.devices.get(id);
    device.put("key", key);
    for (String field : call.body.keySet()) {
      device.put(field, call.b(field));
    }
    User me = store.byToken(call.token);
    if (me != null) {
      device.put("userId", me.id);
    }
    return Reply.ok(map("deviceId", id));
  }

  private Reply reportProtectApp(Call call) {
    Map<String, Object> device = store.devices.get(call.b("deviceId"));
    if (device == null) {
      return Reply.fail("设备不存在");
    }
    device.put("has_protect_app", call.bBool("has_protect_app"));
    return Reply.ok(true);
  }

  // ---- users ----

  private Reply clientInfo(Call call) {
    User target = store.user(call.param("id"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    User me = store.byToken(call.token);
    if (me != null && !me.id.equals(target.id)) {
      store.visits.add(new Edge(me.id, target.id, System.currentTimeMillis()));
    }
    return Reply.ok(client(target, me));
  }

  private Reply updateClient(Call call, User me) {
    if (!me.id.equals(call.param("id"))) {
      return Reply.fail("只能修改自己的资料");
    }
    for (String key : call.body.keySet()) {
      String value = call.b(key);
      if (value == null) {
        continue;
      }
      switch (key) {
        case "nickname" -> me.nickname = value;
        case "avatar" -> me.avatar = value;
        case "description" -> me.description = value;
        case "sex" -> me.sex = call.bInt(key, me.sex);
        case "age" -> me.age = call.bInt(key, me.age);
        case "height" -> me.height = value;
        case "occupation" -> me.occupation = value;
        case "current_city" -> me.city = value;
        case "province" -> me.province = value;
        case "marital_status" -> me.maritalStatus = call.bInt(key, me.maritalStatus);
        case "voice" -> me.voice = value;
        case "voice_duration" -> me.voiceDuration = call.bInt(key, 0);
        case "shortVideo" -> me.shortVideo = value;
        case "shortVideoCover" -> me.shortVideoCover = value;
        case "albums" -> me.albums = call.bList(key);
        default -> me.extra.put(key, value);
      }
    }
    me.profileDone = me.profileDone || call.b("nickname") != null;
    return Reply.ok(client(me, me), "修改成功");
  }

  private Map<String, Object> settingJson(User u) {
    return map("is_receive_news", u.receiveNews,
        "is_receive_voice_call", u.receiveVoiceCall,
        "is_receive_video_call", u.receiveVideoCall,
        "cost_of_chat", u.costOfChat,
        "cost_of_voice", u.costOfVoice,
        "cost_of_video", u.costOfVideo,
        "teen_mode", u.teenMode);
  }

  private Reply userSetting(Call call, User me) {
    User target = store.user(call.param("id"));
    return target == null ? Reply.fail("用户不存在") : Reply.ok(settingJson(target));
  }

  private Reply setCitySwitch(Call call, User me) {
    int value = call.bInt("value", -1);
    if (value != 0 && value != 1) {
      return Reply.fail("参数错误");
    }
    me.citySwitch = value;
    return Reply.ok(value, "修改成功");
  }

  private Reply updateUserSetting(Call call, User me) {
    if (!me.id.equals(call.param("id"))) {
      return Reply.fail("只能修改自己的设置");
    }
    Boolean flag;
    if ((flag = call.bBool("is_receive_news")) != null) {
      me.receiveNews = flag;
    }
    if ((flag = call.bBool("is_receive_voice_call")) != null) {
      me.receiveVoiceCall = flag;
    }
    if ((flag = call.bBool("is_receive_video_call")) != null) {
      me.receiveVideoCall = flag;
    }
    if ((flag = call.bBool("teen_mode")) != null) {
      me.teenMode = flag;
    }
    me.costOfChat = call.bInt("cost_of_chat", me.costOfChat);
    me.costOfVoice = call.bInt("cost_of_voice", me.costOfVoice);
    me.costOfVideo = call.bInt("cost_of_video", me.costOfVideo);
    return Reply.ok(settingJson(me), "修改成功");
  }

  private Reply album(Call call) {
    User target = store.user(call.q("targetUid"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    List<Map<String, Object>> photos = new ArrayList<>();
    for (String url : page(target.albums, call.qInt("page", 1), call.qInt("limit", 20))) {
      photos.add(map("url", url));
    }
    return Reply.ok(map("list", photos));
  }

  /** Users to recommend: not the viewer, not official or temporary, of the other sex when known. */
  private Reply strangers(Call call) {
    User me = store.byToken(call.token);
    if (me == null) {
      me = store.user(call.param("id"));
    }
    if (me == null) {
      return Reply.fail(NOT_SIGNED_IN);
    }
    boolean highQuality = call.qBool("isHighQualityMale");
    List<User> all = new ArrayList<>();
    for (User u : store.users.values()) {
      if (u.id.equals(me.id) || u.official || u.temporary) {
        continue;
      }
      if ((me.sex == 1 || me.sex == 2) && u.sex == me.sex) {
        continue;
      }
      if (highQuality && !u.highQuality) {
        continue;
      }
      all.add(u);
    }
    all.sort(Comparator.comparingInt((User u) -> -u.onlineStatus).thenComparing(u -> u.id));
    int page = Math.max(1, call.qInt("page", 1));
    List<Map<String, Object>> list = new ArrayList<>();
    for (User u : page(all, page, call.qInt("limit", 20))) {
      list.add(client(u, me));
    }
    return Reply.ok(map("page", page, "list", list));
  }

  private Reply exposure(Call call, User me) {
    List<String> ids = call.bList("userIds");
    for (String id : ids) {
      store.exposures.merge(id, 1, Integer::sum);
    }
    return Reply.ok(ids.size());
  }

  /** result 0: greeting sent; 4: already greeted, open the chat. */
  private Reply strangerHi(Call call, User me) {
    User target = store.user(call.b("targetUid", "userId"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    if (target.id.equals(me.id)) {
      return Reply.fail("不能和自己打招呼");
    }
    if (store.greeted(me.id, target.id)) {
      return Reply.ok(map("result", 4, "msg", "已经打过招呼了，去聊天吧"));
    }
    if (me.greetingRequired && me.extra.get("greeting") == null) {
      return Reply.ok(map("result", 3, "msg", "请设置招呼语"));
    }
    store.greetings.add(new Edge(me.id, target.id, System.currentTimeMillis()));
    return Reply.ok(map("result", 0, "msg", "打招呼成功"));
  }

  private Reply onlineStatus(Call call) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (String id : call.bList("ids")) {
      User u = store.user(id);
      if (u != null) {
        out.add(map("id", u.id, "online_status", u.onlineStatus));
      }
    }
    return Reply.ok(out);
  }

  private Reply relation(Call call, User me) {
    User target = store.user(call.q("targetUid"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    return Reply.ok(map("intimacy", store.intimacy(me.id, target.id)));
  }

  /** Close friends: their intimacy reaches the settings' closeFriendScore. */
  private Reply close(Call call, User me) {
    User target = store.user(call.q("targetUid"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    float score = Float.parseFloat(String.valueOf(settings().get("closeFriendScore")));
    return Reply.ok(store.intimacy(me.id, target.id) >= score);
  }

  /** Keeps the user's remark (body "note") for the user of body "targetId"; a blank one clears it. */
  private Reply remark(Call call, User me) {
    User target = store.user(call.b("targetId", "targetUid"));
    if (target == null || target.id.equals(me.id)) {
      return Reply.fail("用户不存在");
    }
    String note = call.b("note");
    store.remarks.put(me.id + ">" + target.id, note == null ? "" : note);
    return Reply.ok(true, "备注成功");
  }

  private Reply like(Call call, User me) {
    User target = store.user(call.b("userId", "targetUid", "targetId", "id"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    if (target.id.equals(me.id)) {
      return Reply.fail("不能关注自己");
    }
    String type = call.b("type");
    Boolean isLike = call.bBool("isLike");
    boolean follow = type != null ? !"dislike".equals(type) : isLike == null || isLike;
    store.follows.removeIf(edge -> edge.from.equals(me.id) && edge.to.equals(target.id));
    if (follow) {
      store.follows.add(new Edge(me.id, target.id, System.currentTimeMillis()));
    }
    return Reply.ok(map("userId", target.id, "is_my_like", follow), follow ? "关注成功" : "已取消关注");
  }

  /** A follow (or visit) row: user_* is who acted, followed_id whom; the other side's profile. */
  private Map<String, Object> likeJson(Edge edge, User me, String type) {
    User actor = store.user(edge.from);
    User target = store.user(edge.to);
    User other = actor.id.equals(me.id) ? target : actor;
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("id", type + "-" + edge.from + "-" + edge.to);
    out.put("user_id", actor.id);
    out.put("user_name", actor.nickname);
    out.put("user_avatar", actor.avatar);
    out.put("followed_id", target.id);
    out.put("follower_name", target.nickname);
    out.put("follower_avatar", target.avatar);
    out.put("type", type);
    out.put("day", Store.day(edge.at));
    out.put("createdAt", Store.time(edge.at));
    out.put("updatedAt", Store.time(edge.at));
    out.put("online_status", other.onlineStatus);
    out.put("sex", other.sex);
    out.put("age", other.age);
    out.put("province", other.province);
    out.put("current_city", other.city);
    out.put("isNearby", !other.city.isEmpty() && other.city.equals(me.city));
    out.put("hasChat", store.greeted(me.id, other.id) || store.greeted(other.id, me.id));
    out.put("rt_status", 0);
    out.put("description", other.description);
    out.put("is_my_like", store.follows(me.id, other.id));
    return out;
  }

  /** type "like": whom I follow; "beLiked": who follows me; "bothLike": mutual; "beLooked": who visited me. */
  private Reply likes(Call call, User me) {
    String type = call.q("type") == null ? "like" : call.q("type");
    List<Edge> edges = new ArrayList<>();
    switch (type) {
      case "like" -> store.follows.stream().filter(e -> e.from.equals(me.id)).forEach(edges::add);
      case "beLiked", "fans" -> store.follows.stream().filter(e -> e.to.equals(me.id)).forEach(edges::add);
      case "bothLike" -> store.follows.stream()
          .filter(e -> e.to.equals(me.id) && store.follows(me.id, e.from)).forEach(edges::add);
      case "beLooked" -> {
        List<String> seen = new ArrayList<>();
        for (int i = store.visits.size() - 1; i >= 0; i--) {
          Edge e = store.visits.get(i);
          if (e.to.equals(me.id) && !seen.contains(e.from)) {
            seen.add(e.from);
            edges.add(e);
          }
        }
      }
      default -> {
        return Reply.fail("未知类型: " + type);
      }
    }
    if (!type.equals("beLooked")) {
      edges.sort(Comparator.comparingLong((Edge e) -> e.at).reversed());
    }
    List<Map<String, Object>> list = new ArrayList<>();
    for (Edge edge : page(edges, call.qInt("page", 1), call.qInt("limit", 20))) {
      list.add(likeJson(edge, me, type));
    }
    return Reply.ok(map("list", list));
  }

  // ---- moments and short videos ----

  private Map<String, Object> momentJson(Moment m, User me) {
    User author = store.user(m.userId);
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("id", m.id);
    out.put("user_id", m.userId);
    out.put("type", m.type);
    out.put("nickname", author.nickname);
    out.put("avatar", author.avatar);
    out.put("sex", author.sex);
    out.put("age", author.age);
    out.put("height", author.height);
    out.put("occupation", author.occupation);
    out.put("content", m.content);
    out.put("images", String.join(",", m.images));
    out.put("video", m.video);
    out.put("createdAt", Store.iso(m.createdAt));
    out.put("has_liked", m.likedBy.contains(me.id));
    out.put("give_like", m.likedBy.size());
    out.put("views_number", m.views);
    out.put("hasChat", store.greeted(me.id, author.id) || store.greeted(author.id, me.id));
    return out;
  }

  /** just_like: moments of users I follow; target_id: that user's; otherwise everyone's. */
  private Reply moments(Call call, User me) {
    boolean justLike = call.qBool("just_like");
    String targetId = call.q("target_id");
    List<Moment> all = new ArrayList<>();
    for (Moment m : store.moments) {
      if (targetId != null && !targetId.equals(m.userId)) {
        continue;
      }
      if (justLike && !store.follows(me.id, m.userId)) {
        continue;
      }
      all.add(m);
    }
    all.sort(Comparator.comparingLong((Moment m) -> m.createdAt).reversed());
    int page = Math.max(1, call.qInt("page", 1));
    int limit = call.qInt("limit", 20);
    List<Map<String, Object>> list = new ArrayList<>();
    for (Moment m : page(all, page, limit)) {
      list.add(momentJson(m, me));
    }
    return Reply.ok(map("page", page, "totalPage", totalPages(all.size(), limit), "list", list));
  }

  private Reply momentView(Call call) {
    for (Moment m : store.moments) {
      if (m.id.equals(call.q("circleId"))) {
        m.views++;
        return Reply.ok(m.views);
      }
    }
    return Reply.fail("动态不存在");
  }

  private Moment moment(String id) {
    for (Moment m : store.moments) {
      if (m.id.equals(id)) {
        return m;
      }
    }
    return null;
  }

  /** A moment is liked once per user, never by its author. */
  private Reply momentLike(Call call, User me) {
    Moment m = moment(call.b("circleId", "momentId", "id"));
    if (m == null) {
      return Reply.fail("动态不存在");
    }
    if (m.userId.equals(me.id)) {
      return Reply.fail("不能给自己的动态点赞");
    }
    if (!m.likedBy.add(me.id)) {
      return Reply.fail("该动态已点过赞了");
    }
    return Reply.ok(m.likedBy.size(), "点赞成功");
  }

  /** A text moment by the user, the newest one. */
  private Reply momentSend(Call call, User me) {
    String content = call.b("content");
    if (content == null || content.isBlank()) {
      return Reply.fail("请输入动态内容");
    }
    return Reply.ok(map("id", store.addMoment(me.id, content).id), "发布成功");
  }

  /** Only its author deletes a moment. */
  private Reply momentDelete(Call call, User me) {
    Moment m = moment(call.q("circleId"));
    if (m == null || !m.userId.equals(me.id)) {
      return Reply.fail("动态不存在");
    }
    store.moments.remove(m);
    return Reply.ok(true, "删除成功");
  }

  /** result 0: comment kept; 1: the payer's balance is below the author's chat cost. */
  private Reply momentComment(Call call, User me) {
    Moment m = moment(call.b("circleId", "momentId", "id"));
    if (m == null) {
      return Reply.fail("动态不存在");
    }
    String content = call.b("content", "text");
    if (content == null) {
      return Reply.fail("请输入要评论的内容");
    }
    User author = store.user(m.userId);
    if (payer(me) && author != null && me.diamonds < author.costOfChat) {
      return Reply.ok(1, "余额不足，请充值");
    }
    m.comments.add(map("userId", me.id, "content", content, "createdAt", Store.iso(System.currentTimeMillis())));
    return Reply.ok(0, "评论成功");
  }

  private List<User> withShortVideo(String onlyUser) {
    List<User> out = new ArrayList<>();
    for (User u : store.users.values()) {
      if (u.shortVideo != null && (onlyUser == null || onlyUser.equals(u.id))) {
        out.add(u);
      }
    }
    return out;
  }

  private Reply shortVideoPage(Call call, User me) {
    int page = Math.max(1, call.bInt("page", 1));
    int limit = call.bInt("limit", 10);
    List<User> all = withShortVideo(null);
    all.removeIf(u -> u.id.equals(me.id));
    // The followed ("2") and close-friends ("4") tabs show the followed authors first.
    String type = call.b("type");
    if ("2".equals(type) || "4".equals(type)) {
      all.sort(Comparator.comparing(u -> !store.follows(me.id, u.id)));
    }
    List<Map<String, Object>> list = new ArrayList<>();
    for (User u : page(all, page, limit)) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("id", u.id);
      item.put("url", u.shortVideo);
      item.put("avatar", u.avatar);
      item.put("nickname", u.nickname);
      item.put("description", u.description);
      item.put("age", u.age);
      item.put("height", u.height);
      item.put("occupation", u.occupation);
      item.put("costInfo", costInfo(me, u));
      item.put("likeCount", store.countTo(store.follows, u.id));
      item.put("isLike", store.follows(me.id, u.id));
      item.put("isFollow", store.follows(me.id, u.id));
      item.put("hasChat", store.greeted(me.id, u.id) || store.greeted(u.id, me.id));
      list.add(item);
    }
    return Reply.ok(map("page", page, "list", list));
  }

  private Reply shortVideoList(Call call) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (User u : page(withShortVideo(call.q("targetUid")), call.qInt("page", 1), call.qInt("limit", 20))) {
      list.add(map("cover", u.shortVideoCover == null ? "" : u.shortVideoCover, "url", u.shortVideo, "status", 1));
    }
    return Reply.ok(map("list", list));
  }

  private int momentCount(User me) {
    int count = 0;
    for (Moment m : store.moments) {
      if (m.userId.equals(me.id)) {
        count++;
      }
    }
    return count;
  }

  /**
   * The novice tasks (Store.NOVICE_TASKS), each done or not by what the user has; remainTimeStamp
   * is what is left of the task phase, the user's first week (0 when over).
   */
  private Map<String, Object> noviceTasks(User me) {
    boolean[] done = {!me.albums.isEmpty(), !hasTaskInformation(me), !me.description.isEmpty(), me.shortVideo != null};
    List<Map<String, Object>> tasks = new ArrayList<>();
    for (int i = 0; i < Store.NOVICE_TASKS.length; i++) {
      Object[] task = Store.NOVICE_TASKS[i];
      tasks.add(map("type", task[0], "description", task[1], "diamond_count", task[2], "completed", done[i]));
    }
    long left = me.createdAt + Store.NOVICE_DAYS * 86_400_000L - System.currentTimeMillis();
    return map("remainTimeStamp", Math.max(0L, left), "tasks", tasks);
  }

  private boolean hasTaskInformation(User u) {
    return u.description.isEmpty() || u.height.isEmpty() || u.occupation.isEmpty()
        || !u.extra.containsKey("birthday") || !u.extra.containsKey("hometown");
  }

  /** The stand-in reviews no recording: status 1 (record), with the voice kept and its length. */
  private Reply voiceStatus(Call call, User me) {
    User u = call.q("targetUid") == null ? me : store.user(call.q("targetUid"));
    if (u == null) {
      return Reply.fail("用户不存在");
    }
    return Reply.ok(map("status", 1, "voice", u.voice == null ? "" : u.voice,
        "duration", u.voiceDuration == null ? 0 : u.voiceDuration));
  }

  /** The frame set on the user's profile (key "avatarFrame"), if any. */
  private Reply avatarFrames(Call call, User me) {
    Object frame = me.extra.get("avatarFrame");
    return Reply.ok(frame == null ? List.of() : List.of(map("frame", frame)));
  }

  /** Users registered with the user's code; the income is Store.INVITE_RATE of their paid recharges, in yuan. */
  private Reply inviteDetail(Call call, User me) {
    int total = 0;
    int paid = 0;
    int paidToday = 0;
    for (User u : store.users.values()) {
      if (me.appcode.equals(u.inviteCode)) {
        total++;
        paidToday += paidToday(u);
        for (Order order : store.paidRecharges(u.id)) {
          paid += order.amount;
        }
      }
    }
    return Reply.ok(map("total", total, "rate", Store.INVITE_RATE,
        "totalIncome", paid * Store.INVITE_RATE / 100, "todayIncome", paidToday * Store.INVITE_RATE / 100));
  }

  // ---- costs ----

  private boolean payer(User me) {
    return me.sex == Store.PAYER_SEX;
  }

  private Map<String, Object> costInfo(User me, User target) {
    boolean pays = payer(me);
    return map("isblock", false,
        "minChatCost", pays ? target.costOfChat : 0,
        "minGiftCost", 1,
        "minIntimacy", 0,
        "minVideoCost", pays ? target.costOfVideo : 0,
        "minVoiceCost", pays ? target.costOfVoice : 0,
        "needCheckFace", false,
        "remainDiamonds", me.diamonds);
  }

  private Reply consumptionCheck(Call call, User me) {
    User target = store.user(call.b("targetId", "targetUid", "userId"));
    boolean pays = payer(me);
    int chat = target != null && pays ? target.costOfChat : 0;
    int voice = target != null && pays ? target.costOfVoice : 0;
    int video = target != null && pays ? target.costOfVideo : 0;
    boolean hasCard = false;
    long now = System.currentTimeMillis();
    for (Coupon c : store.coupons.getOrDefault(me.id, List.of())) {
      hasCard |= "msg".equals(c.type) && c.messageCount > 0 && c.end > now;
    }
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("remainDiamonds", (int) me.diamonds);
    out.put("minChatCost", chat);
    out.put("minGiftCost", 1);
    out.put("minVoiceCost", voice);
    out.put("minVideoCost", video);
    out.put("needCheckFace", false);
    out.put("minIntimacy", 0);
    out.put("isblock", false);
    out.put("msg", pays && me.diamonds < chat && !hasCard ? "余额不足，请充值" : "");
    out.put("useMsgCard", hasCard);
    return Reply.ok(out);
  }

  private Reply callPermission(Call call, User me) {
    User target = store.user(call.q("targetId"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    if (target.id.equals(me.id)) {
      return Reply.fail("不能呼叫自己");
    }
    if (!target.receiveVideoCall) {
      return Reply.fail("对方已关闭视频通话");
    }
    if (payer(me) && me.diamonds < target.costOfVideo) {
      return Reply.fail("余额不足，请先充值");
    }
    return Reply.ok(null);
  }

  /** Before a video call: the target's online status (0 offline, 1 online, 2 and 3 busy). */
  private Reply callBefore(Call call, User me) {
    User target = store.user(call.q("targetId"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    return Reply.ok(target.onlineStatus);
  }

  /** Records the user's evaluation of the call in rcRoom; evaluationStatus then answers false. */
  private Reply evaluateCall(Call call, User me) {
    String room = call.b("rcRoom");
    if (room == null || store.user(call.b("targetUid")) == null) {
      return Reply.fail("通话不存在");
    }
    store.evaluated.add(me.id + ">" + room);
    return Reply.ok(true);
  }

  // ---- gifts ----

  private List<Map<String, Object>> giftList() {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Object[] gift : Store.GIFTS) {
      out.add(giftJson(gift));
    }
    return out;
  }

  private Map<String, Object> giftJson(Object[] gift) {
    return map("giftId", gift[0], "gift_name", gift[1], "gift_img", store.baseUrl + "files/gift/" + gift[0] + ".png",
        "diamond_count", gift[2]);
  }

  /** Pays count of a gift from the sender's coins and puts one backpack entry per gift at the receiver's. */
  private Reply sendGift(Call call, User me) {
    User target = store.user(call.b("targetId", "targetUid"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    if (target.id.equals(me.id)) {
      return Reply.fail("不能给自己送礼物");
    }
    Object[] gift = null;
    for (Object[] item : Store.GIFTS) {
      if (item[0].equals(call.b("giftId"))) {
        gift = item;
      }
    }
    if (gift == null) {
      return Reply.fail("礼物不存在");
    }
    int count = Math.max(1, call.bInt("count", 1));
    int cost = (Integer) gift[2] * count;
    if (me.diamonds < cost) {
      return Reply.fail("余额不足，请先充值");
    }
    me.diamonds -= cost;
    Map<String, Object> json = giftJson(gift);
    List<Map<String, Object>> backpack = store.backpacks.computeIfAbsent(target.id, id -> new ArrayList<>());
    for (int i = 0; i < count; i++) {
      backpack.add(map("gift_img", json.get("gift_img"), "gift_name", gift[1],
          "createdAt", Store.time(System.currentTimeMillis()), "nickname", me.nickname, "giver_id", me.id));
    }
    json.put("total", count);
    json.put("sender", me.nickname);
    json.put("senderId", me.id);
    json.put("isSend", true);
    return Reply.ok(json);
  }

  /** true while the call in rcRoom still waits for this user's evaluation. */
  private Reply evaluationStatus(Call call, User me) {
    String room = call.q("rcRoom");
    if (room == null || store.user(call.q("targetUid")) == null) {
      return Reply.ok(false);
    }
    return Reply.ok(!store.evaluated.contains(me.id + ">" + room));
  }

  // ---- goods, orders, pay ----

  /** Creates an unpaid order for a coin or super-value tier; only BackendServer.markPaid pays it. */
  private Reply requestOrder(Call call, User me) {
    Goods item = store.goods(call.b("goodsId", "diamondId", "diamond_id", "goods_id", "id"));
    if (item == null) {
      return Reply.fail("请选择充值金额");
    }
    if (item.onlyOnce && me.boughtOnce.contains(item.id)) {
      return Reply.fail("该档位只能购买一次");
    }
    if (store.dailyRechargeLimit > 0 && paidToday(me) + item.cost > store.dailyRechargeLimit) {
      return Reply.fail("根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。");
    }
    Order order = store.newOrder(me.id, "recharge");
    order.goodsId = item.id;
    order.amount = item.cost;
    order.diamonds = item.amount + item.bonus;
    order.channel = call.b("channel", "payType", "pay_type");
    order.serverType = call.b("serverType", "server_type");
    return Reply.ok(payJson(order));
  }

  /** What the user paid for recharge orders today, in fen. */
  private int paidToday(User me) {
    int sum = 0;
    for (Order order : store.orders.values()) {
      if (order.userId.equals(me.id) && "done".equals(order.status) && "recharge".equals(order.type)
          && Math.floorDiv(order.paidAt + 8 * 3_600_000L, 86_400_000L) == today()) {
        sum += order.amount;
      }
    }
    return sum;
  }

  /**
   * Recharge through customer service: an unpaid order on channel "kefu_wechat", for which
   * customer service sends its WeChat pay code; only BackendServer.markPaid pays it.
   */
  private Reply kefuPayQr(Call call, User me) {
    if (!"Y".equals(store.payDisplay.get("kefu_wechat"))) {
      return Reply.fail("暂不支持客服微信支付");
    }
    Goods item = store.goods(call.b("goodsId", "diamondId", "id"));
    if (item == null || !"diamond".equals(item.kind)) {
      return Reply.fail("请选择充值金额");
    }
    if (item.onlyOnce && me.boughtOnce.contains(item.id)) {
      return Reply.fail("该档位只能购买一次");
    }
    Order order = store.newOrder(me.id, "recharge");
    order.goodsId = item.id;
    order.amount = item.cost;
    order.diamonds = item.amount + item.bonus;
    order.channel = "kefu_wechat";
    order.serverType = "kefu_wechat";
    return Reply.ok(true, "客服将发送微信付款码，请在客服会话中完成支付");
  }

  private Reply chargeList(Call call, User me) {
    String types = call.q("type") == null ? "recharge" : call.q("type");
    List<String> wanted = List.of(types.split(","));
    List<Order> mine = new ArrayList<>();
    for (Order order : store.orders.values()) {
      if (order.userId.equals(me.id) && wanted.contains(order.type)) {
        mine.add(order);
      }
    }
    mine.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed().thenComparing(o -> o.id,
        Comparator.reverseOrder()));
    int page = Math.max(1, call.qInt("page", 1));
    int limit = call.qInt("limit", 20);
    List<Map<String, Object>> list = new ArrayList<>();
    for (Order order : page(mine, page, limit)) {
      list.add(chargeJson(order));
    }
    return Reply.ok(map("page", page, "totalPage", totalPages(mine.size(), limit), "list", list));
  }

  private Reply withdraw(Call call, User me) {
    return Reply.ok(map("canWithdraw", false, "crystal", 0), "暂未开放提现");
  }

  private Reply orderRefund(Call call, User me) {
    Order order = store.orders.get(call.b("orderId"));
    if (order == null || !order.userId.equals(me.id)) {
      return Reply.fail("订单不存在");
    }
    if (!"1".equals(order.refundStatus)) {
      return Reply.fail("该订单不可申请退款");
    }
    String reason = call.b("reason");
    if (reason == null) {
      return Reply.fail("请填写退款原因");
    }
    order.refundStatus = "10";
    order.refundReason = reason;
    return Reply.ok(null, "申请退款成功");
  }

  private Reply funnelEvent(Call call, User me) {
    String event = call.b("event");
    if (event == null) {
      return Reply.fail("缺少事件名");
    }
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("userId", me.id);
    for (String key : call.body.keySet()) {
      row.put(key, call.b(key));
    }
    store.funnelEvents.add(row);
    return Reply.ok(true);
  }

  private Reply rechargeBonusList(Call call, User me) {
    boolean recharged = !store.paidRecharges(me.id).isEmpty();
    boolean claimedToday = me.bonusDays.contains(today());
    List<Map<String, Object>> awards = new ArrayList<>();
    for (int i = 0; i < Store.RECHARGE_BONUS.length; i++) {
      awards.add(map("isGet", i < me.bonusDays.size(),
          "type", Store.RECHARGE_BONUS[i][0],
          "count", Store.RECHARGE_BONUS[i][1]));
    }
    boolean claimable = recharged && !claimedToday && me.bonusDays.size() < Store.RECHARGE_BONUS.length;
    return Reply.ok(map("awardList", awards,
        "hasRecharged", recharged,
        "todayIsGet", claimable,
        "title", "首充签到礼",
        "msgTitle", recharged ? "连续7天领取奖励" : "首次充值后可领取"));
  }

  /** Gives today's first-recharge reward: coins, or a message or video card. */
  private Reply claimRechargeBonus(Call call, User me) {
    if (store.paidRecharges(me.id).isEmpty()) {
      return Reply.fail("首次充值后才能领取");
    }
    if (me.bonusDays.contains(today())) {
      return Reply.fail("今天已经领取过了");
    }
    int index = me.bonusDays.size();
    if (index >= Store.RECHARGE_BONUS.length) {
      return Reply.fail("奖励已全部领取");
    }
    String type = (String) Store.RECHARGE_BONUS[index][0];
    int count = (Integer) Store.RECHARGE_BONUS[index][1];
    switch (type) {
      case "message_card" -> store.addCoupon(me.id, "消息卡", "msg", count, 7);
      case "video_card" -> store.addCoupon(me.id, "视频卡", "video", count, 7);
      default -> me.diamonds += count;
    }
    me.bonusDays.add(today());
    return Reply.ok(true, "领取成功");
  }

  private Reply rechargeAmount(Call call, User me) {
    double fen = 0;
    for (Order order : store.paidRecharges(me.id)) {
      fen += order.amount;
    }
    return Reply.ok(fen / 100.0);
  }

  private Reply coupons(Call call, User me) {
    List<Coupon> all = store.coupons.getOrDefault(me.id, List.of());
    List<Map<String, Object>> list = new ArrayList<>();
    for (Coupon c : page(all, call.qInt("page", 1), call.qInt("limit", 20))) {
      list.add(map("name", c.name, "type", c.type, "message_count", c.messageCount,
          "effect_start", c.start, "effect_end", c.end));
    }
    return Reply.ok(map("total", all.size(), "list", list));
  }

  private Reply exclusiveStatus(Call call, User me) {
    String targetId = call.q("targetId");
    User target = store.user(targetId);
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    return Reply.ok(map("enabled", store.exclusiveMemberEnabled,
        "isMember", store.exclusiveMembers.contains(me.id + ">" + targetId),
        "priceFen", store.exclusiveMemberPriceFen,
        "videoCardCount", store.exclusiveMemberVideoCards,
        "wechat", wechat(me, target)));
  }

  /**
   * The target's WeChat as the user sees it: 0 not set, 1 not set and reminded by the user,
   * 3 set but their intimacy below Store.WECHAT_INTIMACY, 4 set and reached.
   */
  private Map<String, Object> wechat(User me, User target) {
    float intimacy = store.intimacy(me.id, target.id);
    int status = !target.wechat.isEmpty() ? (intimacy >= Store.WECHAT_INTIMACY ? 4 : 3)
        : store.wechatReminders.contains(me.id + ">" + target.id) ? 1 : 0;
    return map("intimacy", Store.WECHAT_INTIMACY, "current", intimacy, "status", status);
  }

  private Reply wechatStatus(Call call, User me) {
    User target = store.user(call.q("targetUid"));
    return target == null ? Reply.fail("用户不存在") : Reply.ok(wechat(me, target));
  }

  private Reply remindWechat(Call call, User me) {
    User target = store.user(call.b("targetUid"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    return Reply.ok(store.wechatReminders.add(me.id + ">" + target.id));
  }

  /** Records which state of the unlock-WeChat entry ("bucket") the user tapped. */
  private Reply wechatView(Call call, User me) {
    store.wechatViews.add(me.id + ">" + call.b("targetUid") + ":" + call.b("bucket"));
    return Reply.ok(true);
  }

  private Reply exclusiveOrder(Call call, User me) {
    User target = store.user(call.b("targetId", "targetUid"));
    if (target == null) {
      return Reply.fail("用户不存在");
    }
    if (store.exclusiveMembers.contains(me.id + ">" + target.id)) {
      return Reply.fail("已经是专属会员了");
    }
    Order order = store.newOrder(me.id, "exclusive_member");
    order.targetId = target.id;
    order.amount = (int) store.exclusiveMemberPriceFen;
    order.channel = call.b("channel", "payType");
    order.serverType = call.b("serverType", "server_type");
    return Reply.ok(payJson(order));
  }

  private Reply matchmakerStatus(Call call, User me) {
    return Reply.ok(map("enabled", true, "priceFen", 19900L, "isMember", me.matchmakerMember));
  }

  private Reply matchmakerOrder(Call call, User me) {
    if (me.matchmakerMember) {
      return Reply.fail("已经是红娘会员了");
    }
    Order order = store.newOrder(me.id, "matchmaker_member");
    order.amount = 19900;
    order.channel = call.b("channel", "payType");
    order.serverType = call.b("serverType", "server_type");
    return Reply.ok(payJson(order));
  }

  private Reply setGiftWallConfig(Call call, User me) {
    me.giftWallConfig = call.body.toString();
    return Reply.ok(null, "设置成功");
  }

  // ---- sign in ----

  private static long today() {
    return Math.floorDiv(System.currentTimeMillis() + 8 * 3_600_000L, 86_400_000L);
  }

  /** The days signed in the current 7-day run (a missed day starts a new run). */
  private static int streak(User me) {
    long day = today();
    boolean signedToday = me.signDays.contains(day);
    int run = 0;
    long d = signedToday ? day : day - 1;
    while (me.signDays.contains(d)) {
      run++;
      d--;
    }
    int inCycle = run % 7;
    return signedToday && inCycle == 0 && run > 0 ? 7 : inCycle;
  }

  private static int signReward(int dayIndex) {
    return dayIndex == 6 ? 10 : 1 + dayIndex / 2;
  }

  private Reply signInList(Call call, User me) {
    int done = streak(me);
    boolean signedToday = me.signDays.contains(today());
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      list.add(map("isLast", i == 6,
          "isSigned", i < done,
          "isCanSignIn", !signedToday && i == done,
          "reward", List.of(map("type", "diamond", "amount", signReward(i)))));
    }
    return Reply.ok(map("list", list));
  }

  private Reply signIn(Call call, User me) {
    long day = today();
    if (me.signDays.contains(day)) {
      return Reply.fail("今天已经签到过了");
    }
    int index = streak(me) % 7;
    me.signDays.add(day);
    int reward = signReward(index);
    me.diamonds += reward;
    return Reply.ok(map("day", index + 1, "reward", reward), "签到成功");
  }

  // ---- system ----

  private Reply advertisements(Call call) {
    List<Map<String, Object>> all = store.ads.getOrDefault(call.qInt("type", 1), List.of());
    return Reply.ok(map("list", page(all, call.qInt("page", 1), call.qInt("limit", 20))));
  }

  /** Puts the user of body "targetUid" on the user's blacklist, or takes them off it. */
  private Reply blacklist(Call call, User me, boolean join) {
    User target = store.user(call.b("targetUid"));
    if (target == null || target.id.equals(me.id)) {
      return Reply.fail("用户不存在");
    }
    store.blacklist.removeIf(edge -> edge.from.equals(me.id) && edge.to.equals(target.id));
    if (join) {
      store.blacklist.add(new Edge(me.id, target.id, System.currentTimeMillis()));
    }
    return Reply.ok(true);
  }

  /** The users on the user's blacklist, the latest first. */
  private Reply blacklistList(Call call, User me) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = store.blacklist.size() - 1; i >= 0; i--) {
      Edge edge = store.blacklist.get(i);
      User target = store.user(edge.to);
      if (edge.from.equals(me.id) && target != null) {
        list.add(client(target, me));
      }
    }
    return Reply.ok(list);
  }

  private Reply setWechat(Call call, User me) {
    String wechat = call.b("wechat");
    if (wechat == null || wechat.isBlank()) {
      return Reply.fail("请输入微信号");
    }
    me.wechat = wechat.trim();
    return Reply.ok(true, "保存成功");
  }

  /** Certifies a name with an 18-character ID card number whose check digit matches. */
  private Reply certifyIdCard(Call call, User me) {
    String name = call.b("name");
    String idCard = call.b("idCard");
    if (name == null || name.isBlank()) {
      return Reply.fail("请输入真实姓名");
    }
    if (idCard == null || !ID_CARD.matcher(idCard).matches() || idCardCheck(idCard) != Character.toUpperCase(idCard.charAt(17))) {
      return Reply.fail("身份证号有误");
    }
    me.realName = name.trim();
    me.idCard = idCard.toUpperCase();
    return Reply.ok(true, "认证成功");
  }

  private static char idCardCheck(String idCard) {
    int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    int sum = 0;
    for (int i = 0; i < 17; i++) {
      sum += (idCard.charAt(i) - '0') * weights[i];
    }
    return "10X98765432".charAt(sum % 11);
  }

  private Reply reportUser(Call call, User me) {
    User target = store.user(call.b("targetUid", "targetId", "userId", "accusedId", "informants_id"));
    if (target == null) {
      return Reply.fail("被举报的用户不存在");
    }
    Feedback item = store.newFeedback(me.id, "user");
    for (String key : call.body.keySet()) {
      item.fields.put(key, call.body.get(key));
    }
    return Reply.ok(map("id", item.id), "举报成功");
  }

  private Reply reportOrder(Call call, User me) {
    String content = call.b("content");
    if (content == null) {
      return Reply.fail("请填写问题描述");
    }
    for (String id : call.bList("orderIds")) {
      Order order = store.orders.get(id);
      if (order == null || !order.userId.equals(me.id)) {
        return Reply.fail("订单不存在: " + id);
      }
    }
    Feedback item = store.newFeedback(me.id, "order");
    for (String key : call.body.keySet()) {
      item.fields.put(key, call.body.get(key));
    }
    return Reply.ok(map("id", item.id), "提交成功");
  }

  private Reply feedbackRecord(Call call, User me) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = store.feedback.size() - 1; i >= 0; i--) {
      Feedback item = store.feedback.get(i);
      if (item.userId.equals(me.id)) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", item.id);
        row.put("type", item.type);
        row.put("status", item.status);
        row.put("createdAt", Store.time(item.createdAt));
        row.putAll(item.fields);
        list.add(row);
      }
    }
    return Reply.ok(list);
  }

  /** A picture for a complaint, kept under its object key; a user writes only under their own id. */
  private Reply putObject(Call call, User me, String folder) {
    if (!me.id.equals(call.param("owner"))) {
      return Reply.fail("不能写入他人的目录");
    }
    if (call.raw.length == 0) {
      return Reply.fail("文件为空");
    }
    String key = me.id + "/" + folder + "/" + call.param("name");
    store.objects.put(key, call.raw);
    return Reply.ok(map("key", key), "上传成功");
  }

  private Reply storedObject(Call call, String folder) {
    byte[] file = store.objects.get(call.param("owner") + "/" + folder + "/" + call.param("name"));
    return file == null ? Reply.notFound(call.path) : Reply.png(file);
  }

  private Reply servePage(Call call) {
    String html = Pages.page(call.param("name"));
    return html == null ? Reply.notFound(call.path) : Reply.html(html);
  }

  private Reply picture(Call call) {
    String name = call.param("name");
    if (!name.endsWith(".png")) {
      return Reply.notFound(call.path);
    }
    return Reply.png(Pages.png(name));
  }
}
