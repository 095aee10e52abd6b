/*
 * Sets a TimeToReceiveMessageSettingsActivity's presenter, login service and check service through
 * three static setters, each writing one field; injectMembers throws
 * UnsupportedOperationException.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ITimeToReceiveMessageSettingsPresenter;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class TimeToReceiveMessageSettingsActivityInjector implements MembersInjector<TimeToReceiveMessageSettingsActivity> {
  @Override
  public void injectMembers(TimeToReceiveMessageSettingsActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Takes an ITimeToReceiveMessageSettingsPresenter and stores it in the field
   * backgroundRunSetPresenter, so code that reads that field gets this presenter type.
   */
  public static void setBackgroundRunSetPresenter(TimeToReceiveMessageSettingsActivity instance,
      ITimeToReceiveMessageSettingsPresenter backgroundRunSetPresenter) {
    instance.backgroundRunSetPresenter = backgroundRunSetPresenter;
  }

  public static void setLoginService(TimeToReceiveMessageSettingsActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * The value is stored unchecked and replaces any earlier one.
   */
  public static void setCheckService(TimeToReceiveMessageSettingsActivity instance,
      ICheckSupport checkService) {
    instance.checkService = checkService;
  }
}
