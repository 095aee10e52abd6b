/*
 * Declares the data binding type for activity_complaint, exposing two RecyclerViews, an EditText,
 * two TextViews and the included title binding as public final fields, plus static factories.
 * Overloads without a component call DataBindingUtil.getDefaultComponent() and forward its result.
 * Every inflate ends in ViewDataBinding.inflateInternal and every bind ends in
 * ViewDataBinding.bind, both keyed by this layout's id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * Complaint and suggestion page: question types, text input with its counter, pictures and submit.
 */
public abstract class ActivityComplaintBinding extends ViewDataBinding {
  @NonNull
  public final TextView bdob2;

  @NonNull
  public final EditText beh24;

  @NonNull
  public final RecyclerView ey26;

  @NonNull
  public final TextView fbvd6;

  @NonNull
  public final RecyclerView rbkpf6;

  /**
   * This is the binding of the included common_title layout rather than a view. The concrete class
   * observes it as its one local field.
   */
  @NonNull
  public final CommonTitleBinding ry09;

  /**
   * Fields arrive in name order, which differs from their slot order in the mapped tree. The
   * caller must therefore pair each slot with the right parameter by type and position.
   */
  public ActivityComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bdob2, EditText beh24, RecyclerView ey26, TextView fbvd6, RecyclerView rbkpf6,
      CommonTitleBinding ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bdob2 = bdob2;
    this.beh24 = beh24;
    this.ey26 = ey26;
    this.fbvd6 = fbvd6;
    this.rbkpf6 = rbkpf6;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintBinding>inflateInternal(inflater, R.layout.activity_complaint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root detached and without parent layout params.
    return ViewDataBinding.<ActivityComplaintBinding>inflateInternal(inflater, R.layout.activity_complaint, null, false, component);
  }

  public static ActivityComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by layout id, so the cast matches the activity_complaint id given
    // here.
    return (ActivityComplaintBinding)bind(component, view, R.layout.activity_complaint);
  }
}
