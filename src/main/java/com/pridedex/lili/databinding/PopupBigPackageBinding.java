/*
 * Abstract data-binding class for the popup_big_package layout, holding final references to 23
 * views made up of text fields, images, two plain Views and several LinearLayout sections. The
 * static inflate and bind methods route every call to ViewDataBinding.inflateInternal or bind with
 * R.layout.popup_big_package, so the framework builds the concrete subclass that calls this
 * constructor. The overloads that take no component supply DataBindingUtil.getDefaultComponent().
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

public abstract class PopupBigPackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyTimeText;

  @NonNull
  public final TextView firstContentText;

  @NonNull
  public final ImageView icImg;

  @NonNull
  public final ImageView closeImg;

  /**
   * This field is typed as a plain View, so only View methods such as visibility or background
   * changes are available without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View footer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout firstItemLayout;

  @NonNull
  public final LinearLayout secondItemLayout;

  @NonNull
  public final LinearLayout fourthItemLayout;

  @NonNull
  public final LinearLayout shopLayout;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView firstMoneyText;

  @NonNull
  public final TextView secondMoneyText;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView fourthContentText;

  @NonNull
  public final TextView fourthMoneyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout likeMoneyLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Arguments are bound by position, and many share the TextView or LinearLayout type, so a
   * swapped pair compiles and assigns the wrong view to a field.
   */
  public PopupBigPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyTimeText, TextView firstContentText, ImageView icImg, ImageView closeImg,
      View background, View footer, LinearLayout bottomLayout, LinearLayout firstItemLayout,
      LinearLayout secondItemLayout, LinearLayout fourthItemLayout, LinearLayout shopLayout,
      LinearLayout payLayout, LinearLayout likeLayout, TextView payText,
      TextView firstMoneyText, TextView secondMoneyText, TextView shopText, TextView likeText,
      TextView fourthContentText, TextView fourthMoneyText, TextView titleText,
      LinearLayout likeMoneyLayout, LinearLayout contentLayout) {
    // The local field count passed here tells the base class how many observable fields it must
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTimeText = buyTimeText;
    this.firstContentText = firstContentText;
    this.icImg = icImg;
    this.closeImg = closeImg;
    this.background = background;
    this.footer = footer;
    this.bottomLayout = bottomLayout;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.fourthItemLayout = fourthItemLayout;
    this.shopLayout = shopLayout;
    this.payLayout = payLayout;
    this.likeLayout = likeLayout;
    this.payText = payText;
    this.firstMoneyText = firstMoneyText;
    this.secondMoneyText = secondMoneyText;
    this.shopText = shopText;
    this.likeText = likeText;
    this.fourthContentText = fourthContentText;
    this.fourthMoneyText = fourthMoneyText;
    this.titleText = titleText;
    this.likeMoneyLayout = likeMoneyLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and with attachToRoot true and a non-null root the inflated
    // popup is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_big_package and creates its binding in one step through the
    // framework.
    return ViewDataBinding.<PopupBigPackageBinding>inflateInternal(inflater, R.layout.popup_big_package, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means there is no parent view, so the caller must add the returned
    // root itself.
    return ViewDataBinding.<PopupBigPackageBinding>inflateInternal(inflater, R.layout.popup_big_package, null, false, component);
  }

  public static PopupBigPackageBinding bind(@NonNull View view) {
    // Meant for a view already inflated elsewhere, which should be the root of popup_big_package.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBigPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework's generic binding to this type.
    return (PopupBigPackageBinding)bind(component, view, R.layout.popup_big_package);
  }
}
