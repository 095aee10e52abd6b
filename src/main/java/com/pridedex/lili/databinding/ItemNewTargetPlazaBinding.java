/*
 * Gives the plaza row layout a binding type with static inflate and bind factories and no view
 * fields. The one-argument forms add DataBindingUtil's default component and forward to the
 * deprecated overloads, which hand the layout id to inflateInternal or the base bind.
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
 * Binding for R.layout.item_new_target_plaza. NewTargetPlazaAdapter finds the row views by id.
 */
public abstract class ItemNewTargetPlazaBinding extends ViewDataBinding {
  /**
   * Passes the component, root and local field count unchanged to the base class.
   */
  public ItemNewTargetPlazaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the root layout parameters from that parent
    // while leaving the add to the caller.
    return ViewDataBinding.<ItemNewTargetPlazaBinding>inflateInternal(inflater, R.layout.item_new_target_plaza, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewTargetPlazaBinding>inflateInternal(inflater, R.layout.item_new_target_plaza, null, false, component);
  }

  /**
   * The view should be the root of an already inflated item_new_target_plaza tree.
   */
  public static ItemNewTargetPlazaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewTargetPlazaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewTargetPlazaBinding)bind(component, view, R.layout.item_new_target_plaza);
  }
}
