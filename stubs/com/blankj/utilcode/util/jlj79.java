// Stand-in for blankj utilcode (com.blankj.utilcode.util.jlj79, the app's renamed SPUtils factory).
package com.blankj.utilcode.util;

public final class jlj79 {
  private jlj79() {}

  /** SPUtils.getInstance(name). */
  public static SPUtils fbvd6(String name) {
    return SPUtils.getInstance(name);
  }
}
