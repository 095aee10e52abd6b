/*
 * Creates bindings for the popup_show_love_set layout, which exposes only its root. The inflate
 * overloads that take no component pass the default DataBindingUtil component and end in
 * inflateInternal with the layout id. The bind overloads resolve an existing root view against the
 * same id and cast the result.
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
 * Binding for R.layout.popup_show_love_set. No code reads views of it through the binding.
 */
public abstract class PopupShowLoveSetBinding extends ViewDataBinding {
  /**
   * Holds no view fields, so the subclass passes only the component, the root and a field count of
   * 0.
   */
  public PopupShowLoveSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupShowLoveSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupShowLoveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupShowLoveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupShowLoveSetBinding>inflateInternal(inflater, R.layout.popup_show_love_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupShowLoveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the tree is returned detached, and the caller must add its root to a window
    // or container.
    return ViewDataBinding.<PopupShowLoveSetBinding>inflateInternal(inflater, R.layout.popup_show_love_set, null, false, component);
  }

  public static PopupShowLoveSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupShowLoveSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a popup_show_love_set tree.
    return (PopupShowLoveSetBinding)bind(component, view, R.layout.popup_show_love_set);
  }
}
