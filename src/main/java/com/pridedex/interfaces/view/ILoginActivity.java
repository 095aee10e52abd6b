/*
 * Callbacks through which ILoginCodePresenter reports code requests, normal and visitor logins,
 * temporary tokens and version data to the login screen.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.LoginEntity;
import com.pridedex.interfaces.entities.TemporaryTokenEntity;

/** The login screen, as ILoginCodePresenter sees it. */
public interface ILoginActivity {
  void updateInfo(int type);

  void onLoginSuccess(boolean success);

  void getNicknameAndSubmitResponse(boolean success);

  void onVisitorLoginSuccess(LoginEntity loginEntity);

  void loginResponse(String message);

  /**
   * Takes the same int type as updateInfo, for the register path.
   */
  void updateInfoForRegister(int type);

  void onAppVersionNumber(String code);

  void onAppVersionPermission();

  void requestCodeResponse(boolean success, String message);

  /**
   * Hands over the whole TemporaryTokenEntity, not just a token string.
   */
  void onTemporaryToken(TemporaryTokenEntity temporaryTokenEntity);

  /** WeChat login has started. */
  void startWxLogin();
}
