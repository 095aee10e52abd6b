/*
 * Binds the activity_coupon layout: a RelativeLayout root holding a toolbar LinearLayout, an
 * included title bar, a RecyclerView, a SmartRefreshLayout and an extra View. bind looks up each
 * child in a fixed order and throws on the first one that is absent. Both inflate methods end in
 * bind, so instances built through them have every field set. The included title is exposed
 * through its own CommonTitleBinding rather than as a raw view.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wcn.yinian.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearToolbar;

  @NonNull
  public final CommonTitleBinding llTitle;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final SmartRefreshLayout srlCoupon;

  @NonNull
  public final View viewView;

  public ActivityCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearToolbar, @NonNull CommonTitleBinding llTitle,
      @NonNull RecyclerView rvCoupon, @NonNull SmartRefreshLayout srlCoupon,
      @NonNull View viewView) {
    this.rootView = rootView;
    this.linearToolbar = linearToolbar;
    this.llTitle = llTitle;
    this.rvCoupon = rvCoupon;
    this.srlCoupon = srlCoupon;
    this.viewView = viewView;
  }

  /**
   * The lookups are nested so that, when control falls through to the throw, id names the view
   * that was not found. For example, if rv_coupon is absent, id still holds R.id.rv_coupon and the
   * srl_coupon and view_view lookups never run.
   */
  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Tracks which view is being looked up, for the error message
    int id = R.id.linear_toolbar;
    LinearLayout linearToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_toolbar);
    if (linearToolbar != null) {
      id = R.id.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle != null) {
        // ll_title is kept as a CommonTitleBinding, so callers reach the title's children through
        // llTitle.
        CommonTitleBinding binding_llTitle = CommonTitleBinding.bind(llTitle);
        id = R.id.rv_coupon;
        RecyclerView rvCoupon = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_coupon);
        if (rvCoupon != null) {
          id = R.id.srl_coupon;
          SmartRefreshLayout srlCoupon = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView,
              R.id.srl_coupon);
          if (srlCoupon != null) {
            id = R.id.view_view;
            View viewView = ViewBindings.findChildViewById(rootView, R.id.view_view);
            if (viewView != null) {
              // Casting rootView to RelativeLayout requires it to be this layout's root; a view of
              // another type throws ClassCastException.
              return new ActivityCouponBinding((RelativeLayout) rootView, linearToolbar, binding_llTitle,
                  rvCoupon, srlCoupon, viewView);
            }
          }
        }
      }
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach false, so the parent's layout params are generated but
    // the returned view is the layout root rather than the parent; it is added by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params declared on the root are not generated until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
