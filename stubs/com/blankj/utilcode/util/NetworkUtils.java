// Stand-in for blankj utilcode (com.blankj.utilcode.util.NetworkUtils): network state.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
  private NetworkUtils() {}

  /** isConnected(): whether the active network is connected (false without permission to ask). */
  public static boolean isConnected() {
    ConnectivityManager cm =
        (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }
    try {
      NetworkInfo info = cm.getActiveNetworkInfo();
      return info != null && info.isConnected();
    } catch (SecurityException e) {
      return false;
    }
  }
}
