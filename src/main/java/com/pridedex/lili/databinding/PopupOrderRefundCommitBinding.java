/*
 * Exposes the popup_order_refund_commit views as the final fields beh24 and rbkpf6. The
 * constructor receives them from the subclass after it maps them by id. All static inflate and
 * bind overloads route to ViewDataBinding with this layout id, and those without a component
 * argument use DataBindingUtil's default component.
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
 * Order refund dialog: reason input and submit button.
 */
public abstract class PopupOrderRefundCommitBinding extends ViewDataBinding {
  /**
   * Holds the EditText found by id beh24; it is final and set once, so it stays the same object
   * for the binding's life.
   */
  @NonNull
  public final EditText beh24;

  /**
   * Holds the TextView found by id rbkpf6, set the same way as beh24.
   */
  @NonNull
  public final TextView rbkpf6;

  /**
   * PopupOrderRefundCommitBindingImpl supplies both views from slots 1 and 2 of its mapped array.
   */
  public PopupOrderRefundCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText beh24, TextView rbkpf6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.rbkpf6 = rbkpf6;
  }

  @NonNull
  public static PopupOrderRefundCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupOrderRefundCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupOrderRefundCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupOrderRefundCommitBinding>inflateInternal(inflater, R.layout.popup_order_refund_commit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupOrderRefundCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupOrderRefundCommitBinding>inflateInternal(inflater, R.layout.popup_order_refund_commit, null, false, component);
  }

  public static PopupOrderRefundCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupOrderRefundCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a popup_order_refund_commit tree.
    return (PopupOrderRefundCommitBinding)bind(component, view, R.layout.popup_order_refund_commit);
  }
}
