/*
 * Abstract data binding for the fragment_all_short_video layout, exposing a TabLayout and a
 * ViewPager2 as final fields. The inflate overloads differ only in parent, attach flag and
 * component, and all end in inflateInternal with this layout's id. The one-argument bind forwards
 * with DataBindingUtil's default component.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wcn.yinian.R;

/**
 * Short video tabs and their pages.
 */
public abstract class FragmentAllShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tl6Video;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Receives both views already found and passes _localFieldCount on to ViewDataBinding.
   */
  public FragmentAllShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tl6Video, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tl6Video = tl6Video;
    this.vp2 = vp2;
  }

  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be a parent the view can be added to. With false, root
    // only lends layout parameters.
    return ViewDataBinding.<FragmentAllShortVideoBinding>inflateInternal(inflater, R.layout.fragment_all_short_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllShortVideoBinding>inflateInternal(inflater, R.layout.fragment_all_short_video, null, false, component);
  }

  public static FragmentAllShortVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by the fragment_all_short_video id, and the cast gives callers
    // the abstract type.
    return (FragmentAllShortVideoBinding)bind(component, view, R.layout.fragment_all_short_video);
  }
}
