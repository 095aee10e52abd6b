/*
 * Declares the typed view fields for the activity_intimacy_achievement layout, along with the
 * static calls that create them from that layout id. The inflate overloads without a component
 * pass the library default, and all of them end in inflateInternal. bind wraps a view that is
 * already inflated, and ActivityIntimacyAchievementBindingImpl supplies the two fields from its
 * mapped views.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * Intimacy achievements: back button and the achievement grid.
 */
public abstract class ActivityIntimacyAchievementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView beh24;

  @NonNull
  public final RecyclerView ry09;

  /**
   * The Impl passes 0 for _localFieldCount because nothing here is observed; it takes beh24 from
   * slot 1 and ry09 from slot 2.
   */
  public ActivityIntimacyAchievementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView beh24, RecyclerView ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntimacyAchievementBinding>inflateInternal(inflater, R.layout.activity_intimacy_achievement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntimacyAchievementBinding>inflateInternal(inflater, R.layout.activity_intimacy_achievement, null, false, component);
  }

  public static ActivityIntimacyAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntimacyAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_intimacy_achievement.
    return (ActivityIntimacyAchievementBinding)bind(component, view, R.layout.activity_intimacy_achievement);
  }
}
