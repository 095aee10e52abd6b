// Stand-in for blankj utilcode (com.blankj.utilcode.util.hplra8, the app's renamed ActivityUtils).
package com.blankj.utilcode.util;

import android.app.Activity;

public final class hplra8 {
  private hplra8() {}

  /** The top activity, or null: ActivityUtils.getTopActivity(). */
  public static Activity beh24() {
    return ActivityUtils.getTopActivity();
  }
}
