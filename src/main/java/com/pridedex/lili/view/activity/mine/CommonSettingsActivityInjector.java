/*
 * Sets the login service, setting presenter and router service of a CommonSettingsActivity through
 * three independent static setters, each writing one field. injectMembers throws
 * UnsupportedOperationException, so these setters are the only way this class fills the activity.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class CommonSettingsActivityInjector implements MembersInjector<CommonSettingsActivity> {
  @Override
  public void injectMembers(CommonSettingsActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setLoginService(CommonSettingsActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * Stores the presenter unchecked and replaces any earlier one.
   */
  public static void setSettingPresenter(CommonSettingsActivity instance,
      ISettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }

  public static void setRouterService(CommonSettingsActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
