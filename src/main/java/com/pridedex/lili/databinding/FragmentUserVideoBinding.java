/*
 * Exposes the user video layout's grid and empty view as typed final fields and supplies static
 * inflate and bind factories for that layout. Shorter overloads add the default binding component
 * and forward to the deprecated overloads, which call inflateInternal or the base bind with the
 * layout id. The concrete subclass fills the fields from the inflated tree.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * User video tab: empty view (its text in view_nothing) and the video grid.
 */
public abstract class FragmentUserVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVideo;

  /**
   * Typed only as View, so callers can toggle visibility or listeners but get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View viewEmpty;

  public FragmentUserVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvVideo, View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserVideoBinding>inflateInternal(inflater, R.layout.fragment_user_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<FragmentUserVideoBinding>inflateInternal(inflater, R.layout.fragment_user_video, null, false, component);
  }

  public static FragmentUserVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result of the base bind to this type.
    return (FragmentUserVideoBinding)bind(component, view, R.layout.fragment_user_video);
  }
}
