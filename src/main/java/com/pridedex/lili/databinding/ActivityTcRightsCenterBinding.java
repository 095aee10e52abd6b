/*
 * Gives activity_tc_rights_center typed creation: inflate builds the view tree with a fresh
 * binding, and bind wraps a tree that already exists. Each overload without a component passes
 * DataBindingUtil's default one before reaching ViewDataBinding with this layout id.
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
 * Binding for R.layout.activity_tc_rights_center. No code reads views of it through the binding.
 */
public abstract class ActivityTcRightsCenterBinding extends ViewDataBinding {
  /**
   * The layout exposes no views, so the constructor only forwards its three arguments.
   */
  public ActivityTcRightsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTcRightsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTcRightsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTcRightsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null root together with attachToRoot false leaves the new view without parent
    // layout params.
    return ViewDataBinding.<ActivityTcRightsCenterBinding>inflateInternal(inflater, R.layout.activity_tc_rights_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTcRightsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Shortcut for inflateInternal with no parent and no attachment.
    return ViewDataBinding.<ActivityTcRightsCenterBinding>inflateInternal(inflater, R.layout.activity_tc_rights_center, null, false, component);
  }

  public static ActivityTcRightsCenterBinding bind(@NonNull View view) {
    // Uses the default component, the same as the plain inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTcRightsCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_tc_rights_center.
    return (ActivityTcRightsCenterBinding)bind(component, view, R.layout.activity_tc_rights_center);
  }
}
