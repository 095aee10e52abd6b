/*
 * Binds the recharge layout to a typed holder of its views. These cover the diamond balance and
 * tips, a video-reward section with its count and list, a refreshable goods list, the pay-channel
 * rows, the agreement checkbox and links, online service, and the confirm button. inflate builds
 * the tree and hands it to bind. bind finds each required view by id under the root and either
 * returns the filled binding or throws, naming the first id not found. The binding holds only
 * final view references; behaviour belongs to whoever reads them.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.foundation.base.widget.DrawableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wcn.yinian.R;

/**
 * Recharge screen: balance, video reward, goods list, pay channels, agreement and the confirm button.
 * ey26 and llVideoReward are two names for the video reward section.
 */
public final class ActivityRecchargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bonusTag;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final DrawableTextView dtvOnlineService;

  /**
   * bind fills this with the view found under R.id.ll_video_reward; no separate id is looked up
   * for it.
   */
  @NonNull
  public final LinearLayout ey26;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llKefuWechat;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPayGrid;

  @NonNull
  public final LinearLayout llVideoReward;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatQr;

  @NonNull
  public final RecyclerView rvChargeList;

  @NonNull
  public final RecyclerView rvVideoReward;

  @NonNull
  public final SmartRefreshLayout sflChargeList;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChannelHint;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVideoRewardNumber;

  /**
   * Parameters are in field order, which differs from the lookup order in bind. Swapping two
   * same-typed arguments would compile and quietly mix up views.
   */
  public ActivityRecchargeBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusTag,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbAgree,
      @NonNull DrawableTextView dtvOnlineService, @NonNull LinearLayout ey26,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llBank,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llKefuWechat, @NonNull LinearLayout llPay,
      @NonNull LinearLayout llPayGrid, @NonNull LinearLayout llVideoReward,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llWechatQr,
      @NonNull RecyclerView rvChargeList, @NonNull RecyclerView rvVideoReward,
      @NonNull SmartRefreshLayout sflChargeList, @NonNull TextView tvAgreement,
      @NonNull TextView tvChannelHint, @NonNull TextView tvDiamondNum, @NonNull TextView tvProtocol,
      @NonNull TextView tvSignIn, @NonNull TextView tvTip, @NonNull TextView tvVideoRewardNumber) {
    this.rootView = rootView;
    this.bonusTag = bonusTag;
    this.btnConfirm = btnConfirm;
    this.cbAgree = cbAgree;
    this.dtvOnlineService = dtvOnlineService;
    this.ey26 = ey26;
    this.llAgree = llAgree;
    this.llAlipay = llAlipay;
    this.llBank = llBank;
    this.llBtn = llBtn;
    this.llKefuWechat = llKefuWechat;
    this.llPay = llPay;
    this.llPayGrid = llPayGrid;
    this.llVideoReward = llVideoReward;
    this.llWechat = llWechat;
    this.llWechatQr = llWechatQr;
    this.rvChargeList = rvChargeList;
    this.rvVideoReward = rvVideoReward;
    this.sflChargeList = sflChargeList;
    this.tvAgreement = tvAgreement;
    this.tvChannelHint = tvChannelHint;
    this.tvDiamondNum = tvDiamondNum;
    this.tvProtocol = tvProtocol;
    this.tvSignIn = tvSignIn;
    this.tvTip = tvTip;
    this.tvVideoRewardNumber = tvVideoRewardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. With attachToParent true,
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_reccharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecchargeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // id is set before every lookup, so a break leaves it at the missing view. Lookups run top to
    // bottom, so if both tv_tip and cb_agree are missing, the message names tv_tip. Every view
    // listed here is required; a layout lacking any one of them makes bind throw.
    missingId: {
      id = R.id.tv_diamond_num;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView tvDiamondNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // The view found here fills both the llVideoReward and ey26 constructor arguments.
      id = R.id.ll_video_reward;
      LinearLayout llVideoReward = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoReward == null) {
        break missingId;
      }

      id = R.id.tv_video_reward_number;
      TextView tvVideoRewardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRewardNumber == null) {
        break missingId;
      }

      id = R.id.rv_video_reward;
      RecyclerView rvVideoReward = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVideoReward == null) {
        break missingId;
      }

      id = R.id.bonus_tag;
      TextView bonusTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusTag == null) {
        break missingId;
      }

      id = R.id.sfl_charge_list;
      // The refresh container and its list are looked up separately by id; bind does not check
      // that rv_charge_list sits inside sfl_charge_list.
      SmartRefreshLayout sflChargeList = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (sflChargeList == null) {
        break missingId;
      }

      id = R.id.rv_charge_list;
      RecyclerView rvChargeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChargeList == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_grid;
      LinearLayout llPayGrid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayGrid == null) {
        break missingId;
      }

      // The pay rows are fetched in the order Alipay, WeChat, bank and WeChat QR, and that order
      // decides which id a failure names.
      id = R.id.ll_alipay;
      LinearLayout llAlipay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_wechat_qr;
      LinearLayout llWechatQr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWechatQr == null) {
        break missingId;
      }

      id = R.id.ll_kefu_wechat;
      LinearLayout llKefuWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKefuWechat == null) {
        break missingId;
      }

      id = R.id.tv_channel_hint;
      TextView tvChannelHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelHint == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      // The cast assumes the view under cb_agree is a CheckBox; any other widget type there throws
      // ClassCastException instead of the missing-view error.
      CheckBox cbAgree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.dtv_online_service;
      // The layout must declare DrawableTextView or a subclass under this id for the cast to
      // succeed.
      DrawableTextView dtvOnlineService = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (dtvOnlineService == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The fifth and fourteenth arguments are both llVideoReward, so ey26 and llVideoReward point
      // at one view. The root must be a LinearLayout, or the cast throws.
      return new ActivityRecchargeBinding((LinearLayout) rootView, bonusTag, btnConfirm, cbAgree,
          dtvOnlineService, llVideoReward, llAgree, llAlipay, llBank, llBtn, llKefuWechat, llPay,
          llPayGrid, llVideoReward, llWechat, llWechatQr, rvChargeList, rvVideoReward,
          sflChargeList, tvAgreement, tvChannelHint, tvDiamondNum, tvProtocol, tvSignIn, tvTip,
          tvVideoRewardNumber);
    }
    // getResourceName returns the package-qualified name, in the form package:id/tv_tip, so the
    // message identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
