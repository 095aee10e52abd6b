// Stand-in for blankj utilcode (com.blankj.utilcode.util.SizeUtils).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
  private SizeUtils() {}

  /** dp2px(dp): dp in pixels for the display's density, rounded. */
  public static int dp2px(float dp) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }
}
