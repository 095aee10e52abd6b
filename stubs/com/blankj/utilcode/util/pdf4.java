// Stand-in for blankj utilcode (com.blankj.utilcode.util.pdf4, the app's renamed BarUtils).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** fbvd6 (status bar colour) and rhrm19 (light mode) are inherited from BarUtils. */
public final class pdf4 extends BarUtils {
  private pdf4() {}

  /** transparentStatusBar(activity): the content is laid out under a transparent status bar. */
  public static void lwz36(Activity activity) {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    View decor = window.getDecorView();
    decor.setSystemUiVisibility(decor.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /** getStatusBarHeight(): in pixels, 0 when the system does not say. */
  public static int bdob2() {
    Resources resources = Resources.getSystem();
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    return id == 0 ? 0 : resources.getDimensionPixelSize(id);
  }
}
