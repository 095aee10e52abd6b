/*
 * Holds the login screen's collaborators as plain field writes. Each static setter copies one
 * service or presenter straight into a field of the LoginNewActivity it is given. The instance
 * method injectMembers does nothing useful, so whoever builds the activity must call each setter
 * it needs before the activity reads those fields. Fields never set keep their default value.
 */
package com.pridedex.lili.view.activity.login;

import com.pridedex.interfaces.presenter.ILoginCodePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

public final class LoginNewActivityInjector implements MembersInjector<LoginNewActivity> {
  /**
   * Always throws UnsupportedOperationException, so this object cannot fill an activity itself;
   * use the static setters instead.
   */
  @Override
  public void injectMembers(LoginNewActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The argument is stored unchecked, null included, and replaces any earlier value.
   */
  public static void setLoginService(LoginNewActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setAppVersionService(LoginNewActivity instance,
      IUpdateAppSupport appVersionService) {
    instance.appVersionService = appVersionService;
  }

  public static void setLoginCodePresenter(LoginNewActivity instance,
      ILoginCodePresenter loginCodePresenter) {
    instance.loginCodePresenter = loginCodePresenter;
  }

  public static void setRouterService(LoginNewActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setWxService(LoginNewActivity instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void setImService(LoginNewActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void setIAppConfigSupport(LoginNewActivity instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
