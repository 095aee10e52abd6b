/*
 * Declares the typed view fields for the activity_feedback_question layout, along with the static
 * calls that create them from that layout id. The inflate overloads that take no component pass
 * the library default, and every inflate path ends in inflateInternal. bind wraps a view that is
 * already inflated. The fields are final and set once in the constructor, and
 * ActivityFeedbackQuestionBindingImpl fills them from the views it maps.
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
import com.youth.banner.Banner;

/**
 * Help and feedback page: banner, question categories, hot questions and the feedback entries.
 */
public abstract class ActivityFeedbackQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView bdob2;

  @NonNull
  public final Banner beh24;

  @NonNull
  public final RecyclerView cc7d;

  @NonNull
  public final TextView ey26;

  @NonNull
  public final TextView ibov6b;

  /**
   * An included layout, held as its own binding rather than as a view; the Impl reads it from slot
   * 1 and links it so its updates run with this binding.
   */
  @NonNull
  public final CommonTitleBinding joab;

  @NonNull
  public final TextView rbkpf6;

  @NonNull
  public final TextView rhrm19;

  @NonNull
  public final TextView ry09;

  /**
   * _localFieldCount is the number of observed slots the base class sets aside; the Impl passes 1,
   * which covers the title bar binding.
   */
  public ActivityFeedbackQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bdob2, Banner beh24, RecyclerView cc7d, TextView ey26, TextView ibov6b,
      CommonTitleBinding joab, TextView rbkpf6, TextView rhrm19, TextView ry09) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bdob2 = bdob2;
    this.beh24 = beh24;
    this.cc7d = cc7d;
    this.ey26 = ey26;
    this.ibov6b = ibov6b;
    this.joab = joab;
    this.rbkpf6 = rbkpf6;
    this.rhrm19 = rhrm19;
    this.ry09 = ry09;
  }

  @NonNull
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: this passes the default component, and that overload calls inflateInternal with a
    // null root and attachToRoot false, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackQuestionBinding>inflateInternal(inflater, R.layout.activity_feedback_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackQuestionBinding>inflateInternal(inflater, R.layout.activity_feedback_question, null, false, component);
  }

  public static ActivityFeedbackQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this binding type for activity_feedback_question,
    // so the view must have been inflated from that layout.
    return (ActivityFeedbackQuestionBinding)bind(component, view, R.layout.activity_feedback_question);
  }
}
