/*
 * Keeps a FrameLayout root and returns it from getRoot, so callers get a FrameLayout rather than a
 * plain View.
 */
package com.pridedex.lili.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * UserDetail相册Item布局
 */
public final class ItemUserDetailAlbumBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
