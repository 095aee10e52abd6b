/*
 * Turns a root view into a working activity_feedback_question binding. The public constructor maps
 * the layout's tagged views into a ten-slot array. The private constructor casts each slot into
 * the parent's fields, links the title bar and ends with invalidateAll. mDirtyFlags is only read
 * and written while holding the instance lock, and bit 0x1 tracks title bar changes while 0x2 asks
 * for a full rebind.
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
 * Concrete activity_feedback_question binding. It has no variables; the included title bar is bound in turn and its
 * pending work counts as this binding's.
 */
public class ActivityFeedbackQuestionBindingImpl extends ActivityFeedbackQuestionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root LinearLayout, 1 is the common_title include placed directly in it,
    // and 2 to 9 are the views with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"common_title"},
        new int[] {1},
        new int[] {R.layout.common_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.beh24, 2);
    sViewsWithIds.put(R.id.ey26, 3);
    sViewsWithIds.put(R.id.ry09, 4);
    sViewsWithIds.put(R.id.rbkpf6, 5);
    sViewsWithIds.put(R.id.bdob2, 6);
    sViewsWithIds.put(R.id.cc7d, 7);
    sViewsWithIds.put(R.id.ibov6b, 8);
    sViewsWithIds.put(R.id.rhrm19, 9);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityFeedbackQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityFeedbackQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must follow the slot numbers above. For example, R.id.bdob2 was put at 6, so
    // bindings[6] becomes the bdob2 TextView; a different order would cast a view to the wrong
    // type.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[6]
        , (com.youth.banner.Banner) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.pridedex.lili.databinding.CommonTitleBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    // Links the title bar so that its rebind requests go up to this binding instead of being
    // scheduled on their own.
    setContainedBinding(this.joab);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This sets 0x2 outright rather than OR-ing it, so any earlier 0x1 bit is dropped; a full
      // rebind covers it anyway.
      mDirtyFlags = 0x2L;
    }
    joab.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The title bar is checked outside the lock, so a pending update there alone still makes this
    // return true.
    if (joab.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    joab.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the title bar; any other id falls through and reports no change.
      case 0 :
        return onChangeJoab((com.pridedex.lili.databinding.CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeJoab(com.pridedex.lili.databinding.CommonTitleBinding Joab, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are reset before the title bar runs, so a change it reports during its own pass
      // sets 0x1 again and is kept for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(joab);
  }
  /**
   * invalidateAll replaces this start value at the end of the constructor, because field
   * initializers run before the rest of the constructor body.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
