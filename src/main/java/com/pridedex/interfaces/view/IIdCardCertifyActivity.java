package com.pridedex.interfaces.view;

/** IDcardAuthenticationActivity, as IIdCardCertifyPresenter sees it. */
public interface IIdCardCertifyActivity {
  void onCertify(boolean success, String message);
}
