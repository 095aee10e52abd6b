/*
 * Feeds a LoginPhoneActivity its router, update, login, presenter and config dependencies through
 * static setters that each write one field, because injectMembers itself only throws
 * UnsupportedOperationException. Callers choose which setters to run and in what order; the code
 * shown here requires no particular order.
 */
package com.pridedex.lili.view.activity.login;

import com.pridedex.interfaces.presenter.ILoginPhonePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;

import dagger.MembersInjector;

public final class LoginPhoneActivityInjector implements MembersInjector<LoginPhoneActivity> {
  @Override
  public void injectMembers(LoginPhoneActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setRouterService(LoginPhoneActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setAppVersionService(LoginPhoneActivity instance,
      IUpdateAppSupport appVersionService) {
    instance.appVersionService = appVersionService;
  }

  public static void setLoginService(LoginPhoneActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * Takes an ILoginPhonePresenter and stores it in the field loginCodePresenter, so code that
   * reads that field gets the phone presenter type.
   */
  public static void setLoginCodePresenter(LoginPhoneActivity instance,
      ILoginPhonePresenter loginCodePresenter) {
    instance.loginCodePresenter = loginCodePresenter;
  }

  public static void setIAppConfigSupport(LoginPhoneActivity instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
