/*
 * Supplies a SettingActivity with a setting presenter and check, router, notification and login
 * services, each written into one field by a static setter. The account security injector assigns
 * the same five dependencies. Here too injectMembers throws UnsupportedOperationException, and
 * callers use the setters directly.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;

import dagger.MembersInjector;

public final class SettingActivityInjector implements MembersInjector<SettingActivity> {
  @Override
  public void injectMembers(SettingActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setSettingPresenter(SettingActivity instance,
      ISettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }

  public static void setCheckService(SettingActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setRouterService(SettingActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setNotificationService(SettingActivity instance,
      INotificationSupport notificationService) {
    instance.notificationService = notificationService;
  }

  /**
   * Overwrites any previously stored login service without checking for null.
   */
  public static void setLoginService(SettingActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
