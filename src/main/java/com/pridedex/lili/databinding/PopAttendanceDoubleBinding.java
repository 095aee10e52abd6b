/*
 * Keeps the RelativeLayout root of this layout and returns it from getRoot under the ViewBinding
 * contract.
 */
package com.pridedex.lili.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 签到双倍弹窗
 */
public final class PopAttendanceDoubleBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
