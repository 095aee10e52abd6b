/*
 * Maps activity_visitor_bind_account into a six-slot array: 0 the root, 1 the included
 * common_title_white binding, and 2 to 5 the phone input, code input, get-code text and bind
 * button. It then registers the title as a child. mDirtyFlags uses 0x1 for title changes and 0x2
 * for invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the title.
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
 * Concrete activity_visitor_bind_account binding. It has no variables; the included title bar is bound in turn and its
 * pending work counts as this binding's.
 */
public class ActivityVisitorBindAccountBindingImpl extends ActivityVisitorBindAccountBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: the include is inside slot 0 and binds into slot 1, leaving 2 to 5 for the id
    // table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"common_title_white"},
        new int[] {1},
        new int[] {R.layout.common_title_white});
    sViewsWithIds = new SparseIntArray();
    // Example: id et_phone maps to slot 2, which the constructor casts to EditText for field
    // etPhone.
    sViewsWithIds.put(R.id.et_phone, 2);
    sViewsWithIds.put(R.id.et_code, 3);
    sViewsWithIds.put(R.id.tv_get_code, 4);
    sViewsWithIds.put(R.id.btn_bind, 5);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityVisitorBindAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityVisitorBindAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go 5, 3, 2, 1, 4 to match the parameters btnBind, etCode, etPhone, titleBar,
    // tvGetCode. The 1 before them counts the one watched field, the title.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (com.pridedex.lili.databinding.CommonTitleWhiteBinding) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Links the title so its rebind requests run through this binding.
    setContainedBinding(this.titleBar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full refresh; 0x1 is reserved for title changes.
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
    // Checked outside the lock; pending title work counts as pending here.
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
        // Field 0 is the title binding, counted by the constructor's 1.
        return onChangeTitleBar((com.pridedex.lili.databinding.CommonTitleWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(com.pridedex.lili.databinding.CommonTitleWhiteBinding TitleBar, int fieldId) {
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
    // Clears the flags first, then runs the title's pending pass in the same call.
    executeBindingsOn(titleBar);
  }
  /**
   * All bits are set, so the binding reads as pending until construction narrows the flags to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
