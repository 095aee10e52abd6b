package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ChargeEntity;
import com.pridedex.interfaces.entities.WithdrawEntity;

import java.util.List;

/** The charge record list, as IChargeListPresenter sees it. */
public interface IChargeList {
  void onListResponse(List<ChargeEntity> data);

  void onMoreListResponse(List<ChargeEntity> data);

  /** Whether more pages remain. */
  void onChargePageState(boolean hasMore);

  void onChargeListError();

  void onResponseWithdraw(boolean isSuccess, WithdrawEntity theWithdraw, String message);

  void onOrderRefund(boolean isSuccess, String errorMsg);

  void showToast(String message);
}
