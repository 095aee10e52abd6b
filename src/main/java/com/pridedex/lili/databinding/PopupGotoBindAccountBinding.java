/*
 * Gives typed entry points for the popup_goto_bind_account layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload wraps a view already
 * built from it. Overloads without a component argument pass DataBindingUtil's default component,
 * and the concrete object comes from a subclass.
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
 * Binding for R.layout.popup_goto_bind_account. No code reads views of it through the binding.
 */
public abstract class PopupGotoBindAccountBinding extends ViewDataBinding {
  public PopupGotoBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // PopupGotoBindAccountBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupGotoBindAccountBinding>inflateInternal(inflater, R.layout.popup_goto_bind_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and no parent layout params
    // are applied to it; the caller must add it to a view or window.
    return ViewDataBinding.<PopupGotoBindAccountBinding>inflateInternal(inflater, R.layout.popup_goto_bind_account, null, false, component);
  }

  public static PopupGotoBindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGotoBindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a popup_goto_bind_account tree.
    return (PopupGotoBindAccountBinding)bind(component, view, R.layout.popup_goto_bind_account);
  }
}
