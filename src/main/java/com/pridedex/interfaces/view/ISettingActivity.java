/*
 * Callbacks through which ISettingPresenter answers the settings screens: certification state,
 * skin, logout, cancellation, settings and the city switch.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.CertifyStatusEntity;
import com.pridedex.interfaces.entities.Setting;
import com.pridedex.interfaces.entities.SettingsResponse;

/** The settings screens, as ISettingPresenter sees them. */
public interface ISettingActivity {
  void onStatusChanged(CertifyStatusEntity data);

  void onSkinSwitchResponse(boolean success, Setting setting, String message);

  void onSkinSettingsResponse(boolean success, SettingsResponse settings, String message);

  void onLogoutFailed();

  void onCancellationResponse(boolean success, String message);

  void onSettingsResponse(boolean success, SettingsResponse settings, String message);

  /**
   * Both city switch callbacks give the switch as an int with success and message.
   */
  void onSetCitySwitch(boolean success, int citySwitch, String message);

  void onGetCitySwitch(boolean success, int citySwitch, String message);
}
