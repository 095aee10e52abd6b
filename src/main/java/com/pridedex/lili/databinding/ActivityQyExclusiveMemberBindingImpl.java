/*
 * Implements the exclusive-member binding by mapping the inflated tree into eleven slots: the root
 * ConstraintLayout at 0 and the ten id'd views at 1 to 10. There are no includes, variables or
 * observed fields, so the only state is mDirtyFlags. invalidateAll sets it to 0x1, and
 * executeBindings clears it without any view work to do.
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
 * Concrete activity_qy_exclusive_member binding. It has no variables, so a binding pass only clears the dirty flags.
 */
public class ActivityQyExclusiveMemberBindingImpl extends ActivityQyExclusiveMemberBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so every slot after 0 comes from the id table below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order, while the constructor reads them in field order; for
    // example, slot 10 (pay_hint) becomes payHint.
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.price_text, 3);
    sViewsWithIds.put(R.id.video_card_text, 4);
    sViewsWithIds.put(R.id.intimacy_progress, 5);
    sViewsWithIds.put(R.id.intimacy_text, 6);
    sViewsWithIds.put(R.id.benefit_hint, 7);
    sViewsWithIds.put(R.id.cta_button, 8);
    sViewsWithIds.put(R.id.cta_text, 9);
    sViewsWithIds.put(R.id.pay_hint, 10);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityQyExclusiveMemberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is one root slot plus the ten ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityQyExclusiveMemberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields means nothing observable is tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings read on the root; setRootTag then attaches this binding to the
    // root view.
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
  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
