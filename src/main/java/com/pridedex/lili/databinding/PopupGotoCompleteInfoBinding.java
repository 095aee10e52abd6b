/*
 * Gives typed entry points for popup_goto_complete_info. The two public inflate overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with this layout id; bind works the same way over a view already
 * inflated. No view field or variable is exposed, so callers get only the root and the binding
 * lifecycle.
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
 * Binding for R.layout.popup_goto_complete_info. No code reads views of it through the binding.
 */
public abstract class PopupGotoCompleteInfoBinding extends ViewDataBinding {
  public PopupGotoCompleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes the observable field count up to ViewDataBinding, which sizes its listener table from
    // it; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added under root, and the binding of the inflated
    // layout is still returned rather than the parent.
    return ViewDataBinding.<PopupGotoCompleteInfoBinding>inflateInternal(inflater, R.layout.popup_goto_complete_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupGotoCompleteInfoBinding>inflateInternal(inflater, R.layout.popup_goto_complete_info, null, false, component);
  }

  public static PopupGotoCompleteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGotoCompleteInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupGotoCompleteInfoBinding)bind(component, view, R.layout.popup_goto_complete_info);
  }
}
