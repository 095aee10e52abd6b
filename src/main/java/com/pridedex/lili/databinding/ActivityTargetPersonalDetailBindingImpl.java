/*
 * Fills the base class's view fields from the activity_target_personal_detail layout by mapping
 * the inflated tree into a 63-slot array and handing each slot to the matching constructor
 * parameter. sViewsWithIds pairs view ids with slots 2 to 62, slot 0 is the root ConstraintLayout,
 * and slot 1 goes to a ViewUserDetailShimmerBinding when present. With no variables and no
 * observed fields, the binding cycle is reduced to one dirty-flag word: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view. Every
 * access to mDirtyFlags synchronizes on the binding itself.
 */
package com.pridedex.lili.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wcn.yinian.R;

public class ActivityTargetPersonalDetailBindingImpl extends ActivityTargetPersonalDetailBinding {

  /**
   * Passed to mapBindings as the table of included layouts; null registers none, unlike the
   * id-card binding, which registers common_title.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, e.g. R.id.iv_back to 60, so bindings[60]
   * reaches backIcon as the seventh view argument. Slots 2 through 62 each appear exactly once,
   * and slots 0 and 1 are left out.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_container, 2);
    sViewsWithIds.put(R.id.srl_moment, 3);
    sViewsWithIds.put(R.id.nsv, 4);
    sViewsWithIds.put(R.id.banner_cover, 5);
    sViewsWithIds.put(R.id.ll_audio, 6);
    sViewsWithIds.put(R.id.iv_play, 7);
    sViewsWithIds.put(R.id.tv_duration, 8);
    sViewsWithIds.put(R.id.iv_personal_bg, 9);
    sViewsWithIds.put(R.id.v_hero_scrim, 10);
    sViewsWithIds.put(R.id.recycle_banner, 11);
    sViewsWithIds.put(R.id.cl_hero_profile, 12);
    sViewsWithIds.put(R.id.tv_follow, 13);
    sViewsWithIds.put(R.id.siv_header, 14);
    sViewsWithIds.put(R.id.tv_name, 15);
    sViewsWithIds.put(R.id.tv_hero_subtitle, 16);
    sViewsWithIds.put(R.id.ll_online, 17);
    sViewsWithIds.put(R.id.iv_online, 18);
    sViewsWithIds.put(R.id.tv_online, 19);
    sViewsWithIds.put(R.id.ll_desc, 20);
    sViewsWithIds.put(R.id.ll_sex_age, 21);
    sViewsWithIds.put(R.id.iv_sex, 22);
    sViewsWithIds.put(R.id.tv_age, 23);
    sViewsWithIds.put(R.id.tv_desc, 24);
    sViewsWithIds.put(R.id.ll_auth_message, 25);
    // ll_container feeds contentLayout, while cl_container at slot 2 feeds containerLayout.
    sViewsWithIds.put(R.id.ll_container, 26);
    sViewsWithIds.put(R.id.ll_follow, 27);
    sViewsWithIds.put(R.id.ll_following, 28);
    sViewsWithIds.put(R.id.tv_following, 29);
    sViewsWithIds.put(R.id.ll_followers, 30);
    sViewsWithIds.put(R.id.tv_followers, 31);
    sViewsWithIds.put(R.id.ll_visitors, 32);
    sViewsWithIds.put(R.id.tv_visitors, 33);
    sViewsWithIds.put(R.id.fl_intimacy, 34);
    sViewsWithIds.put(R.id.tv_intimacy, 35);
    sViewsWithIds.put(R.id.fl_video, 36);
    sViewsWithIds.put(R.id.tv_video_number, 37);
    sViewsWithIds.put(R.id.ll_personal_information, 38);
    sViewsWithIds.put(R.id.ll_real_people, 39);
    sViewsWithIds.put(R.id.tv_real_people_status, 40);
    sViewsWithIds.put(R.id.rv_personal_information, 41);
    sViewsWithIds.put(R.id.iv_about_me, 42);
    sViewsWithIds.put(R.id.tv_about_me, 43);
    sViewsWithIds.put(R.id.ll_album, 44);
    sViewsWithIds.put(R.id.rv_album, 45);
    sViewsWithIds.put(R.id.ll_short_video, 46);
    sViewsWithIds.put(R.id.rv_short_video, 47);
    sViewsWithIds.put(R.id.tv_discover, 48);
    sViewsWithIds.put(R.id.tv_discover_count, 49);
    sViewsWithIds.put(R.id.rv_discover, 50);
    sViewsWithIds.put(R.id.ll_bottom, 51);
    sViewsWithIds.put(R.id.ll_chat, 52);
    // ll_video feeds videoButtonLayout, whereas fl_video at slot 36 feeds videoLayout.
    sViewsWithIds.put(R.id.ll_video, 53);
    sViewsWithIds.put(R.id.iv_vieo_call, 54);
    sViewsWithIds.put(R.id.ll_voice, 55);
    sViewsWithIds.put(R.id.ll_gift, 56);
    sViewsWithIds.put(R.id.tv_edit, 57);
    sViewsWithIds.put(R.id.top_bar, 58);
    sViewsWithIds.put(R.id.tv_top_nickname, 59);
    sViewsWithIds.put(R.id.iv_back, 60);
    sViewsWithIds.put(R.id.iv_tj_more, 61);
    sViewsWithIds.put(R.id.iv_next_user, 62);
  }
  /**
   * Slot 1 is in neither table, so when mapping leaves it empty this stays null and no nested
   * binding is created.
   */
  @Nullable
  public final ViewUserDetailShimmerBinding mboundView1;
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * mapBindings walks root and fills a 63-slot array; the size must be one more than the highest
   * slot index, 62.
   */
  public ActivityTargetPersonalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
  }
  private ActivityTargetPersonalDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count: nothing is observed, which matches onFieldChange returning
    // false. Casts are positional, e.g. bindings[5] to coverBanner and bindings[10] to heroScrim,
    // and must stay aligned with the base constructor's parameter list.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[34]
        , (android.widget.FrameLayout) bindings[36]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[60]
        , (android.widget.ImageView) bindings[62]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[61]
        , (android.widget.ImageView) bindings[54]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[51]
        , (android.widget.LinearLayout) bindings[52]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[56]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[38]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[46]
        , (android.widget.LinearLayout) bindings[53]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[55]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[45]
        , (androidx.recyclerview.widget.RecyclerView) bindings[50]
        , (androidx.recyclerview.widget.RecyclerView) bindings[41]
        , (androidx.recyclerview.widget.RecyclerView) bindings[47]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[58]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (com.foundation.base.widget.DrawableTextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[57]
        , (com.foundation.base.widget.DrawableTextView) bindings[13]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[35]
        , (com.foundation.base.widget.DrawableTextView) bindings[15]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[33]
        , (android.view.View) bindings[10]
        );
    this.mboundView1 = bindings[1] != null ? ViewUserDetailShimmerBinding.bind((android.view.View) bindings[1]) : null;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag on the root; setRootTag then stores this binding on the root so it can
    // be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once after
    // construction.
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
   * Starts with all bits set; the initializer runs when the base constructor returns, before the
   * constructor body, so invalidateAll there narrows it to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
