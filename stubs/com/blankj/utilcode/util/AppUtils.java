// Stand-in for blankj utilcode (com.blankj.utilcode.util.AppUtils).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.io.File;

public final class AppUtils {
  private static final String[] SU_DIRS = {
    "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
    "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/", "/vendor/bin/"
  };

  private AppUtils() {}

  /** getAppVersionName(): this app's version name from the PackageManager, "" when unknown. */
  public static String getAppVersionName() {
    Application app = Utils.getApp();
    try {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
      return info.versionName == null ? "" : info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /** Whether the device is rooted: an su binary is present in one of the usual places. */
  public static boolean isAppRoot() {
    for (String dir : SU_DIRS) {
      if (new File(dir + "su").exists()) {
        return true;
      }
    }
    return false;
  }
}
