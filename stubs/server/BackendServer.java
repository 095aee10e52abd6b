// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 with its state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend, answering the paths of com.foundation.base.api.WebApi and the app's
 * ApiService with the JSON envelope {"success","message","data"}. Every answer comes from what it
 * holds: users and tokens, the SMS codes it "sent", follows, greetings, goods, orders and so on.
 * An order stays unpaid until a test calls {@link #markPaid}.
 *
 * <p>In a test: {@code BackendServer server = BackendServer.start(0); ... server.url() ...
 * server.stop();}. As a process: {@code java ... server.BackendServer [port]} (default 8080).
 */
public final class BackendServer {
  private final HttpServer http;
  private final ExecutorService executor;
  private final Store store;
  private final Router router = new Router();
  private final Api api;
  private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private BackendServer(HttpServer http, ExecutorService executor) {
    this.http = http;
    this.executor = executor;
    this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
    this.api = new Api(store);
    api.register(router);
    http.createContext("/", this::handle);
  }

  /** Starts a server on 127.0.0.1:[port]; 0 picks a free port. */
  public static BackendServer start(int port) throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
      Thread thread = new Thread(r, "backend-stand-in");
      thread.setDaemon(true);
      return thread;
    });
    http.setExecutor(executor);
    BackendServer server = new BackendServer(http, executor);
    http.start();
    return server;
  }

  /** "http://127.0.0.1:PORT/". */
  public String url() {
    return store.baseUrl;
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  /** Every "METHOD /path" the server answers. */
  public List<String> paths() {
    return router.paths();
  }

  /** Where the server's IM messages go: the IM server's push to a user, as object name and JSON content. */
  public interface ImPush {
    void push(String toUserId, String fromUserId, String objectName, String json);
  }

  /** Hands the IM messages the server sends (a new account's award notices) to [push]; without one none is sent. */
  public void setImPush(ImPush push) {
    synchronized (store) {
      store.imPush = push;
    }
  }

  // ---- for tests: what only a person with the phone, or the payment provider, would know ----

  /** The last login code sent to [phone] and not yet used, or null. */
  public String lastSmsCode(String phone) {
    synchronized (store) {
      Store.Code code = store.smsCodes.get(phone);
      return code == null ? null : code.code;
    }
  }

  /** The last code sent to [email] and not yet used, or null. */
  public String lastEmailCode(String email) {
    synchronized (store) {
      Store.Code code = store.emailCodes.get(email);
      return code == null ? null : code.code;
    }
  }

  /** Pays the pending order [orderId] (coins, membership); false when there is no such pending order. */
  public boolean markPaid(String orderId) {
    synchronized (store) {
      return store.markPaid(orderId);
    }
  }

  /** The ids of the user's orders still waiting for payment, oldest first. */
  public List<String> pendingOrders(String userId) {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Store.Order order : store.orders.values()) {
        if (order.userId.equals(userId) && "pending".equals(order.status)) {
          out.add(order.id);
        }
      }
      return out;
    }
  }

  /** The id of the user signed in with [token], or null. */
  public String userIdForToken(String token) {
    synchronized (store) {
      Store.User user = store.byToken(token);
      return user == null ? null : user.id;
    }
  }

  /** The id of the user with [phone], or null. */
  public String userIdForPhone(String phone) {
    synchronized (store) {
      Store.User user = store.byPhone(phone);
      return user == null ? null : user.id;
    }
  }

  /** The user's coin balance. */
  public float diamonds(String userId) {
    synchronized (store) {
      Store.User user = store.user(userId);
      return user == null ? 0 : user.diamonds;
    }
  }

  /** Who greeted whom, as "from>to", in order. */
  public List<String> greetings() {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Store.Edge edge : store.greetings) {
        out.add(edge.from + ">" + edge.to);
      }
      return out;
    }
  }

  /** Makes the user set a greeting before greeting anyone. */
  public void requireGreeting(String userId) {
    synchronized (store) {
      store.user(userId).greetingRequired = true;
    }
  }

  /** The greeting the user has set, or null. */
  public Object greeting(String userId) {
    synchronized (store) {
      return store.user(userId).extra.get("greeting");
    }
  }

  /** Gives the user a short video (its url), which the short video square then lists. */
  public void setShortVideo(String userId, String url) {
    synchronized (store) {
      store.user(userId).shortVideo = url;
    }
  }

  /** Gives the user a penalty notice, as the operators would. */
  public void penalize(String userId, String notice) {
    synchronized (store) {
      store.user(userId).penalties.add(notice);
    }
  }

  /** Marks the user a verified real person (real_people), as the certification would. */
  public void certifyRealPerson(String userId) {
    synchronized (store) {
      store.user(userId).realPeople = true;
    }
  }

  /** Who follows whom, as "from>to", in order. */
  public List<String> follows() {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Store.Edge edge : store.follows) {
        out.add(edge.from + ">" + edge.to);
      }
      return out;
    }
  }

  /** Posts a text moment by the user, the newest one; returns its id. */
  public String addMoment(String userId, String content) {
    synchronized (store) {
      return store.addMoment(userId, content).id;
    }
  }

  /** The users who liked the moment. */
  public List<String> momentLikers(String momentId) {
    synchronized (store) {
      for (Store.Moment m : store.moments) {
        if (m.id.equals(momentId)) {
          return new ArrayList<>(m.likedBy);
        }
      }
      return new ArrayList<>();
    }
  }

  /** The moment's comments as "userId:content", in order. */
  public List<String> momentComments(String momentId) {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Store.Moment m : store.moments) {
        if (m.id.equals(momentId)) {
          for (Map<String, Object> c : m.comments) {
            out.add(c.get("userId") + ":" + c.get("content"));
          }
        }
      }
      return out;
    }
  }

  /** The complaints and reports [userId] sent, oldest first: each one's body fields as JSON. */
  public List<String> feedback(String userId) {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Store.Feedback item : store.feedback) {
        if (item.userId.equals(userId)) {
          out.add(gson.toJson(item.fields));
        }
      }
      return out;
    }
  }

  /** The file uploaded under the object [key], or null. */
  public byte[] storedObject(String key) {
    synchronized (store) {
      return store.objects.get(key);
    }
  }

  /** Who blacklisted whom, as "from>to", in order. */
  public List<String> blacklist() {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Store.Edge edge : store.blacklist) {
        out.add(edge.from + ">" + edge.to);
      }
      return out;
    }
  }

  /** Adds a system notice (type "ANNOUNCEMENT" or "YOUTH_MODE") that getPopups returns. */
  public void addPopup(String type, String title, String content) {
    synchronized (store) {
      Map<String, Object> popup = new LinkedHashMap<>();
      popup.put("type", type);
      popup.put("status", true);
      popup.put("title", title);
      popup.put("content", content);
      store.popups.add(popup);
    }
  }

  /** Offers a newer app version; a null name offers none. */
  public void setLatestVersion(String versionName, int versionCode, String downloadUrl) {
    synchronized (store) {
      if (versionName == null) {
        store.latestVersion = null;
      } else {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionName", versionName);
        version.put("versionCode", versionCode);
        version.put("downloadUrl", downloadUrl);
        store.latestVersion = version;
      }
    }
  }

  /**
   * Shows or hides a pay channel of the display switch: "ali", "wechat", "bank", "wechat_qr" or
   * "kefu_wechat".
   */
  public void setPayChannel(String channel, boolean shown) {
    synchronized (store) {
      store.payDisplay.put(channel, shown ? "Y" : "N");
    }
  }

  /** Marks a tier as one that shows the recharge-protection notice (its isProtect). */
  public void setProtected(String goodsId) {
    synchronized (store) {
      store.protectedGoods.add(goodsId);
    }
  }

  /** Sets the most a user may recharge per day, in fen (0: no limit). */
  public void setDailyRechargeLimit(int fen) {
    synchronized (store) {
      store.dailyRechargeLimit = fen;
    }
  }

  /** Offers the exclusive member (the partner's WeChat) or stops offering it. */
  public void setExclusiveMemberEnabled(boolean enabled) {
    synchronized (store) {
      store.exclusiveMemberEnabled = enabled;
    }
  }

  /** Replaces (or adds) one value of the settings document. */
  public void setSetting(String key, Object value) {
    synchronized (store) {
      store.settingOverrides.put(key, value);
    }
  }

  /** Sets the user's line: 0 offline, 1 online, 2 and 3 busy (what the call check answers). */
  public void setOnlineStatus(String userId, int status) {
    synchronized (store) {
      store.user(userId).onlineStatus = status;
    }
  }

  /** The gifts the user received, as "giverId>gift name", in order. */
  public List<String> receivedGifts(String userId) {
    synchronized (store) {
      List<String> out = new ArrayList<>();
      for (Map<String, Object> gift : store.backpacks.getOrDefault(userId, List.of())) {
        out.add(gift.get("giver_id") + ">" + gift.get("gift_name"));
      }
      return out;
    }
  }

  // ---- HTTP ----

  private void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      byte[] body;
      try (InputStream in = exchange.getRequestBody()) {
        body = in.readAllBytes();
      }
      Call call = new Call(exchange.getRequestMethod().toUpperCase(), exchange.getRequestURI().getPath(),
          exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("token"), body);
      Reply reply;
      try {
        synchronized (store) {
          reply = router.dispatch(call);
        }
      } catch (RuntimeException e) {
        reply = Reply.fail("服务器错误: " + e);
      }
      byte[] bytes;
      String type;
      if (reply.envelope != null) {
        bytes = gson.toJson(reply.envelope).getBytes(StandardCharsets.UTF_8);
        type = "application/json; charset=utf-8";
      } else {
        bytes = reply.raw;
        type = reply.contentType;
      }
      exchange.getResponseHeaders().set("Content-Type", type);
      exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
      if (bytes.length > 0) {
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(bytes);
        }
      }
    }
  }

  /** Runs the server on 127.0.0.1:[port] (default 8080) until the process is stopped. */
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    BackendServer server = start(port);
    System.out.println("Backend stand-in listening on " + server.url());
    CountDownLatch forever = new CountDownLatch(1);
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      server.stop();
      forever.countDown();
    }));
    forever.await();
  }
}
