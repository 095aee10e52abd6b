/*
 * Abstract data binding for the common_title layout, holding its ImageView, two TextViews and
 * FrameLayout as final fields set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the common_title id. The overloads that take no component
 * pass the default one from DataBindingUtil.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Title bar: back button, centred title and an optional text on the right.
 */
public abstract class CommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bdob2;

  @NonNull
  public final TextView fbvd6;

  @NonNull
  public final TextView ibov6b;

  @NonNull
  public final FrameLayout llBack;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The four views arrive already found, so
   * this constructor performs no lookup.
   */
  public CommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bdob2, TextView fbvd6, TextView ibov6b, FrameLayout llBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bdob2 = bdob2;
    this.fbvd6 = fbvd6;
    this.ibov6b = ibov6b;
    this.llBack = llBack;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonTitleBinding>inflateInternal(inflater, R.layout.common_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the view comes back unattached, with no parent to
    // supply layout parameters.
    return ViewDataBinding.<CommonTitleBinding>inflateInternal(inflater, R.layout.common_title, null, false, component);
  }

  public static CommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to build for the view. The result
    // is then cast to this type.
    return (CommonTitleBinding)bind(component, view, R.layout.common_title);
  }
}
