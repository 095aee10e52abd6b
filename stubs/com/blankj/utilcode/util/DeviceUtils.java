// Stand-in for blankj utilcode (com.blankj.utilcode.util.DeviceUtils).
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public final class DeviceUtils {
  private DeviceUtils() {}

  /** getAndroidID(): Settings.Secure.ANDROID_ID, "" when absent. */
  public static String getAndroidID() {
    String id = Settings.Secure.getString(
        Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }

  /** getModel(): the device model. */
  public static String getModel() {
    return orEmpty(Build.MODEL).trim();
  }

  /** getSDKVersionName(): the Android release, e.g. "14". */
  public static String getSDKVersionName() {
    return Build.VERSION.RELEASE;
  }

  /** isEmulator(): judged from the build fields that emulators set. */
  public static boolean isEmulator() {
    String fingerprint = orEmpty(Build.FINGERPRINT);
    String model = orEmpty(Build.MODEL);
    String hardware = orEmpty(Build.HARDWARE);
    String product = orEmpty(Build.PRODUCT);
    // Checks build fields only; the library also looks at the network operator name and whether
    // any app can dial a tel: uri.
    return fingerprint.startsWith("generic")
        || fingerprint.startsWith("unknown")
        || model.contains("google_sdk")
        || model.contains("Emulator")
        || model.contains("Android SDK built for")
        || orEmpty(Build.MANUFACTURER).contains("Genymotion")
        || hardware.contains("goldfish")
        || hardware.contains("ranchu")
        || (orEmpty(Build.BRAND).startsWith("generic") && orEmpty(Build.DEVICE).startsWith("generic"))
        || product.equals("google_sdk")
        || product.startsWith("sdk");
  }

  private static String orEmpty(String value) {
    return value == null ? "" : value;
  }
}
