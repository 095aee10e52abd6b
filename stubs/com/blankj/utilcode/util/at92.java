// Stand-in for blankj utilcode (com.blankj.utilcode.util.at92, the app's renamed SizeUtils.dp2px).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class at92 {
  private at92() {}

  /** dp2px(dp): dp in pixels for the display's density, rounded. */
  public static int beh24(float dp) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }
}
