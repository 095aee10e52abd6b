// Stand-in for blankj utilcode (com.blankj.utilcode.util.BarUtils): the status bar of an activity's window.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {
  private BarUtils() {}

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

  /** The content is laid out under a transparent status bar. */
  public static void transparentStatusBar(Activity activity) {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    View decor = window.getDecorView();
    decor.setSystemUiVisibility(decor.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /** The status bar height in pixels, 0 when the system does not say. */
  public static int getStatusBarHeight() {
    Resources resources = Resources.getSystem();
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    return id == 0 ? 0 : resources.getDimensionPixelSize(id);
  }
}
