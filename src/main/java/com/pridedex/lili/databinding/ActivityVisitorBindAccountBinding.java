/*
 * Holds typed references to the activity_visitor_bind_account views: two EditTexts, two TextViews,
 * and the included white title bar as a nested CommonTitleWhiteBinding. The generated subclass
 * supplies all five through the constructor once. The static inflate overloads build the tree and
 * the bind overloads wrap an existing one, with the short forms filling in DataBindingUtil's
 * default component.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Visitor account binding: title bar, phone and code inputs, the code button and the bind button.
 */
public abstract class ActivityVisitorBindAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBind;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * A nested binding for the include rather than a view; its own fields give the title's views.
   */
  @NonNull
  public final CommonTitleWhiteBinding titleBar;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass maps array slots
   * onto them.
   */
  public ActivityVisitorBindAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBind, EditText etCode, EditText etPhone,
      CommonTitleWhiteBinding titleBar, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
  }

  @NonNull
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<ActivityVisitorBindAccountBinding>inflateInternal(inflater, R.layout.activity_visitor_bind_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityVisitorBindAccountBinding>inflateInternal(inflater, R.layout.activity_visitor_bind_account, null, false, component);
  }

  public static ActivityVisitorBindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitorBindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id; view must come from
    // activity_visitor_bind_account.
    return (ActivityVisitorBindAccountBinding)bind(component, view, R.layout.activity_visitor_bind_account);
  }
}
