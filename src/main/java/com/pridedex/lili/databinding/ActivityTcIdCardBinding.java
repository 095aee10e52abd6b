/*
 * Inflates activity_tc_id_card with its binding, or binds a tree that is already inflated. The
 * short overloads fill in DataBindingUtil's default component, and every path ends in
 * ViewDataBinding.inflateInternal or bind with this layout id.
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
 * Binding for R.layout.activity_tc_id_card. No code reads views of it through the binding.
 */
public abstract class ActivityTcIdCardBinding extends ViewDataBinding {
  /**
   * No view fields are stored; the local field count goes straight to ViewDataBinding.
   */
  public ActivityTcIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTcIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTcIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTcIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityTcIdCardBinding>inflateInternal(inflater, R.layout.activity_tc_id_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTcIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params apply to the inflated root.
    return ViewDataBinding.<ActivityTcIdCardBinding>inflateInternal(inflater, R.layout.activity_tc_id_card, null, false, component);
  }

  public static ActivityTcIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTcIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the component for this layout id and casts the result to this type.
    return (ActivityTcIdCardBinding)bind(component, view, R.layout.activity_tc_id_card);
  }
}
