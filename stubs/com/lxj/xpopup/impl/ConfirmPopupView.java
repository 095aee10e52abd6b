// Stand-in for XPopup's ConfirmPopupView (com.github.li-xiaojun:XPopup, not served): title, message, and cancel / confirm buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/** Cancel calls the cancel listener and dismisses; confirm calls the confirm listener and dismisses when autoDismiss. */
public class ConfirmPopupView extends CenterPopupView {
  private CharSequence title;
  private CharSequence content;
  private CharSequence cancelText;
  private CharSequence confirmText;
  private OnConfirmListener confirmListener;
  private OnCancelListener cancelListener;
  public boolean isHideCancel;

  public ConfirmPopupView(@NonNull Context context) {
    super(context);
  }

  public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
    this.title = title;
    this.content = content;
    return this;
  }

  public ConfirmPopupView setCancelText(CharSequence cancelText) {
    this.cancelText = cancelText;
    return this;
  }

  public ConfirmPopupView setConfirmText(CharSequence confirmText) {
    this.confirmText = confirmText;
    return this;
  }

  public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
    this.confirmListener = confirmListener;
    this.cancelListener = cancelListener;
    return this;
  }

  @Override
  protected void addInnerContent(FrameLayout container) {
    Context context = getContext();
    boolean dark = popupInfo.isDarkTheme;
    int padding = XPopupUtils.dp2px(context, 20);
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setPadding(padding, padding, padding, XPopupUtils.dp2px(context, 8));
    TextView titleView = text(context, title, 18, dark ? Color.WHITE : 0xFF333333);
    titleView.setTypeface(Typeface.DEFAULT_BOLD);
    titleView.setGravity(Gravity.CENTER);
    titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    root.addView(titleView);
    TextView contentView = text(context, content, 15, dark ? 0xFFDDDDDD : 0xFF666666);
    contentView.setPadding(0, XPopupUtils.dp2px(context, 12), 0, XPopupUtils.dp2px(context, 12));
    contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    root.addView(contentView);
    LinearLayout buttons = new LinearLayout(context);
    buttons.setGravity(Gravity.END);
    TextView cancel = text(context, TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 16, dark ? 0xFFBBBBBB : 0xFF666666);
    int buttonPadding = XPopupUtils.dp2px(context, 12);
    cancel.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
    cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
    cancel.setOnClickListener(v -> {
      if (cancelListener != null) {
        cancelListener.onCancel();
      }
      dismiss();
    });
    TextView confirm = text(context, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 16, dark ? Color.WHITE : 0xFF121212);
    confirm.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
    confirm.setOnClickListener(v -> {
      if (confirmListener != null) {
        confirmListener.onConfirm();
      }
      if (popupInfo.autoDismiss) {
        dismiss();
      }
    });
    buttons.addView(cancel);
    buttons.addView(confirm);
    root.addView(buttons);
    container.addView(root);
  }

  private static TextView text(Context context, CharSequence text, int sizeSp, int color) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextSize(sizeSp);
    view.setTextColor(color);
    return view;
  }
}
