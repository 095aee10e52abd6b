/*
 * Holds the LinearLayout root of this item and returns that field from getRoot under the
 * ViewBinding contract.
 */
package com.pridedex.lili.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * VIP条目，LinearLayout布局
 */
public final class ItemTcVipBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
