/*
 * Typed data-binding entry points for the successful layout, exposing a TextView and the binding
 * of the included toolbar layout. Each inflate and bind overload sends this layout id and a
 * binding component to the library, which builds the concrete binding, and the result is typed as
 * this class. Both references are set once in the constructor.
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
 * Rights center result page: toolbar and the done button.
 */
public abstract class ActivitySuccessfulBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDone;

  /**
   * A nested binding of the included toolbar layout, not a view; the views of the toolbar are
   * reached through it.
   */
  @NonNull
  public final ViewToolbarBinding titleBar;

  /**
   * _localFieldCount sizes the tracking of observed fields in the base class; the concrete
   * subclass passes 1, for the title bar.
   */
  public ActivitySuccessfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDone, ViewToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component of DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id.
    return ViewDataBinding.<ActivitySuccessfulBinding>inflateInternal(inflater, R.layout.activity_successful, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<ActivitySuccessfulBinding>inflateInternal(inflater, R.layout.activity_successful, null, false, component);
  }

  public static ActivitySuccessfulBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessfulBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view; the result is cast to
    // this type.
    return (ActivitySuccessfulBinding)bind(component, view, R.layout.activity_successful);
  }
}
