package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.PayEntity;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** A pay popup or dialog, as IPayPresenter sees it. */
public interface IPayPopup {
  void onGoodsChanged(List<DiamondGoodsBean> goodList);

  /** The user's data was reloaded. */
  void onInfoUpdated();

  void onSettingsResponse(boolean success, SettingsResponse settings, String message);

  /** The order was created; pay it. */
  void onStartPay(PayEntity payEntity);

  void onPayError(String message);

  void toast(String message);
}
