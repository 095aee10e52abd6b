/*
 * Concrete binding for the big package popup. A single walk of the inflated tree fills a 24-slot
 * array with the root FrameLayout and 23 id-tagged views, and each view is cast to its widget type
 * and passed to the base class. The root is kept here. No values are bound, so the only state is a
 * dirty flag that the constructor sets and executeBindings clears.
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
 * Concrete popup_big_package binding. It has no variables, so a binding pass only clears the dirty flags.
 */
public class PopupBigPackageBindingImpl extends PopupBigPackageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the ids' order here, from v_background at 1 to v_footer at 23; slot 0 is
    // reserved for the root, hence the array size 24 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_background, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.iv_ic, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
    sViewsWithIds.put(R.id.ll_first_item, 6);
    sViewsWithIds.put(R.id.tv_first_content, 7);
    sViewsWithIds.put(R.id.tv_first_money, 8);
    sViewsWithIds.put(R.id.ll_second_item, 9);
    sViewsWithIds.put(R.id.tv_second_money, 10);
    sViewsWithIds.put(R.id.ll_fourth_item, 11);
    sViewsWithIds.put(R.id.tv_fourth_content, 12);
    sViewsWithIds.put(R.id.tv_fourth_money, 13);
    sViewsWithIds.put(R.id.ll_like, 14);
    sViewsWithIds.put(R.id.tv_like, 15);
    sViewsWithIds.put(R.id.ll_like_money, 16);
    sViewsWithIds.put(R.id.ll_shop, 17);
    sViewsWithIds.put(R.id.tv_shop, 18);
    sViewsWithIds.put(R.id.tv_buy_time, 19);
    sViewsWithIds.put(R.id.ll_bottom, 20);
    sViewsWithIds.put(R.id.ll_pay, 21);
    sViewsWithIds.put(R.id.tv_pay, 22);
    sViewsWithIds.put(R.id.v_footer, 23);
  }
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public PopupBigPackageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private PopupBigPackageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. The first is slot
    // 19 (tv_buy_time) as a TextView, the fifth is slot 1 (v_background) as a plain View, and the
    // last is slot 2 (ll_content) as a LinearLayout. Renumbering the ids above without changing
    // these indices would hand views to the wrong fields or fail a cast.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[23]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    // Nonzero means invalidateAll has run since the last executeBindings.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value; this binding has no variables to set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is ever registered, so this never asks for a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
