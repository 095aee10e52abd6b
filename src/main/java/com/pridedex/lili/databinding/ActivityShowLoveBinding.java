/*
 * Typed data-binding entry points for the show-love layout. Each inflate and bind overload sends
 * this layout id and a binding component to the inflateInternal or bind of the library, then
 * returns the result as this type. The class declares no fields, so through this type callers
 * reach only what ViewDataBinding itself provides.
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
 * Binding for R.layout.activity_show_love. No code reads views of it through the binding.
 */
public abstract class ActivityShowLoveBinding extends ViewDataBinding {
  /**
   * The base class sizes its tracking of observed fields by the local field count.
   */
  public ActivityShowLoveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityShowLoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id; the explicit type argument types the result.
    return ViewDataBinding.<ActivityShowLoveBinding>inflateInternal(inflater, R.layout.activity_show_love, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShowLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ActivityShowLoveBinding>inflateInternal(inflater, R.layout.activity_show_love, null, false, component);
  }

  public static ActivityShowLoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowLoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (ActivityShowLoveBinding)bind(component, view, R.layout.activity_show_love);
  }
}
