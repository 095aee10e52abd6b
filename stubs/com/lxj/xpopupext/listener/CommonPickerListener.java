// Stand-in for XPopupExt's CommonPickerListener (XPopupExt, not served).
package com.lxj.xpopupext.listener;

public interface CommonPickerListener {
  /** Confirm was tapped on the item at index. */
  void onItemSelected(int index, String data);
}
