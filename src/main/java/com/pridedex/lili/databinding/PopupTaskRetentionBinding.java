/*
 * Exposes the edit and leave text views of the popup_task_retention layout and the ways to obtain
 * them. Each inflate overload reaches inflateInternal with R.layout.popup_task_retention, filling
 * in DataBindingUtil's default component when none is given. Each bind overload resolves an
 * existing root. The concrete subclass then passes the two mapped views to this constructor.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Task retention dialog: leave or go on editing.
 */
public abstract class PopupTaskRetentionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLeave;

  /**
   * tvEdit comes from slot 1 and tvLeave from slot 2. Both are TextViews, so the argument order
   * must stay in step with the subclass.
   */
  public PopupTaskRetentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEdit,
      TextView tvLeave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEdit = tvEdit;
    this.tvLeave = tvLeave;
  }

  @NonNull
  public static PopupTaskRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTaskRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupTaskRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupTaskRetentionBinding>inflateInternal(inflater, R.layout.popup_task_retention, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupTaskRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached: there is no parent and attachToRoot is false.
    return ViewDataBinding.<PopupTaskRetentionBinding>inflateInternal(inflater, R.layout.popup_task_retention, null, false, component);
  }

  public static PopupTaskRetentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTaskRetentionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of popup_task_retention.
    return (PopupTaskRetentionBinding)bind(component, view, R.layout.popup_task_retention);
  }
}
