// Stand-in for blankj utilcode (com.blankj.utilcode.util.TimeUtils): formatting times.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
  private TimeUtils() {}

  public static String millis2String(long millis, DateFormat format) {
    return format.format(new Date(millis));
  }

  /** date2String(date): "yyyy-MM-dd HH:mm:ss" in the default time zone. */
  public static String date2String(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
  }
}
