// Stand-in for blankj utilcode (com.blankj.utilcode.util.PhoneUtils).
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {
  private PhoneUtils() {}

  /** isPhone(): whether the device has a telephony radio. */
  public static boolean isPhone() {
    TelephonyManager tm =
        (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
  }
}
