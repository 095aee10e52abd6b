// Part of the XPopupExt stand-in: the wheels and the cancel / confirm bar the picker popups share, built in code.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lxj.xpopup.util.XPopupUtils;

final class PickerViews {
  private PickerViews() {}

  /** A bar with 取消 and 确定 over the wheels side by side. */
  static LinearLayout sheet(Context context, View.OnClickListener onCancel, View.OnClickListener onConfirm,
      NumberPicker... wheels) {
    int padding = XPopupUtils.dp2px(context, 15);
    LinearLayout sheet = new LinearLayout(context);
    sheet.setOrientation(LinearLayout.VERTICAL);
    LinearLayout bar = new LinearLayout(context);
    TextView cancel = button(context, "取消", 0xFF999999, padding);
    cancel.setOnClickListener(onCancel);
    TextView confirm = button(context, "确定", 0xFF121212, padding);
    confirm.setOnClickListener(onConfirm);
    bar.addView(cancel);
    bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
    bar.addView(confirm);
    sheet.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    LinearLayout row = new LinearLayout(context);
    row.setPadding(padding, 0, padding, padding);
    for (NumberPicker wheel : wheels) {
      row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
    sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return sheet;
  }

  static NumberPicker wheel(Context context) {
    NumberPicker wheel = new NumberPicker(context);
    wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    wheel.setWrapSelectorWheel(false);
    return wheel;
  }

  /** Shows min..max with value selected. */
  static void setRange(NumberPicker wheel, int min, int max, int value) {
    wheel.setDisplayedValues(null);
    wheel.setMinValue(min);
    wheel.setMaxValue(max);
    wheel.setValue(value);
    wheel.setWrapSelectorWheel(false);
  }

  /** Shows items (one empty row when there are none) with index selected. */
  static void setItems(NumberPicker wheel, String[] items, int index) {
    String[] shown = items.length > 0 ? items : new String[] {""};
    wheel.setDisplayedValues(null);
    wheel.setMinValue(0);
    wheel.setMaxValue(shown.length - 1);
    wheel.setDisplayedValues(shown);
    wheel.setValue(Math.max(0, Math.min(index, shown.length - 1)));
    wheel.setWrapSelectorWheel(false);
  }

  private static TextView button(Context context, String text, int color, int padding) {
    TextView button = new TextView(context);
    button.setText(text);
    button.setTextSize(16);
    button.setTextColor(color);
    button.setPadding(padding, padding, padding, padding);
    return button;
  }
}
