/*
 * Abstract data-binding class for the item_video layout that keeps final references to 21 views
 * and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_video, and the framework then builds
 * ItemVideoBindingImpl, whose constructor fills these fields from its mapped view array. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.foundation.base.widget.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.wcn.yinian.R;
import com.yc.video.ui.view.CustomPrepareView;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivGreet;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVieoCall;

  @NonNull
  public final LinearLayout llCallVideo;

  @NonNull
  public final LinearLayout llGreet;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final CustomPrepareView prepareView;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final DrawableTextView tvGreet;

  @NonNull
  public final DrawableTextView tvLike;

  @NonNull
  public final TextView tvNoFollowTip;

  @NonNull
  public final TextView tvTjUserSlogan;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserInfoName;

  @NonNull
  public final View viewClick;

  @NonNull
  public final Guideline xyBNavGuide;

  /**
   * Views arrive by position. Arguments of the same type, such as the many TextViews, could be
   * swapped and still compile, wiring the wrong view to a field, so the order must match the casts
   * in ItemVideoBindingImpl.
   */
  public ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivGreet, ShapeableImageView ivHeader, ImageView ivLike,
      ImageView ivStart, ImageView ivVieoCall, LinearLayout llCallVideo, LinearLayout llGreet,
      LinearLayout llLike, FrameLayout playerContainer, CustomPrepareView prepareView,
      RelativeLayout rlUserInfo, TextView tvFee, DrawableTextView tvGreet, DrawableTextView tvLike,
      TextView tvNoFollowTip, TextView tvTjUserSlogan, TextView tvUserDesc,
      TextView tvUserInfoName, View viewClick, Guideline xyBNavGuide) {
    // ItemVideoBindingImpl passes 0 for the local field count, so no observable fields are
    // registered for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivGreet = ivGreet;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.ivStart = ivStart;
    this.ivVieoCall = ivVieoCall;
    this.llCallVideo = llCallVideo;
    this.llGreet = llGreet;
    this.llLike = llLike;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.rlUserInfo = rlUserInfo;
    this.tvFee = tvFee;
    this.tvGreet = tvGreet;
    this.tvLike = tvLike;
    this.tvNoFollowTip = tvNoFollowTip;
    this.tvTjUserSlogan = tvTjUserSlogan;
    this.tvUserDesc = tvUserDesc;
    this.tvUserInfoName = tvUserInfoName;
    this.viewClick = viewClick;
    this.xyBNavGuide = xyBNavGuide;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument form with the default component, and when attachToRoot is true
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_video and binds it in one step, and with a null root there is no
    // parent to attach to.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating one, and that view should be the
   * root of an item_video layout.
   */
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the framework's generic binding result to this type.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
