// Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): it only records the
// user's privacy-policy answer, the one call the app makes.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
  private static volatile boolean policyGranted;

  private UMConfigure() {}

  public static void submitPolicyGrantResult(Context context, boolean granted) {
    policyGranted = granted;
  }

  public static boolean isPolicyGranted() {
    return policyGranted;
  }
}
