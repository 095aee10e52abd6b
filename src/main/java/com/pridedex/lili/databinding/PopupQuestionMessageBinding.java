/*
 * Exposes the two views of popup_question_message, the EditText etContent and the TextView
 * tvSubmit, as final fields the subclass fills after mapping them by id. All inflate and bind
 * overloads reach ViewDataBinding with this layout id. Those without a component argument use
 * DataBindingUtil's default component.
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
 * Complaint and suggestion dialog: message input and submit button.
 */
public abstract class PopupQuestionMessageBinding extends ViewDataBinding {
  /**
   * Holds the EditText with id et_content, taken from slot 1 by the subclass.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Holds the TextView with id tv_submit, taken from slot 2.
   */
  @NonNull
  public final TextView tvSubmit;

  public PopupQuestionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      TextView tvSubmit) {
    // Runs before the fields are assigned, so neither view is set yet while ViewDataBinding's
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupQuestionMessageBinding>inflateInternal(inflater, R.layout.popup_question_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root comes back detached for the caller to place, and no
    // parent layout params are applied.
    return ViewDataBinding.<PopupQuestionMessageBinding>inflateInternal(inflater, R.layout.popup_question_message, null, false, component);
  }

  public static PopupQuestionMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupQuestionMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupQuestionMessageBinding)bind(component, view, R.layout.popup_question_message);
  }
}
