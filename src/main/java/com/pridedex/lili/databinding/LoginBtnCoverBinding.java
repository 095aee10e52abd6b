/*
 * Stores a RelativeLayout root and exposes it through getRoot with its concrete type instead of a
 * plain View.
 */
package com.pridedex.lili.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 登录按钮最上层的布局
 */
public final class LoginBtnCoverBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
