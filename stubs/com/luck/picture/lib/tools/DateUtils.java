// Stand-in for PictureSelector's DateUtils: date checks.
package com.luck.picture.lib.tools;

public final class DateUtils {
  private DateUtils() {}

  /** Whether the time (milliseconds) lies more than days days in the past. */
  public static boolean judgmentDate(long time, int days) {
    return System.currentTimeMillis() - time > days * 24L * 60 * 60 * 1000;
  }
}
