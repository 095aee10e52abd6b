/*
 * Turns an inflated popup_question_feedback_commit tree into a binding. The static table sends
 * et_content, tv_service and tv_submit to slots 1 to 3, and mapBindings fills a four-slot array.
 * The private constructor passes those slots to the parent's fields and keeps slot 0 as the root;
 * only mDirtyFlags changes after that, under the instance lock.
 */
package com.pridedex.lili.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

/**
 * Concrete popup_question_feedback_commit binding. It has no variables, so a binding pass only clears the dirty flags.
 */
public class PopupQuestionFeedbackCommitBindingImpl extends PopupQuestionFeedbackCommitBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The value stored for each id is its slot number; slot 0 belongs to the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_content, 1);
    sViewsWithIds.put(R.id.tv_service, 2);
    sViewsWithIds.put(R.id.tv_submit, 3);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public PopupQuestionFeedbackCommitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 4 is the root plus three ids; an id given slot 4 would need this size raised to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PopupQuestionFeedbackCommitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two TextView casts rely on slot order: slot 2 goes to tvService and slot 3 to tvSubmit,
    // matching the parent's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
