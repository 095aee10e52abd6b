/*
 * Binds activity_complaint by mapping seven slots (the root, the included title bar and five
 * id-mapped views) and handing them to the base fields. It keeps two dirty bits: 0x2 for a full
 * invalidate and 0x1 for a change reported by the title binding ry09. Invalidation, pending
 * checks, the lifecycle owner and the binding pass are all forwarded to ry09, so the title
 * refreshes together with the page.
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
 * Concrete activity_complaint binding. It has no variables; the included title bar is bound in turn and its
 * pending work counts as this binding's.
 */
public class ActivityComplaintBindingImpl extends ActivityComplaintBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots in all, and only slot 1 is filled from an include.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include lives under slot 0, the root, and its binding goes into slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"common_title"},
        new int[] {1},
        new int[] {R.layout.common_title});
    // The id-mapped slots are 2 rbkpf6, 3 beh24, 4 fbvd6, 5 ey26 and 6 bdob2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rbkpf6, 2);
    sViewsWithIds.put(R.id.beh24, 3);
    sViewsWithIds.put(R.id.fbvd6, 4);
    sViewsWithIds.put(R.id.ey26, 5);
    sViewsWithIds.put(R.id.bdob2, 6);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityComplaintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base fields, not the slots. bdob2 takes slot 6, beh24 slot 3,
    // ey26 slot 5, fbvd6 slot 4, rbkpf6 slot 2 and ry09 slot 1. The 1 is the single observed
    // field, ry09.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.pridedex.lili.databinding.CommonTitleBinding) bindings[1]
        );
    // Links ry09 to this binding, so its rebind requests are routed through this one.
    setContainedBinding(this.ry09);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The title is invalidated too, so the next pass also refreshes it.
    ry09.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the title binding counts even when this binding's own flags are zero.
    if (ry09.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included title observes with the same lifecycle.
    ry09.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRy09((com.pridedex.lili.databinding.CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRy09(com.pridedex.lili.databinding.CommonTitleBinding Ry09, int fieldId) {
    // Field id 0 reports the whole title binding as changed. It sets 0x1 and returns true to
    // request a rebind, while other field ids return false.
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
      mDirtyFlags = 0;
    }
    // Runs the title's pending work after this binding's flags have been reset.
    executeBindingsOn(ry09);
  }
  /**
   * Holds all bits set until the constructor's invalidateAll sets it to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
