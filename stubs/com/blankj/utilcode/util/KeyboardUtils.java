// Stand-in for blankj utilcode (com.blankj.utilcode.util.KeyboardUtils): the soft keyboard.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
  private KeyboardUtils() {}

  /** showSoftInput(view): focuses the view and opens the keyboard for it. */
  public static void showSoftInput(View view) {
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  /** hideSoftInput(activity): closes the keyboard of the activity's focused view. */
  public static void hideSoftInput(Activity activity) {
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    View focus = activity.getCurrentFocus();
    if (focus == null) {
      focus = activity.getWindow().getDecorView();
    }
    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
  }
}
