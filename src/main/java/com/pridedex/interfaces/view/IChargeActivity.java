package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.CouponNumberEntity;
import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.PayEntity;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The recharge screen, as IChargePresenter sees it. */
public interface IChargeActivity {
  /** The order was created; pay it. */
  void onStartPay(PayEntity payEntity);

  void onPayError(String message);

  void onGoodsChanged(List<DiamondGoodsBean> goodList, int position);

  void onGoodsChangedError(String message);

  void onSettingsResponse(boolean success, SettingsResponse settings, String message);

  void onAgreementResponse(boolean success, SettingsResponse settings, String message);

  /** The user's data was reloaded. */
  void onInfoUpdated();

  void onGetCouponNumber(CouponNumberEntity couponNumberEntity);
}
