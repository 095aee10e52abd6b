/*
 * Wraps an inflated fragment_mine2 layout and exposes thirty-seven of its views as typed fields: a
 * refresh container, an ImageView, a Banner, a PenalizeTipsView, six LinearLayouts and
 * twenty-seven TextViews. inflate builds the layout without attaching it, adds it to the parent
 * only on request, and always hands the root to bind. bind resolves every view by id in one fixed
 * sequence. It either passes all of them to the constructor or throws a NullPointerException
 * naming the first id that was absent, so no field of a built instance is null. The instance only
 * holds references and sets no text or listeners.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridedex.lili.view.widget.PenalizeTipsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wcn.yinian.R;
import com.youth.banner.Banner;

/**
 * Mine page: profile header, counters, wallet and the entries of the page.
 */
public final class FragmentMine2Binding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind gets it by casting the root view, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appCode;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView backpack;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView beLikedCount;

  @NonNull
  public final TextView beLookedCount;

  @NonNull
  public final TextView bindAccount;

  @NonNull
  public final TextView bindPhoneTip;

  @NonNull
  public final TextView completeInfo;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final TextView editInfo;

  @NonNull
  public final TextView femaleMoment;

  /**
   * follower, likedMe, messageEntry, recharge, superValue and whoLookMe are LinearLayouts rather
   * than TextViews, and bind casts them that way. If one of them changes type in the layout, its
   * field type and its cast must change with it.
   */
  @NonNull
  public final LinearLayout follower;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView invitation;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout likedMe;

  @NonNull
  public final TextView likedMeCard;

  @NonNull
  public final TextView matchmaker;

  @NonNull
  public final LinearLayout messageEntry;

  @NonNull
  public final TextView messageTip;

  @NonNull
  public final TextView moment;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final PenalizeTipsView penalizeTips;

  @NonNull
  public final LinearLayout recharge;

  @NonNull
  public final TextView rechargeDetails;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView rightsCenter;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final LinearLayout superValue;

  @NonNull
  public final TextView superValueTip;

  @NonNull
  public final TextView teenMode;

  @NonNull
  public final TextView vipCenter;

  @NonNull
  public final TextView visitorCard;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final LinearLayout whoLookMe;

  /**
   * Parameters after rootView follow the alphabetical order of the field names, not the order bind
   * looks views up. Most of them are TextViews, so two swapped arguments still compile but wire
   * the wrong views.
   */
  public FragmentMine2Binding(@NonNull LinearLayout rootView, @NonNull TextView appCode,
      @NonNull ImageView avatar, @NonNull TextView backpack, @NonNull Banner banner,
      @NonNull TextView beLikedCount, @NonNull TextView beLookedCount,
      @NonNull TextView bindAccount, @NonNull TextView bindPhoneTip, @NonNull TextView completeInfo,
      @NonNull TextView coupon, @NonNull TextView editInfo, @NonNull TextView femaleMoment,
      @NonNull LinearLayout follower, @NonNull TextView help, @NonNull TextView invitation,
      @NonNull TextView likeCount, @NonNull LinearLayout likedMe, @NonNull TextView likedMeCard,
      @NonNull TextView matchmaker, @NonNull LinearLayout messageEntry,
      @NonNull TextView messageTip, @NonNull TextView moment, @NonNull TextView nickname,
      @NonNull PenalizeTipsView penalizeTips, @NonNull LinearLayout recharge,
      @NonNull TextView rechargeDetails, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView rightsCenter, @NonNull TextView setting, @NonNull TextView signIn,
      @NonNull LinearLayout superValue, @NonNull TextView superValueTip, @NonNull TextView teenMode,
      @NonNull TextView vipCenter, @NonNull TextView visitorCard, @NonNull TextView walletBalance,
      @NonNull LinearLayout whoLookMe) {
    this.rootView = rootView;
    this.appCode = appCode;
    this.avatar = avatar;
    this.backpack = backpack;
    this.banner = banner;
    this.beLikedCount = beLikedCount;
    this.beLookedCount = beLookedCount;
    this.bindAccount = bindAccount;
    this.bindPhoneTip = bindPhoneTip;
    this.completeInfo = completeInfo;
    this.coupon = coupon;
    this.editInfo = editInfo;
    this.femaleMoment = femaleMoment;
    this.follower = follower;
    this.help = help;
    this.invitation = invitation;
    this.likeCount = likeCount;
    this.likedMe = likedMe;
    this.likedMeCard = likedMeCard;
    this.matchmaker = matchmaker;
    this.messageEntry = messageEntry;
    this.messageTip = messageTip;
    this.moment = moment;
    this.nickname = nickname;
    this.penalizeTips = penalizeTips;
    this.recharge = recharge;
    this.rechargeDetails = rechargeDetails;
    this.refreshLayout = refreshLayout;
    this.rightsCenter = rightsCenter;
    this.setting = setting;
    this.signIn = signIn;
    this.superValue = superValue;
    this.superValueTip = superValueTip;
    this.teenMode = teenMode;
    this.vipCenter = vipCenter;
    this.visitorCard = visitorCard;
    this.walletBalance = walletBalance;
    this.whoLookMe = whoLookMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to, so callers get a typed root without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater only uses parent for layout
    // params. The addView below does the attaching, and it throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMine2Binding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // Every lookup writes its id before searching, and a null result breaks out of this labeled
    // block with id set to the view that was not found. For example, if every view except
    // be_liked_count exists, the first six lookups succeed and id becomes R.id.be_liked_count. The
    // check then breaks out, and the exception below names that resource.
    missingId: {
      id = R.id.refresh_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id never satisfies a lookup.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The cast is not checked against the layout. A view of another class at this id throws
      // ClassCastException here, not the missing-view error.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.app_code;
      TextView appCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appCode == null) {
        break missingId;
      }

      id = R.id.edit_info;
      TextView editInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.liked_me;
      LinearLayout likedMe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (likedMe == null) {
        break missingId;
      }

      id = R.id.be_liked_count;
      TextView beLikedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beLikedCount == null) {
        break missingId;
      }

      id = R.id.follower;
      LinearLayout follower = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.who_look_me;
      LinearLayout whoLookMe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whoLookMe == null) {
        break missingId;
      }

      id = R.id.be_looked_count;
      TextView beLookedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beLookedCount == null) {
        break missingId;
      }

      id = R.id.penalize_tips;
      // This cast succeeds only if penalize_tips is declared with the app's own PenalizeTipsView
      // class or a subclass of it.
      PenalizeTipsView penalizeTips = (PenalizeTipsView) ViewBindings.findChildViewById(rootView, id);
      if (penalizeTips == null) {
        break missingId;
      }

      id = R.id.complete_info;
      TextView completeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeInfo == null) {
        break missingId;
      }

      id = R.id.bind_phone_tip;
      TextView bindPhoneTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTip == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Reordering these blocks changes only which absent id is reported when several are missing.
      // A successful bind produces the same fields either way.
      id = R.id.recharge;
      LinearLayout recharge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      TextView walletBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.recharge_details;
      TextView rechargeDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeDetails == null) {
        break missingId;
      }

      id = R.id.super_value;
      LinearLayout superValue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (superValue == null) {
        break missingId;
      }

      id = R.id.super_value_tip;
      TextView superValueTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (superValueTip == null) {
        break missingId;
      }

      // After one lookup breaks out, the later ones are skipped. So one bind call reports at most
      // one absent id, even when several views are missing.
      id = R.id.coupon;
      TextView coupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.vip_center;
      TextView vipCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.backpack;
      TextView backpack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backpack == null) {
        break missingId;
      }

      id = R.id.liked_me_card;
      TextView likedMeCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likedMeCard == null) {
        break missingId;
      }

      id = R.id.visitor_card;
      TextView visitorCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visitorCard == null) {
        break missingId;
      }

      id = R.id.moment;
      TextView moment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moment == null) {
        break missingId;
      }

      id = R.id.female_moment;
      TextView femaleMoment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (femaleMoment == null) {
        break missingId;
      }

      id = R.id.message_entry;
      LinearLayout messageEntry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageEntry == null) {
        break missingId;
      }

      id = R.id.message_tip;
      TextView messageTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTip == null) {
        break missingId;
      }

      id = R.id.invitation;
      TextView invitation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invitation == null) {
        break missingId;
      }

      // Each lookup walks the tree under rootView separately, so one bind costs thirty-seven
      // searches. Keep the returned binding rather than calling bind again on the same root.
      id = R.id.bind_account;
      TextView bindAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindAccount == null) {
        break missingId;
      }

      id = R.id.matchmaker;
      TextView matchmaker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchmaker == null) {
        break missingId;
      }

      id = R.id.rights_center;
      TextView rightsCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightsCenter == null) {
        break missingId;
      }

      id = R.id.teen_mode;
      TextView teenMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenMode == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // setting is the last id checked, so its absence is reported only when every earlier view
      // exists.
      id = R.id.setting;
      TextView setting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The arguments are rearranged into the constructor's alphabetical order. refreshLayout,
      // which is looked up first, goes in as the twenty-seventh view argument.
      return new FragmentMine2Binding((LinearLayout) rootView, appCode, avatar, backpack, banner,
          beLikedCount, beLookedCount, bindAccount, bindPhoneTip, completeInfo, coupon, editInfo,
          femaleMoment, follower, help, invitation, likeCount, likedMe, likedMeCard, matchmaker,
          messageEntry, messageTip, moment, nickname, penalizeTips, recharge, rechargeDetails,
          refreshLayout, rightsCenter, setting, signIn, superValue, superValueTip, teenMode,
          vipCenter, visitorCard, walletBalance, whoLookMe);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example the entry
    // for R.id.setting if that was the failed lookup. It throws Resources.NotFoundException if the
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
