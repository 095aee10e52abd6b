// Stand-in for XPopupExt's CityPickerListener (XPopupExt, not served).
package com.lxj.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
  /** Confirm was tapped; view is the confirm button. */
  void onCityConfirm(String province, String city, String area, View view);

  /** The wheels moved. */
  void onCityChange(String province, String city, String area);
}
