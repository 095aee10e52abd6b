/*
 * Gives typed access to the views of the popup_report layout and the ways to create that access.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.popup_report, and
 * each bind overload ends in the base class's bind lookup. The concrete subclass then fills the
 * three view fields from the inflated tree.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Report dialog: reason choices, optional description and submit button.
 */
public abstract class PopupReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Called by the concrete subclass with views it has already found by id; the base keeps the root
   * and the observable-field count.
   */
  public PopupReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      RadioGroup rgReason,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.rgReason = rgReason;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: this route ends in inflateInternal with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupReportBinding>inflateInternal(inflater, R.layout.popup_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupReportBinding>inflateInternal(inflater, R.layout.popup_report, null, false, component);
  }

  public static PopupReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a popup_report tree; the base bind resolves it against that layout
    // id, and the result is cast to this type.
    return (PopupReportBinding)bind(component, view, R.layout.popup_report);
  }
}
