package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.SettingsResponse;

/** The privacy tip popup, as ITipPresenter sees it. */
public interface ITipPopup {
  void onSettingsResponse(boolean success, SettingsResponse settings, String message);
}
