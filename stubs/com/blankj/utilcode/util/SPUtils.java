// Stand-in for blankj utilcode (com.blankj.utilcode.util.SPUtils): one named SharedPreferences file.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
  private final String name;

  private SPUtils(String name) {
    this.name = name;
  }

  public static SPUtils getInstance(String name) {
    return new SPUtils(name);
  }

  /** Looked up on each use, so it always belongs to the current Application. */
  private SharedPreferences sp() {
    return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public long getLong(String key, long defaultValue) {
    return sp().getLong(key, defaultValue);
  }

  public void put(String key, long value) {
    sp().edit().putLong(key, value).apply();
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return sp().getBoolean(key, defaultValue);
  }

  public void put(String key, boolean value) {
    sp().edit().putBoolean(key, value).apply();
  }

  /** Removes every key of this file. */
  public void clear() {
    sp().edit().clear().apply();
  }
}
