/*
 * Exposes the three views of popup_question_feedback_commit as final fields, received from the
 * subclass after it maps them by id: an EditText, etContent, and two TextViews, tvService and
 * tvSubmit. All static inflate and bind overloads reach ViewDataBinding with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Order feedback dialog: problem description, online-service link and submit button.
 */
public abstract class PopupQuestionFeedbackCommitBinding extends ViewDataBinding {
  /**
   * Holds the EditText with id et_content, set once in the constructor and never reassigned.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Holds the TextView with id tv_service, taken from slot 2 of the subclass's mapped array.
   */
  @NonNull
  public final TextView tvService;

  /**
   * Holds the TextView with id tv_submit, taken from slot 3.
   */
  @NonNull
  public final TextView tvSubmit;

  /**
   * The two TextView parameters share a type, so passing tvService and tvSubmit in swapped order
   * would still compile and assign each view to the other field.
   */
  public PopupQuestionFeedbackCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      TextView tvService,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvService = tvService;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static PopupQuestionFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupQuestionFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupQuestionFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupQuestionFeedbackCommitBinding>inflateInternal(inflater, R.layout.popup_question_feedback_commit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupQuestionFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupQuestionFeedbackCommitBinding>inflateInternal(inflater, R.layout.popup_question_feedback_commit, null, false, component);
  }

  public static PopupQuestionFeedbackCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupQuestionFeedbackCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a popup_question_feedback_commit tree.
    return (PopupQuestionFeedbackCommitBinding)bind(component, view, R.layout.popup_question_feedback_commit);
  }
}
