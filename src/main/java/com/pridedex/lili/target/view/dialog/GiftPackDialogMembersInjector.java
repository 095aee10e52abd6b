/*
 * Writes a pay presenter and six support references, for Alipay, login, router, Wx, pop and app
 * config, into a GiftPackDialog, one static setter per field. None of the setters reads another
 * field, so they may be called in any order.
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

public final class GiftPackDialogMembersInjector implements MembersInjector<GiftPackDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(GiftPackDialog instance) {
    // Always throws; injection works only through the static methods below.
    throw new UnsupportedOperationException();
  }

  public static void injectPayPresenter(GiftPackDialog instance, IPayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }

  public static void injectAlipayService(GiftPackDialog instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectLoginSupport(GiftPackDialog instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }

  public static void injectRouterService(GiftPackDialog instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectWxService(GiftPackDialog instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  /**
   * iPopSupport is overwritten on each call, so the last call wins.
   */
  public static void injectIPopSupport(GiftPackDialog instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  /**
   * Setting the app config support does not affect the payment fields set above.
   */
  public static void injectIAppConfigSupport(GiftPackDialog instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
