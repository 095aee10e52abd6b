// Stand-in for blankj utilcode (com.blankj.utilcode.util.ToastUtils): toasts.
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
  /** The toast on screen; a new one replaces it. */
  private static Toast current;

  private boolean durationIsLong;
  private int bgResource = -1;

  private ToastUtils() {}

  public static ToastUtils make() {
    return new ToastUtils();
  }

  /** Shows the string resource briefly. */
  public static void showShort(int resId) {
    make().show(Utils.getApp().getText(resId));
  }

  /** Shows the text briefly. */
  public static void showShort(CharSequence text) {
    make().show(text);
  }

  public ToastUtils setDurationIsLong(boolean isLong) {
    durationIsLong = isLong;
    return this;
  }

  /** The toast is drawn on this drawable. */
  public ToastUtils setBgResource(int resId) {
    bgResource = resId;
    return this;
  }

  public void show(CharSequence text) {
    final CharSequence shown = text == null ? "null" : text;
    if (Looper.myLooper() == Looper.getMainLooper()) {
      showNow(shown);
    } else {
      new Handler(Looper.getMainLooper()).post(() -> showNow(shown));
    }
  }

  private void showNow(CharSequence text) {
    Context context = Utils.getApp();
    int duration = durationIsLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    Toast toast;
    if (bgResource == -1) {
      toast = Toast.makeText(context, text, duration);
    } else {
      TextView view = new TextView(context);
      int padH = dp(context, 16);
      int padV = dp(context, 10);
      view.setPadding(padH, padV, padH, padV);
      view.setGravity(Gravity.CENTER);
      view.setText(text);
      view.setBackgroundResource(bgResource);
      toast = new Toast(context);
      toast.setDuration(duration);
      toast.setView(view);
    }
    if (current != null) {
      current.cancel();
    }
    current = toast;
    toast.show();
  }

  private static int dp(Context context, int value) {
    return (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
  }
}
