// Stand-in for XPopup's CenterListPopupView (com.github.li-xiaojun:XPopup, not served): a titled list of rows in the middle of the screen, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/** A tapped row goes to the listener, and the popup dismisses when autoDismiss. */
public class CenterListPopupView extends CenterPopupView {
  private CharSequence title;
  private String[] data;
  private int[] iconIds;
  private OnSelectListener selectListener;

  public CenterListPopupView(@NonNull Context context) {
    super(context);
  }

  public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
    this.title = title;
    this.data = data;
    this.iconIds = iconIds;
    return this;
  }

  public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected void addInnerContent(FrameLayout container) {
    Context context = getContext();
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    if (!TextUtils.isEmpty(title)) {
      TextView titleView = new TextView(context);
      titleView.setText(title);
      titleView.setTextSize(18);
      titleView.setTypeface(Typeface.DEFAULT_BOLD);
      titleView.setTextColor(popupInfo.isDarkTheme ? Color.WHITE : 0xFF333333);
      titleView.setGravity(Gravity.CENTER);
      int padding = XPopupUtils.dp2px(context, 15);
      titleView.setPadding(padding, padding, padding, padding / 2);
      root.addView(titleView);
    }
    ScrollView scroll = new ScrollView(context);
    // This stub puts the rows in a plain ScrollView and marks no chosen row; XPopup lists them in
    // a RecyclerView.
    scroll.addView(rows(this, data, iconIds, selectListener));
    root.addView(scroll);
    container.addView(root);
  }

  /** One row per item of data, with the icon iconIds gives it; a tap reports the row and dismisses owner when autoDismiss. */
  static LinearLayout rows(BasePopupView owner, String[] data, int[] iconIds, OnSelectListener listener) {
    Context context = owner.getContext();
    LinearLayout rows = new LinearLayout(context);
    rows.setOrientation(LinearLayout.VERTICAL);
    int padding = XPopupUtils.dp2px(context, 15);
    for (int i = 0; data != null && i < data.length; i++) {
      final int position = i;
      TextView row = new TextView(context);
      row.setText(data[i]);
      row.setTextSize(15);
      row.setTextColor(owner.popupInfo.isDarkTheme ? Color.WHITE : 0xFF333333);
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
      if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
        row.setCompoundDrawablePadding(padding / 2);
      }
      row.setOnClickListener(v -> {
        if (listener != null) {
          listener.onSelect(position, data[position]);
        }
        if (owner.popupInfo.autoDismiss) {
          owner.dismiss();
        }
      });
      rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    return rows;
  }
}
