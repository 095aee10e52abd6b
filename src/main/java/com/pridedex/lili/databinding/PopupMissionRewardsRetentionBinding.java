/*
 * Gives typed entry points for popup_mission_rewards_retention, with no view fields. The inflate
 * overloads create the tree through ViewDataBinding.inflateInternal, and the bind overloads attach
 * a binding to a tree made elsewhere, each with this layout id. Unless a component is given,
 * DataBindingUtil's default component is used.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Binding for R.layout.popup_mission_rewards_retention. MissionrewardRetentionPopup finds the views by id.
 */
public abstract class PopupMissionRewardsRetentionBinding extends ViewDataBinding {
  public PopupMissionRewardsRetentionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Forwards the root and the observable field count; this class keeps no state of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupMissionRewardsRetentionBinding>inflateInternal(inflater, R.layout.popup_mission_rewards_retention, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and no parent layout params
    // apply to it.
    return ViewDataBinding.<PopupMissionRewardsRetentionBinding>inflateInternal(inflater, R.layout.popup_mission_rewards_retention, null, false, component);
  }

  public static PopupMissionRewardsRetentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMissionRewardsRetentionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a popup_mission_rewards_retention tree so the cast to this
    // type holds.
    return (PopupMissionRewardsRetentionBinding)bind(component, view, R.layout.popup_mission_rewards_retention);
  }
}
