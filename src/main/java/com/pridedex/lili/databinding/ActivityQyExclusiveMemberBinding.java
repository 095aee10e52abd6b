/*
 * Declares the data-binding base type for the exclusive-member layout. It holds ten views: the top
 * bar and close button, price and video-card text, an intimacy progress bar with its label,
 * benefit and pay hints, and the call-to-action frame with its text. Every inflate and bind
 * overload resolves to ViewDataBinding's internal helpers with
 * R.layout.activity_qy_exclusive_member, filling in the default component when none is passed. The
 * concrete Impl supplies the views once through the constructor.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Exclusive member page: top bar with close button, price, video cards, intimacy progress and the call to action.
 */
public abstract class ActivityQyExclusiveMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView benefitHint;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout ctaButton;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ProgressBar intimacyProgress;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView payHint;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView videoCardText;

  /**
   * Arguments are in alphabetical field order, not layout order; the Impl maps each from its
   * bindings slot, for example benefitHint from slot 7.
   */
  public ActivityQyExclusiveMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView benefitHint, ImageView closeButton, FrameLayout ctaButton,
      TextView ctaText, ProgressBar intimacyProgress, TextView intimacyText, TextView payHint,
      TextView priceText, FrameLayout topBar, TextView videoCardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitHint = benefitHint;
    this.closeButton = closeButton;
    this.ctaButton = ctaButton;
    this.ctaText = ctaText;
    this.intimacyProgress = intimacyProgress;
    this.intimacyText = intimacyText;
    this.payHint = payHint;
    this.priceText = priceText;
    this.topBar = topBar;
    this.videoCardText = videoCardText;
  }

  @NonNull
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes through to the four-argument form with the default component, which is where
    // inflation actually happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQyExclusiveMemberBinding>inflateInternal(inflater, R.layout.activity_qy_exclusive_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return ViewDataBinding.<ActivityQyExclusiveMemberBinding>inflateInternal(inflater, R.layout.activity_qy_exclusive_member, null, false, component);
  }

  public static ActivityQyExclusiveMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQyExclusiveMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the concrete binding through the layout id; the view must come from
    // R.layout.activity_qy_exclusive_member for the cast to hold.
    return (ActivityQyExclusiveMemberBinding)bind(component, view, R.layout.activity_qy_exclusive_member);
  }
}
