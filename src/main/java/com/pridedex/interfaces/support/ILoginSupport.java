package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.ClientEntity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The signed-in account. Java, because callers use both the getters and the property forms
 * (getClient() and client, isLogout() and isLogout, ...).
 */
public interface ILoginSupport {
  /** The signed-in user (entities.User), or null before a login. */
  ClientEntity getClient();

  String getUserId();

  String getToken();

  /** 1 man, 2 woman, 0 unknown. */
  int getSex();

  String getAvatar();

  String getOpenId();

  /** Set on logout; the login screens clear it. */
  AtomicBoolean isLogout();

  void logout();

  /** Reloads the user from the server. */
  void refreshClient();

  /** Reloads the user after a registration, then answers the callback. */
  void refreshClientForRegister(IBaseCallback<Boolean> callback);

  /** Loads the user's details (after binding a phone). */
  void getUserInfo();

  void reportDevice(boolean force);

  /** Loads the recharge goods meant for the user. */
  void getTargetDiamondGood();

  /** Audit ("TC") mode, from the settings. */
  boolean isTCMode();

  void setTCMode(boolean tcMode);

  boolean isRechargeHidden();

  boolean isRealFemalePeople();

  boolean isVisitorMode();

  boolean isPromotion();

  /** The user whose card was last opened. */
  ClientEntity getTargetUser();

  void setTargetUser(ClientEntity targetUser);
}
