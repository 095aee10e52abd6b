// Stand-in for blankj utilcode (com.blankj.utilcode.util.Utils): finds the Application for the other utils.
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {
  private static Application tracked;

  private Utils() {}

  /**
   * The running Application. Nothing hands one to these utils, so it is read with reflection from
   * the hidden android.app.ActivityThread.currentApplication(); that is acceptable in this stand-in.
   * It is read on every call (not cached), so a new Application (as under Robolectric, one per
   * test) is picked up, and activity tracking is then registered on it.
   */
  static Application getApp() {
    Application app;
    try {
      app = (Application) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no Application available", e);
    }
    if (app == null) {
      throw new IllegalStateException("no Application available");
    }
    synchronized (Utils.class) {
      if (app != tracked) {
        tracked = app;
        ActivityUtils.track(app);
      }
    }
    return app;
  }
}
