/*
 * Holds direct references to the root and seventeen child views of the activity_login layout, so
 * callers skip findViewById. inflate builds the tree without attaching it, adds it to a parent
 * only when asked, and then passes it to bind. bind looks up each required child by id in a fixed
 * order. It either constructs the binding with all of them or throws for the first one it cannot
 * find. All fields are final, so the references never change after construction.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wcn.yinian.R;

/**
 * Login screen: one-key and other login entries, the phone login form and the agreement line.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clPhoneLogin;

  @NonNull
  public final ConstraintLayout clSmsWechatLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final TextView phoneLoginButton;

  /**
   * Declared as a FrameLayout despite the tv prefix. bind casts the tv_fast_login view to
   * FrameLayout, so the layout must use that type or a subclass of it.
   */
  @NonNull
  public final FrameLayout tvFastLogin;

  @NonNull
  public final TextView tvFastLoginLast;

  @NonNull
  public final TextView tvFastLoginPhone;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvLastLoginPhone;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView wechatLoginButton;

  /**
   * Stores the references as given, without checks. Going through bind is what ensures none of
   * them is null.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clPhoneLogin, @NonNull ConstraintLayout clSmsWechatLogin,
      @NonNull EditText etPhone, @NonNull EditText etSmsCode, @NonNull LinearLayout llWechatLogin,
      @NonNull TextView phoneLoginButton, @NonNull FrameLayout tvFastLogin,
      @NonNull TextView tvFastLoginLast, @NonNull TextView tvFastLoginPhone,
      @NonNull TextView tvGetSmsCode, @NonNull TextView tvLastLoginPhone, @NonNull TextView tvLogin,
      @NonNull TextView tvPhoneLogin, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement, @NonNull TextView wechatLoginButton) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.clPhoneLogin = clPhoneLogin;
    this.clSmsWechatLogin = clSmsWechatLogin;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.llWechatLogin = llWechatLogin;
    this.phoneLoginButton = phoneLoginButton;
    this.tvFastLogin = tvFastLogin;
    this.tvFastLoginLast = tvFastLoginLast;
    this.tvFastLoginPhone = tvFastLoginPhone;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLastLoginPhone = tvLastLoginPhone;
    this.tvLogin = tvLogin;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.wechatLoginButton = wechatLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflate build the root's layout params from it, while false keeps the
    // root unattached. Attaching is done below instead, so the returned view is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // A failed lookup breaks out of this block with id still holding the view it looked for. Only
    // a lookup where every view is found reaches the return inside the block.
    missingId: {
      id = R.id.cl_sms_wechat_login;
      // Searches only the descendants of rootView. A view with this id elsewhere, or no such view
      // at all, gives null.
      ConstraintLayout clSmsWechatLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSmsWechatLogin == null) {
        break missingId;
      }

      id = R.id.tv_fast_login;
      FrameLayout tvFastLogin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvFastLogin == null) {
        break missingId;
      }

      id = R.id.tv_fast_login_phone;
      TextView tvFastLoginPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_fast_login_last;
      TextView tvFastLoginLast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastLoginLast == null) {
        break missingId;
      }

      id = R.id.tv_last_login_phone;
      TextView tvLastLoginPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.phone_login_button;
      TextView phoneLoginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.wechat_login_button;
      TextView wechatLoginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      id = R.id.cl_phone_login;
      ConstraintLayout clPhoneLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhoneLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, cbAgree, clPhoneLogin,
          clSmsWechatLogin, etPhone, etSmsCode, llWechatLogin, phoneLoginButton, tvFastLogin,
          tvFastLoginLast, tvFastLoginPhone, tvGetSmsCode, tvLastLoginPhone, tvLogin, tvPhoneLogin,
          tvPrivacyAgreement, tvUserAgreement, wechatLoginButton);
    }
    // Reached only after a break, and the lookups run in the fixed order above. For example, if
    // both et_phone and cb_agree are absent, id is R.id.et_phone. The message then names only that
    // first missing view, in the form package:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
