/*
 * Gives typed access to four views of activity_tc_vip_center: a RecyclerView, two TextViews and an
 * ImageView. The generated subclass sets them once through the constructor, and they are final
 * after that. The static inflate and bind overloads create or wrap the view tree for this layout,
 * with the short ones supplying DataBindingUtil's default component.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * VIP center: back button, nickname, the VIP goods grid and the open button.
 */
public abstract class ActivityTcVipCenterBinding extends ViewDataBinding {
  /**
   * Final and marked non-null: each field is assigned once from the mapped views array.
   */
  @NonNull
  public final RecyclerView bdob2;

  @NonNull
  public final TextView fbvd6;

  @NonNull
  public final TextView ibov6b;

  @NonNull
  public final ImageView rbkpf6;

  /**
   * The four views arrive in field order; the subclass picks their slots from the mapped array.
   */
  public ActivityTcVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bdob2, TextView fbvd6, TextView ibov6b, ImageView rbkpf6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bdob2 = bdob2;
    this.fbvd6 = fbvd6;
    this.ibov6b = ibov6b;
    this.rbkpf6 = rbkpf6;
  }

  @NonNull
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root, or whether root only lends layout
    // params.
    return ViewDataBinding.<ActivityTcVipCenterBinding>inflateInternal(inflater, R.layout.activity_tc_vip_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTcVipCenterBinding>inflateInternal(inflater, R.layout.activity_tc_vip_center, null, false, component);
  }

  public static ActivityTcVipCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTcVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library makes for this layout id on view.
    return (ActivityTcVipCenterBinding)bind(component, view, R.layout.activity_tc_vip_center);
  }
}
