/*
 * Writes a MyCertificationActivity's Wx service, certify presenter, router service, login service
 * and config manager into its fields, one static setter each. injectMembers throws
 * UnsupportedOperationException, so a caller must run each setter it needs. Fields it skips keep
 * their defaults.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.ICertifyPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

public final class MyCertificationActivityInjector implements MembersInjector<MyCertificationActivity> {
  @Override
  public void injectMembers(MyCertificationActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setWxService(MyCertificationActivity instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void setCertifyPresenter(MyCertificationActivity instance,
      ICertifyPresenter certifyPresenter) {
    instance.certifyPresenter = certifyPresenter;
  }

  public static void setRouterService(MyCertificationActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setLoginService(MyCertificationActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * Takes an IConfigManager from the base interfaces package, unlike the support types beside it,
   * and stores it in configService as given.
   */
  public static void setConfigService(MyCertificationActivity instance,
      IConfigManager configService) {
    instance.configService = configService;
  }
}
