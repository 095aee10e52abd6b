// Stand-in for blankj utilcode (com.blankj.utilcode.util.BarUtils): the status bar of an activity's window.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BarUtils {
  /** Not instantiated; open only so that the renamed pdf4 can share these statics. */
  BarUtils() {}

  /** Draws the status bar background in color. */
  public static void setStatusBarColor(Activity activity, int color) {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(color);
  }

  /** Dark status bar icons when isLightMode is true (for a light bar colour), light ones otherwise. */
  public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
    View decor = activity.getWindow().getDecorView();
    int flags = decor.getSystemUiVisibility();
    if (isLightMode) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    decor.setSystemUiVisibility(flags);
  }

  /** setStatusBarColor(activity, color). */
  public static void fbvd6(Activity activity, int color) {
    setStatusBarColor(activity, color);
  }

  /** setStatusBarLightMode(activity, isLightMode). */
  public static void rhrm19(Activity activity, boolean isLightMode) {
    setStatusBarLightMode(activity, isLightMode);
  }
}
