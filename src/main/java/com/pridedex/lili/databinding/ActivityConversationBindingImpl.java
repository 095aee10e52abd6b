/*
 * Supplies the views for ActivityConversationBinding by walking the inflated tree once and picking
 * each view out of a numbered slot array. The static sViewsWithIds table maps view ids to slots 1
 * to 51, mapBindings fills a 52-slot array with slot 0 holding the root, and the private
 * constructor casts each slot into the parent's positional constructor. Nothing here binds
 * variables or observable fields, so the rebind cycle only moves mDirtyFlags: invalidateAll marks
 * it dirty and requests a rebind, and executeBindings clears it.
 */
package com.pridedex.lili.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.foundation.base.widget.DragView;
import com.google.android.material.imageview.ShapeableImageView;
import com.pridedex.lili.view.widget.InterceptTouchFrameLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.wcn.yinian.R;
import com.yc.video.player.VideoPlayer;

import net.center.blurview.ShapeBlurView;

public class ActivityConversationBindingImpl extends ActivityConversationBinding {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the bindings array; each index must
        // match the cast at that position in the private constructor.
        sViewsWithIds = new SparseIntArray();
        // Example: iv_bg goes to slot 1, which the private constructor casts to ImageView and
        // passes as bgIcon.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.blurview, 2);
        sViewsWithIds.put(R.id.cl_top, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title_server, 5);
        sViewsWithIds.put(R.id.tv_tj_chat_online, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.iv_tj_chat_call, 8);
        sViewsWithIds.put(R.id.ll_connect, 9);
        sViewsWithIds.put(R.id.iv_tj_chat_avatar, 10);
        sViewsWithIds.put(R.id.iv_chat_intimacy, 11);
        sViewsWithIds.put(R.id.tv_intimacy, 12);
        sViewsWithIds.put(R.id.iv_xy_c_my_avatar, 13);
        sViewsWithIds.put(R.id.iv_more, 14);
        sViewsWithIds.put(R.id.ll_love_tips, 15);
        sViewsWithIds.put(R.id.tv_love_tips, 16);
        sViewsWithIds.put(R.id.iv_love_tips_close, 17);
        sViewsWithIds.put(R.id.tv_warning, 18);
        sViewsWithIds.put(R.id.iv_report, 19);
        sViewsWithIds.put(R.id.tv_tj_safety_notice, 20);
        sViewsWithIds.put(R.id.ll_tj_free_chat_card, 21);
        sViewsWithIds.put(R.id.tv_tj_free_chat_title, 22);
        sViewsWithIds.put(R.id.tv_tj_free_chat_rule, 23);
        sViewsWithIds.put(R.id.ll_tip, 24);
        sViewsWithIds.put(R.id.mv_tishi, 25);
        sViewsWithIds.put(R.id.ll_reward_tip, 26);
        sViewsWithIds.put(R.id.tv_recharge_bouns, 27);
        sViewsWithIds.put(R.id.tv_get_now, 28);
        sViewsWithIds.put(R.id.container, 29);
        sViewsWithIds.put(R.id.drag_view, 30);
        sViewsWithIds.put(R.id.drag_view_im_next, 31);
        sViewsWithIds.put(R.id.iv_turntable, 32);
        sViewsWithIds.put(R.id.rl_video, 33);
        sViewsWithIds.put(R.id.rl_v, 34);
        sViewsWithIds.put(R.id.vp_player, 35);
        sViewsWithIds.put(R.id.v_video, 36);
        sViewsWithIds.put(R.id.tv_text, 37);
        sViewsWithIds.put(R.id.iv_video_close, 38);
        sViewsWithIds.put(R.id.rl_video_call, 39);
        sViewsWithIds.put(R.id.tv_video_call, 40);
        sViewsWithIds.put(R.id.iv_call_icon, 41);
        sViewsWithIds.put(R.id.iv_call_close, 42);
        sViewsWithIds.put(R.id.fl_big_package_or_service_container, 43);
        sViewsWithIds.put(R.id.fl_next_unread, 44);
        sViewsWithIds.put(R.id.ll_next_unread, 45);
        sViewsWithIds.put(R.id.tv_next_unread, 46);
        sViewsWithIds.put(R.id.iv_next_unread, 47);
        sViewsWithIds.put(R.id.fl_big_package_or_service, 48);
        sViewsWithIds.put(R.id.fl_big_package, 49);
        sViewsWithIds.put(R.id.tv_big_package_countdown, 50);
        sViewsWithIds.put(R.id.fl_service, 51);
    }

    /**
     * 52 is the slot count, one past the highest index 51 (fl_service); an index of 52 or more
     * would fall outside the array.
     */
    public ActivityConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional: bindings[2] becomes blurView, the first view parameter, and so on.
        // The 0 after root is the local field count, which matches onFieldChange observing
        // nothing.
        super(bindingComponent, root, 0
            , (ShapeBlurView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[29]
            , (DragView) bindings[30]
            , (DragView) bindings[31]
            , (FrameLayout) bindings[49]
            , (InterceptTouchFrameLayout) bindings[48]
            , (FrameLayout) bindings[43]
            , (FrameLayout) bindings[0]
            , (InterceptTouchFrameLayout) bindings[44]
            , (FrameLayout) bindings[51]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[42]
            , (ImageView) bindings[41]
            , (ImageView) bindings[11]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[47]
            , (ImageView) bindings[19]
            , (ShapeableImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[32]
            , (ImageView) bindings[38]
            , (ShapeableImageView) bindings[13]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[21]
            , (MarqueeView) bindings[25]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[39]
            , (TextView) bindings[50]
            , (TextView) bindings[28]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[46]
            , (TextView) bindings[27]
            , (TextView) bindings[37]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[40]
            , (TextView) bindings[18]
            , (View) bindings[36]
            , (VideoPlayer) bindings[35]
            );
        // Clears the tag the runtime used to recognise the layout root while mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's monitor, the same lock
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
                // 1 is the only flag bit in use, since there is no variable to give a bit of its
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings runs; for example, right after
        // construction the flags are 1, so this returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observable change triggers a rebind; this matches
        // the zero local fields passed to the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flags: there are no expressions to evaluate, because every
            // view is a plain reference set in the constructor.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Field initialisers run after the super call returns, and the
     * constructor's invalidateAll then replaces this value with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
