/*
 * Wraps the FrameLayout root of view_user_detail_shimmer as a plain view binding with no child
 * fields. inflate always inflates without attaching, and adds the root to the parent itself when
 * asked. Both routes end in bind, which checks and casts the root.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wcn.yinian.R;

/**
 * Loading placeholder of the user detail page. Its root carries the tag binding_1, the slot
 * ActivityTargetPersonalDetailBindingImpl reads it from.
 */
public final class ViewUserDetailShimmerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewUserDetailShimmerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDetailShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_user_detail_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDetailShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewUserDetailShimmerBinding((FrameLayout) rootView);
  }
}
