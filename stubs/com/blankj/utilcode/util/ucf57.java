// Stand-in for blankj utilcode (com.blankj.utilcode.util.ucf57, the app's renamed PhoneUtils).
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class ucf57 {
  private ucf57() {}

  /** isPhone(): whether the device has a telephony radio. */
  public static boolean ry09() {
    TelephonyManager tm =
        (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
  }
}
