/*
 * Supplies an AccountSecurityActivity with a setting presenter plus check, router, notification
 * and login services, writing each into its own field through a static setter. injectMembers
 * throws UnsupportedOperationException, so the activity is filled only by calls to these setters.
 * A field that no setter reaches keeps its default value.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;

import dagger.MembersInjector;

public final class AccountSecurityActivityInjector implements MembersInjector<AccountSecurityActivity> {
  @Override
  public void injectMembers(AccountSecurityActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Takes the same ISettingPresenter type that the other settings screens' setters use; the value
   * is stored exactly as passed.
   */
  public static void setSettingPresenter(AccountSecurityActivity instance,
      ISettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }

  public static void setCheckService(AccountSecurityActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setRouterService(AccountSecurityActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setNotificationService(AccountSecurityActivity instance,
      INotificationSupport notificationService) {
    instance.notificationService = notificationService;
  }

  public static void setLoginService(AccountSecurityActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
