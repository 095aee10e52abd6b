/*
 * Typed data-binding entry points for the super-value layout, exposing the binding of an included
 * title layout as beh24 and three TextViews. Each inflate and bind overload passes this layout id
 * and a binding component to the library, which builds the concrete binding. The constructor
 * stores the four references once, and they never change afterwards.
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
 * Super value offer page: title bar, the two offer texts and the buy button.
 */
public abstract class ActivitySuperValueBinding extends ViewDataBinding {
  /**
   * A nested binding of the included common title layout, not a view.
   */
  @NonNull
  public final CommonTitleBinding beh24;

  @NonNull
  public final TextView ey26;

  @NonNull
  public final TextView rbkpf6;

  @NonNull
  public final TextView ry09;

  /**
   * The parameters follow the alphabetical order of the fields; the concrete subclass fills them
   * from slot indices that are not in that order.
   */
  public ActivitySuperValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBinding beh24, TextView ey26, TextView rbkpf6, TextView ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.ey26 = ey26;
    this.rbkpf6 = rbkpf6;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component of DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id.
    return ViewDataBinding.<ActivitySuperValueBinding>inflateInternal(inflater, R.layout.activity_super_value, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<ActivitySuperValueBinding>inflateInternal(inflater, R.layout.activity_super_value, null, false, component);
  }

  public static ActivitySuperValueBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view; the result is cast to
    // this type.
    return (ActivitySuperValueBinding)bind(component, view, R.layout.activity_super_value);
  }
}
