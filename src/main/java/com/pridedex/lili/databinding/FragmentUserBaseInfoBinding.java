/*
 * Exposes the five views of the user base info layout as typed final fields and offers static
 * factories that either inflate that layout or attach to an already inflated root. Every inflate
 * overload funnels into inflateInternal with the layout id, and every bind overload into the base
 * bind. The shorter forms fill in DataBindingUtil's default component. The concrete subclass
 * decides which inflated view lands in which field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * User profile tab: nickname, follow button, basic info, description and the info grid.
 */
public abstract class FragmentUserBaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Assigns the views the subclass pulled out of the inflated tree; the fields are final, so a
   * binding keeps the same view objects for its whole life.
   */
  public FragmentUserBaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvDescription, TextView tvFollow, TextView tvNickname,
      TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvUserInfo = tvUserInfo;
  }

  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against one and the
    // caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBaseInfoBinding>inflateInternal(inflater, R.layout.fragment_user_base_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBaseInfoBinding>inflateInternal(inflater, R.layout.fragment_user_base_info, null, false, component);
  }

  /**
   * Expects the root view of an already inflated copy of this layout, not a child of it.
   */
  public static FragmentUserBaseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBaseInfoBinding)bind(component, view, R.layout.fragment_user_base_info);
  }
}
