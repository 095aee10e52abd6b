package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.Setting;

/** The screens that show the user's own settings, as IUserSettingPresenter sees them. */
public interface IUserSettingActivity {
  /** The settings as the server holds them after a load or a change; null when the call failed. */
  void onSettingResponse(boolean success, Setting setting, String message);
}
