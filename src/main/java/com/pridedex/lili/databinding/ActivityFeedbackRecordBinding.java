/*
 * Declares the typed view fields for the activity_feedback_record layout, along with the static
 * calls that create them from that layout id. Creation goes through the library's inflateInternal
 * or bind, using the default binding component unless one is passed.
 * ActivityFeedbackRecordBindingImpl fills the fields from its mapped views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wcn.yinian.R;

/**
 * Feedback record list: title bar, empty view and the refreshable list.
 */
public abstract class ActivityFeedbackRecordBinding extends ViewDataBinding {
  /**
   * An included layout, held as its own binding; the Impl takes it from slot 1 and links it so its
   * work runs in this binding's passes.
   */
  @NonNull
  public final CommonTitleBinding beh24;

  @NonNull
  public final TextView ey26;

  @NonNull
  public final SmartRefreshLayout rbkpf6;

  @NonNull
  public final RecyclerView ry09;

  /**
   * The fields are final and set only here; the Impl passes the views from slots 1 to 4 in this
   * order.
   */
  public ActivityFeedbackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBinding beh24, TextView ey26, SmartRefreshLayout rbkpf6, RecyclerView ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.ey26 = ey26;
    this.rbkpf6 = rbkpf6;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with a null root it stays detached
    // whatever the flag says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackRecordBinding>inflateInternal(inflater, R.layout.activity_feedback_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackRecordBinding>inflateInternal(inflater, R.layout.activity_feedback_record, null, false, component);
  }

  public static ActivityFeedbackRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_feedback_record, so that the library
    // hands back this binding type.
    return (ActivityFeedbackRecordBinding)bind(component, view, R.layout.activity_feedback_record);
  }
}
