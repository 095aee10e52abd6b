/*
 * Abstract data binding for the fragment_feedback_record layout that declares no view fields, so
 * callers reach its content only through the root view. Its inflate and bind overloads all end in
 * ViewDataBinding calls with the fragment_feedback_record id. The overloads that take no component
 * use DataBindingUtil's default one.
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
 * Binding for R.layout.fragment_feedback_record. No code reads views of it through the binding.
 */
public abstract class FragmentFeedbackRecordBinding extends ViewDataBinding {
  /**
   * There are no views to store, so this constructor only forwards its arguments to
   * ViewDataBinding.
   */
  public FragmentFeedbackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must not be null for the view to be added to it.
    return ViewDataBinding.<FragmentFeedbackRecordBinding>inflateInternal(inflater, R.layout.fragment_feedback_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackRecordBinding>inflateInternal(inflater, R.layout.fragment_feedback_record, null, false, component);
  }

  public static FragmentFeedbackRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the data binding library builds for the fragment_feedback_record id.
    return (FragmentFeedbackRecordBinding)bind(component, view, R.layout.fragment_feedback_record);
  }
}
