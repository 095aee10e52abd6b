// Stand-in for XPopupExt's TimePickerListener (XPopupExt, not served).
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
  /** The wheels moved to date. */
  void onTimeChanged(Date date);

  /** Confirm was tapped on date; view is the confirm button. */
  void onTimeConfirm(Date date, View view);
}
