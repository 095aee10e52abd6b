/*
 * Abstract data binding for the fragment_home layout, holding a Banner, a TabLayout, a TextView
 * and a ViewPager2 as final fields set once in the constructor. Every inflate overload reaches
 * inflateInternal with the fragment_home id, and the overloads without a component supply
 * DataBindingUtil's default. bind follows the same split between a default-component form and a
 * component form.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wcn.yinian.R;
import com.youth.banner.Banner;

/**
 * Home page: tabs with the recharge entry, the banner and the tab pages.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner beh24;

  @NonNull
  public final TabLayout fbvd6;

  @NonNull
  public final TextView joab;

  @NonNull
  public final ViewPager2 tyf48;

  /**
   * The views arrive already found, in the order Banner, TabLayout, TextView, ViewPager2. Any
   * caller must follow that order.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner beh24, TabLayout fbvd6, TextView joab, ViewPager2 tyf48) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.fbvd6 = fbvd6;
    this.joab = joab;
    this.tyf48 = tyf48;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attach false return a detached root that the caller must place.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The fragment_home id tells the library which binding to build for the view, and the cast
    // narrows it to FragmentHomeBinding.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
