/*
 * Maps the inflated payment layout into a three-slot array (0 the root LinearLayout, 1 the
 * included common_title binding, 2 the view with id beh24) and hands slots 1 and 2 to the
 * superclass. mDirtyFlags keeps two bits: 0x1 when the title binding reports a change, and 0x2 set
 * by invalidateAll. executeBindings clears both and then runs the title's own pass.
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
 * Concrete activity_super_value_payment binding. It has no variables; the included title bar is bound in turn and its
 * pending work counts as this binding's.
 */
public class ActivitySuperValuePaymentBindingImpl extends ActivitySuperValuePaymentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include sits in slot 0, the root, and its binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"common_title"},
        new int[] {1},
        new int[] {R.layout.common_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.beh24, 2);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivitySuperValuePaymentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 must equal the slot count in the tables above, or slots 1 and 2 would fall outside the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySuperValuePaymentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the title binding, watched as field 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (com.pridedex.lili.databinding.CommonTitleBinding) bindings[1]
        );
    // Routes the title's rebind requests through this binding so both bind in one pass.
    setContainedBinding(this.ry09);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 stays free for title changes.
      mDirtyFlags = 0x2L;
    }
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
    if (ry09.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    ry09.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variables exist, yet every id is reported as handled and nothing is stored.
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
    // fieldId 0 is the library's id for all properties, and only it dirties this binding.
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
      // Example: flags of 0x3, after a title change and a full refresh, drop to 0 here.
      mDirtyFlags = 0;
    }
    executeBindingsOn(ry09);
  }
  /**
   * All bits are set, so the binding counts as pending before the constructor narrows the flags to
   * 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
