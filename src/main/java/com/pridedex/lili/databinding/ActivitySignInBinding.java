/*
 * Typed data-binding entry points for the sign-in layout, exposing its list and the binding of its
 * included toolbar layout. Each inflate and bind overload passes this layout id and a binding
 * component to the library, which inflates or maps the tree and builds the concrete binding. The
 * two references are set once, through the constructor.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * Daily sign-in page: toolbar and the list of days.
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSignIn;

  /**
   * A nested binding rather than a view: the toolbar layout is included in this one, and its views
   * are reached through this object.
   */
  @NonNull
  public final ViewToolbarBinding titleBar;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the concrete subclass
   * passes 1, for this title bar.
   */
  public ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSignIn, ViewToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSignIn = rvSignIn;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component of DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view; the result is cast to
    // this type.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
