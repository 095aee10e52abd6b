// Stand-in for RongCloud IMKit's RongExtensionViewModel: the state of the input area. The kit's plugin board is
// not rebuilt, so leaving "more" input mode only puts the soft keyboard away.
package io.rong.imkit.conversation.extension;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModel;

public class RongExtensionViewModel extends ViewModel {
  public void exitMoreInputMode(Context context) {
    if (!(context instanceof Activity)) {
      return;
    }
    View focus = ((Activity) context).getCurrentFocus();
    InputMethodManager input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (focus != null && input != null) {
      input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
  }
}
