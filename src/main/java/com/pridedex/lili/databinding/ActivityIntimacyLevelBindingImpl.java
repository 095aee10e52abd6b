/*
 * Wraps the activity_intimacy_level view tree for data binding. The public constructor runs
 * mapBindings over the root to collect six views. The private constructor hands five of them to
 * the parent class and keeps the root LinearLayout as mboundView0. A long bit mask, read and
 * written under this object's lock, records pending work: invalidateAll sets it and schedules a
 * pass, executeBindings zeroes it, and hasPendingBindings reports whether it is non-zero.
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
 * Concrete activity_intimacy_level binding. It has no variables, so a binding pass only clears the dirty flags.
 */
public class ActivityIntimacyLevelBindingImpl extends ActivityIntimacyLevelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each id to its slot in the array that mapBindings fills. Slot 0 is the root, so these
    // five ids take slots 1 to 5, and the array size passed in the constructor is 6.
    sViewsWithIds.put(R.id.beh24, 1);
    sViewsWithIds.put(R.id.ibov6b, 2);
    sViewsWithIds.put(R.id.joab, 3);
    sViewsWithIds.put(R.id.rhrm19, 4);
    sViewsWithIds.put(R.id.fbvd6, 5);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityIntimacyLevelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityIntimacyLevelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local observable fields. The casts must match the layout's view types: slot 1 (beh24)
    // must be an ImageView and slot 5 (fbvd6) a RecyclerView, or a ClassCastException is thrown
    // here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first binding pass is scheduled only after every field is assigned.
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
   * Starts with every bit set. This initializer runs after the superclass constructor and before
   * this class's constructor body, so invalidateAll then narrows the mask to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
