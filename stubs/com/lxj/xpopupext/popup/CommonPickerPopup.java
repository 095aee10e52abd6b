// Stand-in for XPopupExt's CommonPickerPopup (XPopupExt, not served): one wheel of texts in a bottom sheet, built in code.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/** 确定 reports the selected item (when there is one) and dismisses; 取消 dismisses. */
public class CommonPickerPopup extends BottomPopupView {
  private List<String> data = new ArrayList<>();
  private int currentItem;
  private CommonPickerListener commonPickerListener;
  private NumberPicker wheel;

  public CommonPickerPopup(@NonNull Context context) {
    super(context);
  }

  public CommonPickerPopup setPickerData(List<String> data) {
    this.data = new ArrayList<>(data);
    showData();
    return this;
  }

  public CommonPickerPopup setCurrentItem(int currentItem) {
    this.currentItem = currentItem;
    showData();
    return this;
  }

  public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
    this.commonPickerListener = listener;
    return this;
  }

  @Override
  protected void addInnerContent(FrameLayout container) {
    wheel = PickerViews.wheel(getContext());
    wheel.setOnValueChangedListener((picker, oldValue, newValue) -> currentItem = newValue);
    container.addView(PickerViews.sheet(getContext(), v -> dismiss(), v -> {
      if (commonPickerListener != null && currentItem >= 0 && currentItem < data.size()) {
        commonPickerListener.onItemSelected(currentItem, data.get(currentItem));
      }
      dismiss();
    }, wheel));
    showData();
  }

  private void showData() {
    if (wheel != null) {
      PickerViews.setItems(wheel, data.toArray(new String[0]), currentItem);
      currentItem = wheel.getValue();
    }
  }
}
