/*
 * Abstract data-binding entry point for the activity_new_user_detail layout. All inflate overloads
 * reach ViewDataBinding.inflateInternal, and both bind overloads reach ViewDataBinding.bind,
 * passing R.layout.activity_new_user_detail. When the caller gives no component,
 * DataBindingUtil.getDefaultComponent() is passed instead.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Binding for R.layout.activity_new_user_detail. No code reads views of it through the binding.
 */
public abstract class ActivityNewUserDetailBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * ActivityNewUserDetailBindingImpl passes 0.
   */
  public ActivityNewUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNewUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the library adds the tree to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewUserDetailBinding>inflateInternal(inflater, R.layout.activity_new_user_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewUserDetailBinding>inflateInternal(inflater, R.layout.activity_new_user_detail, null, false, component);
  }

  public static ActivityNewUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_new_user_detail; the library maps
    // that layout id to the binding class.
    return (ActivityNewUserDetailBinding)bind(component, view, R.layout.activity_new_user_detail);
  }
}
