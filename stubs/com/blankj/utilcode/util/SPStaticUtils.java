// Stand-in for blankj utilcode (com.blankj.utilcode.util.SPStaticUtils): the default SharedPreferences file.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPStaticUtils {
  /** The default preferences file of these utils. */
  static final String DEFAULT_NAME = "spUtils";

  private SPStaticUtils() {}

  static SharedPreferences sp() {
    return Utils.getApp().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
  }

  public static void put(String key, String value) {
    sp().edit().putString(key, value).apply();
  }

  public static void put(String key, int value) {
    sp().edit().putInt(key, value).apply();
  }

  public static void put(String key, long value) {
    sp().edit().putLong(key, value).apply();
  }

  public static void put(String key, boolean value) {
    sp().edit().putBoolean(key, value).apply();
  }

  /** The stored string, or "" when absent. */
  public static String getString(String key) {
    return getString(key, "");
  }

  public static String getString(String key, String defaultValue) {
    return sp().getString(key, defaultValue);
  }

  public static int getInt(String key, int defaultValue) {
    return sp().getInt(key, defaultValue);
  }

  public static long getLong(String key, long defaultValue) {
    return sp().getLong(key, defaultValue);
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    return sp().getBoolean(key, defaultValue);
  }

  public static boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public static int getInt(String key) {
    return getInt(key, -1);
  }
}
