// Stand-in for blankj utilcode (com.blankj.utilcode.util.yqun56, the app's renamed SPStaticUtils).
package com.blankj.utilcode.util;

/** The same default store as SPStaticUtils; beh24 and opcif9 are inherited from it. */
public final class yqun56 extends SPStaticUtils {
  private yqun56() {}

  /** put(key, boolean). */
  public static void smt0c(String key, boolean value) {
    put(key, value);
  }

  /** put(key, String). */
  public static void cwg4e(String key, String value) {
    put(key, value);
  }

  /** put(key, long). */
  public static void nqh67(String key, long value) {
    put(key, value);
  }

  /** getString(key): "" when absent. */
  public static String tyf48(String key) {
    return getString(key);
  }

  /** getBoolean(key, defaultValue). */
  public static boolean rbkpf6(String key, boolean defaultValue) {
    return getBoolean(key, defaultValue);
  }

  /** getInt(key, defaultValue). */
  public static int ibov6b(String key, int defaultValue) {
    return getInt(key, defaultValue);
  }

  /** getLong(key, defaultValue). */
  public static long df70(String key, long defaultValue) {
    return getLong(key, defaultValue);
  }
}
