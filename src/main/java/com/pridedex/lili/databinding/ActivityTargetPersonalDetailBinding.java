/*
 * Holds one final, typed reference for each of the 61 views the activity_target_personal_detail
 * screen reaches, plus static factories that either inflate that layout or attach to a view
 * already inflated from it. Each factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_target_personal_detail, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass such as
 * ActivityTargetPersonalDetailBindingImpl resolves the views and hands them to the constructor,
 * which is the only place the fields are set.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.foundation.base.widget.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wcn.yinian.R;
import com.youth.banner.Banner;

/**
 * Abstract: it declares the fields and factories, while a subclass supplies the view lookup and
 * the ViewDataBinding callbacks such as executeBindings.
 */
public abstract class ActivityTargetPersonalDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner coverBanner;

  /**
   * Filled from the view with id cl_container (slot 2 in the subclass table); not to be confused
   * with contentLayout, which comes from ll_container.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout heroProfileLayout;

  @NonNull
  public final FrameLayout intimacyLayout;

  /**
   * Comes from fl_video; the separate videoButtonLayout comes from ll_video.
   */
  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView aboutMeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView nextUserIcon;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final ImageView personalBgImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final ImageView tjMoreIcon;

  /**
   * Comes from the id iv_vieo_call, spelled that way in the subclass's id table.
   */
  @NonNull
  public final ImageView videoCallIcon;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final LinearLayout authMessageLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout chatLayout;

  /**
   * Comes from ll_container, not cl_container; see containerLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final LinearLayout followersLayout;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final LinearLayout onlineLayout;

  /**
   * Comes from ll_personal_information; the list inside it is personalInfoList, from
   * rv_personal_information.
   */
  @NonNull
  public final LinearLayout personalInfoLayout;

  @NonNull
  public final LinearLayout realPeopleLayout;

  @NonNull
  public final LinearLayout sexAgeLayout;

  @NonNull
  public final LinearLayout shortVideoLayout;

  @NonNull
  public final LinearLayout videoButtonLayout;

  @NonNull
  public final LinearLayout visitorsLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * Comes from the id nsv.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recycleBanner;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final RecyclerView discoverList;

  @NonNull
  public final RecyclerView personalInfoList;

  @NonNull
  public final RecyclerView shortVideoList;

  @NonNull
  public final ShapeableImageView headerImage;

  /**
   * Comes from the id srl_moment.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView aboutMeText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView descText;

  /**
   * discoverText, followText and nameText are the only fields typed as DrawableTextView, so
   * changing any of these views to a plain TextView means changing the field type here, the
   * constructor parameter and the cast in the subclass together.
   */
  @NonNull
  public final DrawableTextView discoverText;

  @NonNull
  public final TextView discoverCountText;

  @NonNull
  public final TextView durationText;

  /**
   * Despite its name this is a TextView from tv_edit, not an EditText, so it has no input-specific
   * API.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final DrawableTextView followText;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView heroSubtitleText;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final DrawableTextView nameText;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final TextView realPeopleStatusText;

  @NonNull
  public final TextView topNicknameText;

  @NonNull
  public final TextView videoNumberText;

  @NonNull
  public final TextView visitorsText;

  /**
   * A plain View from v_hero_scrim; it is the last constructor parameter and the last cast in the
   * subclass.
   */
  @NonNull
  public final View heroScrim;

  /**
   * Takes the views positionally, in exactly the order the subclass casts its bindings array, so
   * adding, removing or reordering a parameter needs the same change in the subclass call; many
   * parameters share a type, so a mismatch still compiles and wires the wrong view.
   */
  public ActivityTargetPersonalDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner coverBanner, ConstraintLayout containerLayout,
      ConstraintLayout heroProfileLayout, FrameLayout intimacyLayout, FrameLayout videoLayout,
      ImageView aboutMeIcon, ImageView backIcon, ImageView nextUserIcon, ImageView onlineIcon,
      ImageView personalBgImage, ImageView playIcon, ImageView sexIcon, ImageView tjMoreIcon,
      ImageView videoCallIcon, LinearLayout albumLayout, LinearLayout audioLayout,
      LinearLayout authMessageLayout, LinearLayout bottomLayout, LinearLayout chatLayout,
      LinearLayout contentLayout, LinearLayout descLayout, LinearLayout followLayout,
      LinearLayout followersLayout, LinearLayout followingLayout, LinearLayout giftLayout,
      LinearLayout onlineLayout, LinearLayout personalInfoLayout, LinearLayout realPeopleLayout,
      LinearLayout sexAgeLayout, LinearLayout shortVideoLayout, LinearLayout videoButtonLayout,
      LinearLayout visitorsLayout, LinearLayout voiceLayout, NestedScrollView scrollView,
      RecyclerView recycleBanner, RecyclerView albumList, RecyclerView discoverList,
      RecyclerView personalInfoList, RecyclerView shortVideoList, ShapeableImageView headerImage,
      SmartRefreshLayout refreshLayout, FrameLayout topBar, TextView aboutMeText, TextView ageText,
      TextView descText, DrawableTextView discoverText, TextView discoverCountText,
      TextView durationText, TextView editText, DrawableTextView followText,
      TextView followersText, TextView followingText, TextView heroSubtitleText,
      TextView intimacyText, DrawableTextView nameText, TextView onlineText,
      TextView realPeopleStatusText, TextView topNicknameText, TextView videoNumberText,
      TextView visitorsText, View heroScrim) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverBanner = coverBanner;
    this.containerLayout = containerLayout;
    this.heroProfileLayout = heroProfileLayout;
    this.intimacyLayout = intimacyLayout;
    this.videoLayout = videoLayout;
    this.aboutMeIcon = aboutMeIcon;
    this.backIcon = backIcon;
    this.nextUserIcon = nextUserIcon;
    this.onlineIcon = onlineIcon;
    this.personalBgImage = personalBgImage;
    this.playIcon = playIcon;
    this.sexIcon = sexIcon;
    this.tjMoreIcon = tjMoreIcon;
    this.videoCallIcon = videoCallIcon;
    this.albumLayout = albumLayout;
    this.audioLayout = audioLayout;
    this.authMessageLayout = authMessageLayout;
    this.bottomLayout = bottomLayout;
    this.chatLayout = chatLayout;
    this.contentLayout = contentLayout;
    this.descLayout = descLayout;
    this.followLayout = followLayout;
    this.followersLayout = followersLayout;
    this.followingLayout = followingLayout;
    this.giftLayout = giftLayout;
    this.onlineLayout = onlineLayout;
    this.personalInfoLayout = personalInfoLayout;
    this.realPeopleLayout = realPeopleLayout;
    this.sexAgeLayout = sexAgeLayout;
    this.shortVideoLayout = shortVideoLayout;
    this.videoButtonLayout = videoButtonLayout;
    this.visitorsLayout = visitorsLayout;
    this.voiceLayout = voiceLayout;
    this.scrollView = scrollView;
    this.recycleBanner = recycleBanner;
    this.albumList = albumList;
    this.discoverList = discoverList;
    this.personalInfoList = personalInfoList;
    this.shortVideoList = shortVideoList;
    this.headerImage = headerImage;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.aboutMeText = aboutMeText;
    this.ageText = ageText;
    this.descText = descText;
    this.discoverText = discoverText;
    this.discoverCountText = discoverCountText;
    this.durationText = durationText;
    this.editText = editText;
    this.followText = followText;
    this.followersText = followersText;
    this.followingText = followingText;
    this.heroSubtitleText = heroSubtitleText;
    this.intimacyText = intimacyText;
    this.nameText = nameText;
    this.onlineText = onlineText;
    this.realPeopleStatusText = realPeopleStatusText;
    this.topNicknameText = topNicknameText;
    this.videoNumberText = videoNumberText;
    this.visitorsText = visitorsText;
    this.heroScrim = heroScrim;
  }

  /**
   * Uses the default component, so this is the usual entry point for a view already inflated from
   * this layout.
   */
  public static ActivityTargetPersonalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates under root with the default component; attachToRoot follows the LayoutInflater
   * meaning and adds the result to root only when true.
   */
  @NonNull
  public static ActivityTargetPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and casts the result to this type.
   */
  @Deprecated
  public static ActivityTargetPersonalDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTargetPersonalDetailBinding)bind(component, view, R.layout.activity_target_personal_detail);
  }

  /**
   * Shared end point of the root-aware inflate overloads; the layout id is fixed, and only the
   * parent, attach flag and component vary.
   */
  @Deprecated
  @NonNull
  public static ActivityTargetPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTargetPersonalDetailBinding)inflateInternal(inflater, R.layout.activity_target_personal_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to place the root view, for example
   * as a whole screen's content.
   */
  @NonNull
  public static ActivityTargetPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the root-aware variant with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityTargetPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTargetPersonalDetailBinding)inflateInternal(inflater, R.layout.activity_target_personal_detail, null, false, component);
  }
}
