/*
 * Gives typed fields for activity_viewpager: a TabLayout, a ViewPager2, and the included white
 * title bar, held as its own CommonTitleWhiteBinding rather than a plain view. The generated
 * subclass passes all three to the constructor once. The static inflate and bind overloads create
 * or wrap the tree, filling in DataBindingUtil's default component when none is given.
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
 * Title bar, tabs and pages (the backpack).
 */
public abstract class ActivityViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding, so the title's views are reached through it and it keeps its own binding
   * state.
   */
  @NonNull
  public final CommonTitleWhiteBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views arrive in field order; the subclass selects their array slots.
   */
  public ActivityViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, CommonTitleWhiteBinding titleBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree is not added to root, which only lends layout params.
    return ViewDataBinding.<ActivityViewpagerBinding>inflateInternal(inflater, R.layout.activity_viewpager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViewpagerBinding>inflateInternal(inflater, R.layout.activity_viewpager, null, false, component);
  }

  public static ActivityViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_viewpager.
    return (ActivityViewpagerBinding)bind(component, view, R.layout.activity_viewpager);
  }
}
