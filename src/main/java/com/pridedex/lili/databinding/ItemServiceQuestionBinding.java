/*
 * The whole layout of this binding is one TextView, and getRoot returns that same view already
 * typed as TextView.
 */
package com.pridedex.lili.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 常见问题条目布局
 */
public final class ItemServiceQuestionBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
