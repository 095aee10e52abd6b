package com.pridedex.interfaces.view;

/** The phone login screen, as ILoginPhonePresenter sees it. */
public interface ILoginSmsActivity {
  void getNicknameAndSubmitResponse(boolean success);

  void onLoginSmsSuccess(boolean isSuccess);

  void requestLoginSmsResponse(boolean success, String message);

  void loginSmsResponse(String message);

  void updateInfo(int type);
}
