/*
 * Concrete sign-in binding that ties the binding of the included toolbar to its own. The
 * constructor maps three slots (root, toolbar include and list), registers the toolbar as a
 * contained binding and calls invalidateAll, which marks both bindings dirty and requests a
 * rebind. The toolbar is local field 0, so its change notices set bit 0x1 here.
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
 * Concrete activity_sign_in binding. It has no variables; the included title bar is bound in turn and its
 * pending work counts as this binding's.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding {

  /**
   * Slot 0, the root, includes view_toolbar into slot 1, and rv_sign_in is mapped to slot 2,
   * giving 3 slots in all.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"view_toolbar"},
        new int[] {1},
        new int[] {R.layout.view_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_sign_in, 2);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array length 3 must match the slot numbers used in the tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.pridedex.lili.databinding.ViewToolbarBinding) bindings[1]
        );
    // Makes this binding the container of the title bar, so that rebind requests from the title
    // bar go through this binding.
    setContainedBinding(this.titleBar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit; assigning it also drops any pending 0x1, which is harmless
      // because a full pass follows.
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated before the rebind is requested, so the scheduled pass finds the
    // toolbar dirty too.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked outside the lock, only after this binding's own flags were found clear.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so that the included layout observes under the same lifecycle.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables; the method stores nothing and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the title bar, is observed; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((com.pridedex.lili.databinding.ViewToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(com.pridedex.lili.databinding.ViewToolbarBinding TitleBar, int fieldId) {
    // Only fieldId 0 marks this binding dirty; for example, flags of 0 become 0x1, and
    // hasPendingBindings then reports true until the next pass, while any other fieldId leaves the
    // flags as they are.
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
      // Flags are cleared under the lock before the child runs, so a change raised during the
      // child's pass sets a fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleBar);
  }
  /**
   * Starts with every bit set; the invalidateAll call in the constructor overwrites it with 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
