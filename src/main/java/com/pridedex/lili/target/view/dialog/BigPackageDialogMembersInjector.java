/*
 * Sets seven fields of a BigPackageDialog, a pay presenter and the Alipay, login, router, Wx, pop
 * and app config supports, each through its own static method that assigns one field.
 * GiftPackDialog's injector has the same seven setters under the same names.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.presenter.IPayPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

public final class BigPackageDialogMembersInjector implements MembersInjector<BigPackageDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(BigPackageDialog instance) {
    // This throw blocks the interface method, so if the static setters are skipped, this class
    // sets no field.
    throw new UnsupportedOperationException();
  }

  public static void injectPayPresenter(BigPackageDialog instance, IPayPresenter payPresenter) {
    // The presenter is stored as given; a null is not rejected.
    instance.payPresenter = payPresenter;
  }

  public static void injectAlipayService(BigPackageDialog instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectLoginSupport(BigPackageDialog instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }

  public static void injectRouterService(BigPackageDialog instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectWxService(BigPackageDialog instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void injectIPopSupport(BigPackageDialog instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void injectIAppConfigSupport(BigPackageDialog instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
