/*
 * Offers static inflate and bind factories that return a binding for the flash sale popup layout;
 * the type declares no view fields. Overloads without a component argument use DataBindingUtil's
 * default one and delegate to the deprecated overloads, which give the layout id to
 * inflateInternal or the base bind.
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
 * Binding for R.layout.popup_flash_sale. FlashSaleDialog finds the views by id.
 */
public abstract class PopupFlashSaleBinding extends ViewDataBinding {
  /**
   * Passes the component, root and local field count straight to the base class.
   */
  public PopupFlashSaleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupFlashSaleBinding>inflateInternal(inflater, R.layout.popup_flash_sale, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupFlashSaleBinding>inflateInternal(inflater, R.layout.popup_flash_sale, null, false, component);
  }

  public static PopupFlashSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupFlashSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result to this type.
    return (PopupFlashSaleBinding)bind(component, view, R.layout.popup_flash_sale);
  }
}
