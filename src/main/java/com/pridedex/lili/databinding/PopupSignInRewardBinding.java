/*
 * Exposes the three text views of the popup_sign_in_reward layout and creates them from a layout
 * or an existing root. The inflate overloads end in inflateInternal with
 * R.layout.popup_sign_in_reward, and the bind overloads resolve an existing root against the same
 * layout id. The concrete subclass fills tvCheck, tvConfirm and tvReward from the mapped tree, in
 * that order.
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
 * Sign-in reward dialog: the reward, a link to where it went and a close button.
 */
public abstract class PopupSignInRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReward;

  /**
   * The three views arrive in slot order 1 to 3, matching the parameter order. Swapping two of
   * them would still compile, because all are TextViews, but would bind the wrong views.
   */
  public PopupSignInRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCheck,
      TextView tvConfirm,
      TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheck = tvCheck;
    this.tvConfirm = tvConfirm;
    this.tvReward = tvReward;
  }

  @NonNull
  public static PopupSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload equal to the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupSignInRewardBinding>inflateInternal(inflater, R.layout.popup_sign_in_reward, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupSignInRewardBinding>inflateInternal(inflater, R.layout.popup_sign_in_reward, null, false, component);
  }

  public static PopupSignInRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSignInRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The root must come from popup_sign_in_reward.
    return (PopupSignInRewardBinding)bind(component, view, R.layout.popup_sign_in_reward);
  }
}
