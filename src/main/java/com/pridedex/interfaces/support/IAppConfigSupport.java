package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.DisplaySwitch;
import com.pridedex.interfaces.entities.RechargeBonusEntity;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/**
 * Settings, recharge goods and the cached recommend list. Java, because callers use both the
 * getters and the property forms, and pass callbacks typed with and without nullable data.
 */
public interface IAppConfigSupport {
  /** The settings last loaded, or null before any load. */
  SettingsResponse getSettingFromLocal();

  /** Loads the settings; the callback may be null. */
  void getSettingFromRemote(IBaseCallback<SettingsResponse> callback);

  /** The goods last loaded, or null before any load. */
  List<DiamondGoodsBean> getGoodsList();

  /** Loads the goods; extra is passed as null by every caller. */
  void getGoodsListFromRemote(IBaseCallback<List<DiamondGoodsBean>> callback, Object extra);

  /** Which payment methods are shown. */
  void getPaymentDisplay(IBaseCallback<DisplaySwitch> callback);

  void getRechargeBonusList(IBaseCallback<RechargeBonusEntity> callback);

  /** Claims the recharge bonus; answers whether a reward was granted. */
  void rechargeBonus(IBaseCallback<Boolean> callback);

  void getUserRechargeAmountRemote(IBaseCallback<Double> callback);

  /** The recommended users kept from the home list, or null. */
  List<ClientEntity> getRecommendList();

  void addRecommendList(List<ClientEntity> list);

  void clearRecommendList();
}
