/*
 * Abstract data binding for the common_title_white layout, exposing an ImageView and a TextView as
 * final fields. Every inflate overload reaches inflateInternal with the common_title_white id.
 * Overloads without a component use the default from DataBindingUtil.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * White title bar: back icon and centred title.
 */
public abstract class CommonTitleWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both views are passed in already resolved, and _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  public CommonTitleWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonTitleWhiteBinding>inflateInternal(inflater, R.layout.common_title_white, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<CommonTitleWhiteBinding>inflateInternal(inflater, R.layout.common_title_white, null, false, component);
  }

  public static CommonTitleWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The common_title_white id selects the binding that the data binding library builds for this
    // view, and the result is cast to CommonTitleWhiteBinding.
    return (CommonTitleWhiteBinding)bind(component, view, R.layout.common_title_white);
  }
}
