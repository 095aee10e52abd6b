// Stand-in for the Umeng analytics SDK's MobclickAgent (a service, not rebuilt): events are kept in memory.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
  private static final List<String> EVENTS = new ArrayList<>();

  private MobclickAgent() {}

  public static void onEvent(Context context, String eventId) {
    synchronized (EVENTS) {
      EVENTS.add(eventId);
    }
  }

  /** The event ids recorded so far, oldest first. */
  public static List<String> events() {
    synchronized (EVENTS) {
      return new ArrayList<>(EVENTS);
    }
  }
}
