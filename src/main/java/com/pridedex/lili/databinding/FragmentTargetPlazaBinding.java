/*
 * Holds typed references to six views of the fragment_target_plaza layout: the header, the post
 * button, the gift-wall container and its list, the refresh container and the moment list. inflate
 * builds the layout without attaching it, adds it to the parent only when asked, and always passes
 * the root to bind. bind resolves the six views by id in a fixed order. It either returns a
 * binding with all of them set or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wcn.yinian.R;

/**
 * Moment plaza: header with the post button and the gift wall, and the refreshable moment list.
 */
public final class FragmentTargetPlazaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout giftWallLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView postMomentButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGiftWall;

  @NonNull
  public final RecyclerView rvMoment;

  public FragmentTargetPlazaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout giftWallLayout, @NonNull LinearLayout headerLayout,
      @NonNull TextView postMomentButton, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGiftWall, @NonNull RecyclerView rvMoment) {
    this.rootView = rootView;
    this.giftWallLayout = giftWallLayout;
    this.headerLayout = headerLayout;
    this.postMomentButton = postMomentButton;
    this.refreshLayout = refreshLayout;
    this.rvGiftWall = rvGiftWall;
    this.rvMoment = rvMoment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_target_plaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetPlazaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // Each lookup writes its id first, so a break leaves id at the view that was not found. For
    // example, if header_layout and post_moment_button exist but gift_wall_layout does not, id is
    // R.id.gift_wall_layout when control reaches the message below.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.post_moment_button;
      TextView postMomentButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postMomentButton == null) {
        break missingId;
      }

      id = R.id.gift_wall_layout;
      LinearLayout giftWallLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftWallLayout == null) {
        break missingId;
      }

      id = R.id.rv_gift_wall;
      RecyclerView rvGiftWall = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGiftWall == null) {
        break missingId;
      }

      // refresh_layout is checked only after the four header views. So a layout missing both
      // gift_wall_layout and refresh_layout reports gift_wall_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_moment;
      RecyclerView rvMoment = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMoment == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. Swapping two views of the
      // same type, such as giftWallLayout and headerLayout or rvGiftWall and rvMoment, would still
      // compile but bind the wrong views. The root is cast without a check, so a root of another
      // type throws ClassCastException.
      return new FragmentTargetPlazaBinding((LinearLayout) rootView, giftWallLayout, headerLayout,
          postMomentButton, refreshLayout, rvGiftWall, rvMoment);
    }
    // getResourceName turns the numeric id into its package:type/name form. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
