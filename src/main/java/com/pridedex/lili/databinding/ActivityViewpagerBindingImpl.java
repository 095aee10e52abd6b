/*
 * Maps activity_viewpager into a four-slot array: 0 the root, 1 the included common_title_white
 * binding, 2 the tab layout and 3 the pager. It then registers the title as a child. Title changes
 * set bit 0x1 of mDirtyFlags and invalidateAll sets 0x2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the title.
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
 * Concrete activity_viewpager binding. It has no variables; the included title bar is bound in turn and its
 * pending work counts as this binding's.
 */
public class ActivityViewpagerBindingImpl extends ActivityViewpagerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include sits in root slot 0 and its binding takes slot 1, so the id table starts at 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"common_title_white"},
        new int[] {1},
        new int[] {R.layout.common_title_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityViewpagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the title binding as field 0. Slots are passed as 2, 1, 3 to match the
    // parameter order tabLayout, titleBar, viewPager.
    super(bindingComponent, root, 1
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (com.pridedex.lili.databinding.CommonTitleWhiteBinding) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // Makes the title's rebind requests go through this binding, so both bind together.
    setContainedBinding(this.titleBar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2.
      mDirtyFlags = 0x2L;
    }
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
    // Even when its own flags are clean, pending title work keeps this binding pending.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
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
        return onChangeTitleBar((com.pridedex.lili.databinding.CommonTitleWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(com.pridedex.lili.databinding.CommonTitleWhiteBinding TitleBar, int fieldId) {
    // Only fieldId 0, the library's id for all properties, marks this binding dirty.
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
    // Runs the title's pending bindings right after clearing. For example, flags of 0x3 go to 0
    // and the title is bound in the same pass.
    executeBindingsOn(titleBar);
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
