/*
 * Holds typed references to the four views and the nested title binding of the
 * activity_tc_add_id_card layout, with static factories that inflate it or bind an existing view.
 * Each factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_tc_add_id_card, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityTcAddIdCardBinding extends ViewDataBinding {
  /**
   * A nested binding for the included common_title layout rather than a View; the subclass links
   * it so invalidation and rebinds reach it.
   */
  @NonNull
  public final CommonTitleBinding titleBinding;

  @NonNull
  public final TextView confirmButton;

  /**
   * Filled from tv_id_card despite the tv prefix, and typed EditText; nameInput likewise comes
   * from tv_name.
   */
  @NonNull
  public final EditText idCardInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView tipText;

  /**
   * Parameters follow the order in which the subclass casts its bindings array: the title at slot
   * 1, then slots 5, 3, 2 and 4.
   */
  public ActivityTcAddIdCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBinding titleBinding, TextView confirmButton,
      EditText idCardInput, EditText nameInput, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBinding = titleBinding;
    this.confirmButton = confirmButton;
    this.idCardInput = idCardInput;
    this.nameInput = nameInput;
    this.tipText = tipText;
  }

  public static ActivityTcAddIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTcAddIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTcAddIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTcAddIdCardBinding)bind(component, view, R.layout.activity_tc_add_id_card);
  }

  @Deprecated
  @NonNull
  public static ActivityTcAddIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTcAddIdCardBinding)inflateInternal(inflater, R.layout.activity_tc_add_id_card, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, leaving the caller to place the root.
   */
  @NonNull
  public static ActivityTcAddIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTcAddIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTcAddIdCardBinding)inflateInternal(inflater, R.layout.activity_tc_add_id_card, null, false, component);
  }
}
