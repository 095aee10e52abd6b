/*
 * Declares the data-binding base type for the rights-center success layout, which exposes no view
 * fields, only the root. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_rights_center_successful. The default binding component is used
 * when the caller passes none, and the library creates the concrete Impl. This lets a screen use
 * data-binding inflation and root tagging without any typed view fields.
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
 * Binding for R.layout.activity_rights_center_successful. No code reads views of it through the binding.
 */
public abstract class ActivityRightsCenterSuccessfulBinding extends ViewDataBinding {
  /**
   * Takes no views; the Impl passes 0 as the local field count.
   */
  public ActivityRightsCenterSuccessfulBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRightsCenterSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRightsCenterSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, where inflation happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRightsCenterSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRightsCenterSuccessfulBinding>inflateInternal(inflater, R.layout.activity_rights_center_successful, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRightsCenterSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout params.
    return ViewDataBinding.<ActivityRightsCenterSuccessfulBinding>inflateInternal(inflater, R.layout.activity_rights_center_successful, null, false, component);
  }

  public static ActivityRightsCenterSuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRightsCenterSuccessfulBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding type.
    return (ActivityRightsCenterSuccessfulBinding)bind(component, view, R.layout.activity_rights_center_successful);
  }
}
