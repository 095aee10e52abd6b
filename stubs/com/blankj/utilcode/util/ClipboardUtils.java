// Stand-in for blankj utilcode (com.blankj.utilcode.util.ClipboardUtils): copying text.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
  private ClipboardUtils() {}

  public static void copyText(CharSequence text) {
    Application app = Utils.getApp();
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) {
      clipboard.setPrimaryClip(ClipData.newPlainText(app.getPackageName(), text));
    }
  }
}
