// Stand-in for XPopup's XPopupUtils (com.github.li-xiaojun:XPopup, not served).
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class XPopupUtils {
  private XPopupUtils() {}

  public static int dp2px(Context context, float dpValue) {
    return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /** Screen width in pixels. */
  public static int getAppWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static Drawable createDrawable(int color, float radius) {
    return createDrawable(color, radius, radius, radius, radius);
  }

  /** A filled rectangle with the given corner radii (top left, top right, bottom right, bottom left). */
  public static Drawable createDrawable(int color, float tlRadius, float trRadius, float brRadius, float blRadius) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    drawable.setCornerRadii(new float[] {tlRadius, tlRadius, trRadius, trRadius, brRadius, brRadius, blRadius, blRadius});
    return drawable;
  }
}
