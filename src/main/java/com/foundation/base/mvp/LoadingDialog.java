/*
 * Shows a small spinner dialog with an optional message. The dialog is built on the first show and
 * then reused. show skips an activity that is finishing or destroyed, builds the dialog if needed,
 * and then updates the message. dismiss and isShowing do nothing useful until a dialog exists.
 * messageView is only created inside build, so show must build before it touches the text.
 */
package com.foundation.base.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading indicator shared by the base screens: a small dialog with a spinner and an optional
 * message. It cannot be cancelled by touching outside; back still closes it.
 */
public class LoadingDialog {
  private final Context context;
  /**
   * Stays null until the first show that gets past the activity check, and is reused from then on.
   */
  private Dialog dialog;
  private TextView messageView;

  public LoadingDialog(Context context) {
    this.context = context;
  }

  public void show(String message) {
    // Only an Activity context is checked. For a finishing or destroyed activity nothing is built
    // or shown.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isFinishing() || activity.isDestroyed()) {
        return;
      }
    }
    if (dialog == null) {
      dialog = build();
    }
    // Runs on every call, so the text of a dialog that is already showing is replaced in place. A
    // null or empty message hides the text view.
    messageView.setText(message);
    messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    // Calling show repeatedly only updates the text and never stacks a second window.
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public boolean isShowing() {
    return dialog != null && dialog.isShowing();
  }

  private Dialog build() {
    // dp() truncates through the int cast. For example, 20dp at density 1.33 is 26.6, which
    // becomes 26px.
    int pad = dp(20);
    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setGravity(Gravity.CENTER);
    box.setPadding(pad, pad, pad, pad);
    GradientDrawable bg = new GradientDrawable();
    bg.setColor(Color.parseColor("#CC000000"));
    bg.setCornerRadius(dp(8));
    box.setBackground(bg);
    box.addView(new ProgressBar(context));
    messageView = new TextView(context);
    messageView.setTextColor(Color.WHITE);
    messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    messageView.setPadding(0, dp(10), 0, 0);
    box.addView(messageView);

    Dialog d = new Dialog(context);
    d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    d.setContentView(box);
    d.setCanceledOnTouchOutside(false);
    if (d.getWindow() != null) {
      // A transparent window background leaves only the rounded box visible, and a dim amount of 0
      // keeps the screen behind it undimmed.
      d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      d.getWindow().setDimAmount(0f);
    }
    return d;
  }

  private int dp(float value) {
    return (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
  }
}
