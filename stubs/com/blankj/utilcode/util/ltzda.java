// Stand-in for blankj utilcode (com.blankj.utilcode.util.ltzda, the app's renamed StringUtils).
package com.blankj.utilcode.util;

public final class ltzda {
  private ltzda() {}

  /** getString(resId, formatArgs): the app's string resource, formatted. */
  public static String rbkpf6(int resId, Object... formatArgs) {
    return Utils.getApp().getString(resId, formatArgs);
  }
}
