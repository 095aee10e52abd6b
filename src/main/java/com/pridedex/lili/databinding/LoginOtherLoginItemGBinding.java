/*
 * Holds a RelativeLayout root view and returns it from getRoot, so callers can use it without
 * casting.
 */
package com.pridedex.lili.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 登录方式条目布局
 */
public final class LoginOtherLoginItemGBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
