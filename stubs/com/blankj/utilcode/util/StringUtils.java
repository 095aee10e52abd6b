// Stand-in for blankj utilcode (com.blankj.utilcode.util.StringUtils).
package com.blankj.utilcode.util;

public final class StringUtils {
  private StringUtils() {}

  /** getString(resId, formatArgs): the app's string resource, formatted. */
  public static String getString(int resId, Object... formatArgs) {
    return Utils.getApp().getString(resId, formatArgs);
  }
}
