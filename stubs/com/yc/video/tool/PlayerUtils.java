// Stand-in for YCVideoPlayer's PlayerUtils.
package com.yc.video.tool;

import android.view.View;
import android.view.ViewGroup;

public final class PlayerUtils {
  private PlayerUtils() {}

  /** Detaches view from its parent, if it has one. */
  public static void removeViewFormParent(View view) {
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }
}
