/*
 * Supplies a NewMessageNotificationActivity with a settings presenter for new messages and with
 * check, router, notification and login services, each written by its own static setter.
 * injectMembers throws UnsupportedOperationException, so the setters are the only way this class
 * assigns these values. The setters share no state and need no particular order.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingNewMessagePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;

import dagger.MembersInjector;

public final class NewMessageNotificationActivityInjector implements MembersInjector<NewMessageNotificationActivity> {
  @Override
  public void injectMembers(NewMessageNotificationActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The presenter type is ISettingNewMessagePresenter, which is different from the
   * ISettingPresenter used by the general settings injectors.
   */
  public static void setSettingNewMessagePresenter(NewMessageNotificationActivity instance,
      ISettingNewMessagePresenter settingNewMessagePresenter) {
    instance.settingNewMessagePresenter = settingNewMessagePresenter;
  }

  public static void setCheckService(NewMessageNotificationActivity instance,
      ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setRouterService(NewMessageNotificationActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setNotificationService(NewMessageNotificationActivity instance,
      INotificationSupport notificationService) {
    instance.notificationService = notificationService;
  }

  public static void setLoginService(NewMessageNotificationActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
