// Stand-in for a renamed XPopup utility class (com.github.li-xiaojun:XPopup, not served): smt0c is the screen width.
package com.lxj.xpopup.util;

import android.content.Context;

public final class epqd9 {
  private epqd9() {}

  public static int smt0c(Context context) {
    return XPopupUtils.smt0c(context);
  }
}
