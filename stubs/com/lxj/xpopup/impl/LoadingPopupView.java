// Stand-in for XPopup's LoadingPopupView (com.github.li-xiaojun:XPopup, not served): a spinner over a short text, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class LoadingPopupView extends CenterPopupView {
  private CharSequence title;
  private TextView titleView;

  public LoadingPopupView(@NonNull Context context) {
    super(context);
  }

  /** The text under the spinner; empty hides it. */
  public LoadingPopupView setTitle(CharSequence title) {
    this.title = title;
    if (titleView != null) {
      titleView.setText(title);
      titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
    return this;
  }

  @Override
  protected void addInnerContent(FrameLayout container) {
    Context context = getContext();
    int padding = XPopupUtils.dp2px(context, 20);
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setGravity(Gravity.CENTER);
    root.setPadding(padding, padding, padding, padding);
    // This stub uses the platform ProgressBar; XPopup draws its own loading spinner view here.
    root.addView(new ProgressBar(context));
    titleView = new TextView(context);
    titleView.setTextSize(15);
    titleView.setTextColor(popupInfo.isDarkTheme ? Color.WHITE : 0xFF333333);
    titleView.setPadding(0, padding / 2, 0, 0);
    root.addView(titleView);
    setTitle(title);
    container.addView(root);
  }
}
