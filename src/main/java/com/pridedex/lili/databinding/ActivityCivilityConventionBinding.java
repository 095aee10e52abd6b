/*
 * Declares the data binding type for activity_civility_convention, holding an included title
 * binding and two TextViews as public final fields, plus static factories. Overloads without a
 * component call DataBindingUtil.getDefaultComponent() and forward its result. Every path reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the concrete
 * subclass supplies the views from the mapped tree.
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
 * Civility convention page: the title bar and the two text blocks.
 */
public abstract class ActivityCivilityConventionBinding extends ViewDataBinding {
  /**
   * This is the binding of the included common_title layout, not a plain view. The concrete class
   * registers it as contained and observes it as a field.
   */
  @NonNull
  public final CommonTitleBinding beh24;

  @NonNull
  public final TextView rbkpf6;

  @NonNull
  public final TextView ry09;

  /**
   * The subclass passes its observed field count, which is one here for the included title, along
   * with views already mapped from the tree.
   */
  public ActivityCivilityConventionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBinding beh24, TextView rbkpf6, TextView ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.rbkpf6 = rbkpf6;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCivilityConventionBinding>inflateInternal(inflater, R.layout.activity_civility_convention, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the root is left detached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityCivilityConventionBinding>inflateInternal(inflater, R.layout.activity_civility_convention, null, false, component);
  }

  public static ActivityCivilityConventionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCivilityConventionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding by layout id, so the cast matches the
    // activity_civility_convention id passed in.
    return (ActivityCivilityConventionBinding)bind(component, view, R.layout.activity_civility_convention);
  }
}
