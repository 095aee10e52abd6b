/*
 * Callbacks through which IMinePresenter fills the "mine" tab: profile, income figures, counts,
 * banners, frames, certification, withdrawal, settings and tasks. Most carry only the loaded data.
 * The profile, withdraw and settings answers add a success flag and message, and the penalize list
 * adds a success flag alone.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.AvatarFrameEntity;
import com.pridedex.interfaces.entities.CertifyStatusEntity;
import com.pridedex.interfaces.entities.ProfileEntity;
import com.pridedex.interfaces.entities.SettingsResponse;
import com.pridedex.interfaces.entities.TaskResponse;
import com.pridedex.interfaces.entities.WithdrawEntity;

import java.util.List;

/** The "mine" tab, as IMinePresenter sees it. */
public interface IMineFragment {
  void onAvatarFrameResponse(List<AvatarFrameEntity> data);

  void onBannerChanged(List<AdsEntity> advertList);

  void onBindPhotoSuccess();

  void onCouponNumberResponse(int number);

  /**
   * total is an int, then rate and the two incomes are floats in that order; swapping two float
   * arguments still compiles, so keep the order.
   */
  void onDetailResponse(int total, float rate, float totalIncome, float todayIncome);

  void onGetPenalizeListResponse(boolean success, List<String> list);

  /** The user's data was reloaded. */
  void onInfoUpdated();

  void onMomentNumberResponse(int number);

  void onProfileResponse(boolean success, ProfileEntity profile, String message);

  void onResponseWithdraw(boolean success, WithdrawEntity withdrawEntity, String message);

  void onSettingsResponse(boolean success, SettingsResponse settings, String message);

  void onShowMsgNotifyPermission(boolean show);

  void onStatusChanged(CertifyStatusEntity data);

  void onSwitchTab();

  void onTaskState(TaskResponse data);
}
