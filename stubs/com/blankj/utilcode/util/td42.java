// Stand-in for blankj utilcode (com.blankj.utilcode.util.td42, the app's renamed GsonUtils.toJson).
package com.blankj.utilcode.util;

public final class td42 {
  private td42() {}

  /** GsonUtils.toJson(object). */
  public static String fbvd6(Object object) {
    return GsonUtils.toJson(object);
  }
}
