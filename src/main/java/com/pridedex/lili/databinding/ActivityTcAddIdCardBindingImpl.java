/*
 * Resolves the id-card layout into a six-slot array: slot 0 is the root LinearLayout, slot 1 is
 * the included common_title layout bound as CommonTitleBinding, and slots 2 to 5 come from the id
 * table. It tracks the title binding as local field 0 and forwards invalidation, pending checks,
 * lifecycle owner and execution to it, so parent and child stay in step. Its dirty word uses bit
 * 0x1 for a change in the title and 0x2 for a full invalidation.
 */
package com.pridedex.lili.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

public class ActivityTcAddIdCardBindingImpl extends ActivityTcAddIdCardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized to 6, the same slot count later passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits in slot 0's tree; common_title goes to slot 1 and is mapped with
    // R.layout.common_title, giving the CommonTitleBinding cast below.
    sIncludes.setIncludes(0, 
        new String[] {"common_title"},
        new int[] {1},
        new int[] {R.layout.common_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_id_card, 3);
    sViewsWithIds.put(R.id.tv_tip, 4);
    sViewsWithIds.put(R.id.tv_confirm, 5);
  }
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityTcAddIdCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityTcAddIdCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for the title binding, which onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (com.pridedex.lili.databinding.CommonTitleBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Makes this binding the title's container, so rebinds requested by the title run through this
    // one.
    setContainedBinding(this.titleBinding);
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
    // Also invalidates the title, so a full invalidation resets both bindings.
    titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this binding or the title has work.
    if (titleBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The title then observes with the same owner as this binding.
    titleBinding.setLifecycleOwner(lifecycleOwner);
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
        return onChangeLlToolbar((com.pridedex.lili.databinding.CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLlToolbar(com.pridedex.lili.databinding.CommonTitleBinding LlToolbar, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 is cleared with the rest in executeBindings.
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
    // Runs the title's pending bindings after this binding's flags are cleared.
    executeBindingsOn(titleBinding);
  }
  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
