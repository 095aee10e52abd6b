package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.SettingsResponse;
import com.pridedex.interfaces.entities.SplashLoginInfoSingleEntity;

/** The splash screen, as ISplashPresenter sees it. */
public interface IWelcomeActivity {
  /** Goes on to the main screen. */
  void intoActivity();

  void onGetSettingResponse(boolean isSuccess, SettingsResponse response);

  void onGetSettingMultResponse(boolean isSuccess, SettingsResponse response);

  void onGetSplashInfoResponse(SplashLoginInfoSingleEntity splashLoginInfoSingleEntity);
}
