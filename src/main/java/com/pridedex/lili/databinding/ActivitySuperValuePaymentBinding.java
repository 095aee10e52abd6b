/*
 * Typed data-binding entry points for the super-value payment layout, holding an ImageView named
 * beh24 and the binding of the included common title layout named ry09. These names also appear in
 * the super-value binding with the types the other way round, since there beh24 is the title
 * binding. Each inflate and bind overload passes this layout id and a binding component to the
 * library, which builds the concrete binding.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Friend payment page: title bar and the payment QR code.
 */
public abstract class ActivitySuperValuePaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView beh24;

  /**
   * A nested binding of the included common title layout, not a view.
   */
  @NonNull
  public final CommonTitleBinding ry09;

  /**
   * The parameters follow the alphabetical order of the fields; _localFieldCount sizes the
   * observed-field tracking in the base class.
   */
  public ActivitySuperValuePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView beh24, CommonTitleBinding ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component of DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id.
    return ViewDataBinding.<ActivitySuperValuePaymentBinding>inflateInternal(inflater, R.layout.activity_super_value_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<ActivitySuperValuePaymentBinding>inflateInternal(inflater, R.layout.activity_super_value_payment, null, false, component);
  }

  public static ActivitySuperValuePaymentBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperValuePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view; the result is cast to
    // this type.
    return (ActivitySuperValuePaymentBinding)bind(component, view, R.layout.activity_super_value_payment);
  }
}
