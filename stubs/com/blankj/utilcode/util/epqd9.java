// Stand-in for blankj utilcode (com.blankj.utilcode.util.epqd9, the app's renamed ClipboardUtils).
package com.blankj.utilcode.util;

public final class epqd9 {
  private epqd9() {}

  /** ClipboardUtils.copyText(text). */
  public static void beh24(CharSequence text) {
    ClipboardUtils.copyText(text);
  }
}
