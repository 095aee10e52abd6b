// Stand-in for RongCloud's io.rong.common.RLog: the SDK's log, written to android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {
  private RLog() {}

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }

  public static void e(String tag, String msg, Throwable tr) {
    Log.e(tag, msg, tr);
  }
}
