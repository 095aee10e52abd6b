/*
 * Keeps direct references to the views of the settings layout so that callers don't look them up
 * again. A caller gets an instance from an inflate overload, which inflates the layout and passes
 * its root to bind, or calls bind on a root it already has. bind finds each required child by id
 * and then either builds the binding or throws, naming the first id it could not find. Every field
 * is final and set once in the constructor, so an instance stays tied to one inflated view tree.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.wcn.yinian.R;

/**
 * Settings screen: one row per setting, the two switches and the logout button.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the top element of the layout must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountSecurity;

  @NonNull
  public final RelativeLayout rlBackgroundRun;

  @NonNull
  public final RelativeLayout rlBlacklistManagement;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlCommonSet;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlDomains;

  @NonNull
  public final RelativeLayout rlIncomeSet;

  @NonNull
  public final RelativeLayout rlNotifySet;

  @NonNull
  public final RelativeLayout rlPrivacySet;

  @NonNull
  public final RelativeLayout rlSetWechat;

  @NonNull
  public final SwitchButton swNoticeValue;

  @NonNull
  public final SwitchButton swSkin;

  @NonNull
  public final TextView tvDomains;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  /**
   * bind passes the views in this parameter order, which is alphabetical rather than the order of
   * lookup, so adding a view means editing both the parameter list and bind.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAccountSecurity, @NonNull RelativeLayout rlBackgroundRun,
      @NonNull RelativeLayout rlBlacklistManagement, @NonNull RelativeLayout rlCancelAccount,
      @NonNull RelativeLayout rlCommonSet, @NonNull RelativeLayout rlContact,
      @NonNull RelativeLayout rlCustomerService, @NonNull RelativeLayout rlDomains,
      @NonNull RelativeLayout rlIncomeSet, @NonNull RelativeLayout rlNotifySet,
      @NonNull RelativeLayout rlPrivacySet, @NonNull RelativeLayout rlSetWechat,
      @NonNull SwitchButton swNoticeValue, @NonNull SwitchButton swSkin,
      @NonNull TextView tvDomains, @NonNull TextView tvLogout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlAbout = rlAbout;
    this.rlAccountSecurity = rlAccountSecurity;
    this.rlBackgroundRun = rlBackgroundRun;
    this.rlBlacklistManagement = rlBlacklistManagement;
    this.rlCancelAccount = rlCancelAccount;
    this.rlCommonSet = rlCommonSet;
    this.rlContact = rlContact;
    this.rlCustomerService = rlCustomerService;
    this.rlDomains = rlDomains;
    this.rlIncomeSet = rlIncomeSet;
    this.rlNotifySet = rlNotifySet;
    this.rlPrivacySet = rlPrivacySet;
    this.rlSetWechat = rlSetWechat;
    this.swNoticeValue = swNoticeValue;
    this.swSkin = swSkin;
    this.tvDomains = tvDomains;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind as the root.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the root are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the layout parameters of the root are built for that container,
    // but false keeps inflation from attaching it; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  /**
   * Returns a binding that holds every required view under rootView, or throws a
   * NullPointerException that names the first id not found; a root that is not a LinearLayout
   * fails with ClassCastException at the final cast.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // The labelled block lets each failed lookup break out to the single error path below, with id
    // still holding the id that failed; the label shares its name with the String declared after
    // the block, which Java allows because labels are in a separate namespace.
    missingId: {
      id = R.id.rl_domains;
      // findChildViewById searches the children of rootView, so the root itself is never matched;
      // a view found with the right id but the wrong type fails at this cast with
      // ClassCastException instead of being reported as missing.
      RelativeLayout rlDomains = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDomains == null) {
        break missingId;
      }

      id = R.id.tv_domains;
      TextView tvDomains = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDomains == null) {
        break missingId;
      }

      id = R.id.rl_set_wechat;
      RelativeLayout rlSetWechat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSetWechat == null) {
        break missingId;
      }

      id = R.id.rl_income_set;
      RelativeLayout rlIncomeSet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIncomeSet == null) {
        break missingId;
      }

      id = R.id.rl_account_security;
      RelativeLayout rlAccountSecurity = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSecurity == null) {
        break missingId;
      }

      id = R.id.rl_blacklist_management;
      RelativeLayout rlBlacklistManagement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBlacklistManagement == null) {
        break missingId;
      }

      id = R.id.rl_common_set;
      RelativeLayout rlCommonSet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCommonSet == null) {
        break missingId;
      }

      id = R.id.rl_privacy_set;
      RelativeLayout rlPrivacySet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacySet == null) {
        break missingId;
      }

      id = R.id.rl_background_run;
      RelativeLayout rlBackgroundRun = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBackgroundRun == null) {
        break missingId;
      }

      id = R.id.rl_notify_set;
      RelativeLayout rlNotifySet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotifySet == null) {
        break missingId;
      }

      // The two switches follow the same pattern; since a null ends the block, a later view is
      // searched only once every earlier one has been found.
      id = R.id.sw_notice_value;
      SwitchButton swNoticeValue = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swNoticeValue == null) {
        break missingId;
      }

      id = R.id.sw_skin;
      SwitchButton swSkin = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swSkin == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout rlContact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account;
      RelativeLayout rlCancelAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      // tv_logout is the last lookup, so reaching the constructor call means all eighteen child
      // views were found.
      id = R.id.tv_logout;
      TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, rlAbout, rlAccountSecurity,
          rlBackgroundRun, rlBlacklistManagement, rlCancelAccount, rlCommonSet, rlContact,
          rlCustomerService, rlDomains, rlIncomeSet, rlNotifySet, rlPrivacySet, rlSetWechat,
          swNoticeValue, swSkin, tvDomains, tvLogout, tvVersion);
    }
    // getResourceName gives the full package:type/entry name of the failing id; for example, if
    // rl_domains is found but tv_domains is not, id is R.id.tv_domains here and the message ends
    // in id/tv_domains after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
