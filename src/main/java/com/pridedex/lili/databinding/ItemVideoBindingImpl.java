/*
 * Concrete binding for item_video, in which mapBindings walks the inflated tree and fills a
 * 22-slot array, with slot 0 holding the root FrameLayout and slots 1 to 21 chosen by view id. The
 * private constructor casts each slot and passes it to ItemVideoBinding. No binding variables
 * exist, so the remaining methods only track dirty flags through invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.pridedex.lili.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

public class ItemVideoBindingImpl extends ItemVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example, R.id.iv_greet goes to slot
   * 12, which the constructor casts to ImageView and passes as ivGreet, while slot 0 stays
   * reserved for the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_container, 1);
    sViewsWithIds.put(R.id.player_container, 2);
    sViewsWithIds.put(R.id.prepare_view, 3);
    sViewsWithIds.put(R.id.xy_b_nav_guide, 4);
    sViewsWithIds.put(R.id.view_click, 5);
    sViewsWithIds.put(R.id.iv_start, 6);
    sViewsWithIds.put(R.id.tv_fee, 7);
    sViewsWithIds.put(R.id.ll_like, 8);
    sViewsWithIds.put(R.id.iv_like, 9);
    sViewsWithIds.put(R.id.tv_like, 10);
    sViewsWithIds.put(R.id.ll_greet, 11);
    sViewsWithIds.put(R.id.iv_greet, 12);
    sViewsWithIds.put(R.id.tv_greet, 13);
    sViewsWithIds.put(R.id.rl_user_info, 14);
    sViewsWithIds.put(R.id.iv_header, 15);
    sViewsWithIds.put(R.id.tv_user_info_name, 16);
    sViewsWithIds.put(R.id.tv_user_desc, 17);
    sViewsWithIds.put(R.id.tv_tj_user_slogan, 18);
    sViewsWithIds.put(R.id.ll_call_video, 19);
    sViewsWithIds.put(R.id.iv_vieo_call, 20);
    sViewsWithIds.put(R.id.tv_no_follow_tip, 21);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 22 is the root plus the 21 ids in the table, and adding an id to the table needs
    // this count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[2]
        , (com.yc.video.ui.view.CustomPrepareView) bindings[3]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (com.foundation.base.widget.DrawableTextView) bindings[13]
        , (com.foundation.base.widget.DrawableTextView) bindings[10]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root, which is how the
    // framework later finds the binding for that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs once the views are in
    // place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding sets, and any nonzero value means bindings are
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The field starts as all ones, so this reports true until executeBindings has run once.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the value is ignored and true comes back for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, only the flags are reset, so hasPendingBindings returns false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
