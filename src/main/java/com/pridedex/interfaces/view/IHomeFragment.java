/*
 * Callbacks through which IHomePresenter updates the home tab: banners, gift roll, settings,
 * popups, permission prompts and the task timer.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.GiftRollResponse;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The home tab, as IHomePresenter sees it. */
public interface IHomeFragment {
  void customerService();

  void onAppVersionPermission();

  void onBannerChanged(List<AdsEntity> advertList);

  void onFreeVideoTips(boolean show);

  void onGiftRoll(GiftRollResponse giftRoll);

  /**
   * Passes a list of GiftRollResponse, while onGiftRoll passes a single one.
   */
  void onGiftsPopupChanged(boolean success, List<GiftRollResponse> giftsList);

  void onNewFunctionConfig(boolean flag);

  void onSettingsResponse(boolean success, SettingsResponse settings, String message);

  void onShowAwardPopup(String name);

  void onShowMsgNotifyPermission(boolean show);

  void onSwitchTab();

  /**
   * Takes the remaining time as a long, not a TaskResponse as IMineFragment.onTaskState does.
   */
  void onTaskState(long remainTimeStamp);

  void onValentineEnableResponse(boolean data);
}
