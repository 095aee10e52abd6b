/*
 * Injects seven support references into a NewskinConfirmPaymentActivity: login, Alipay, IM,
 * router, Wx, recharge and app config. Each static method writes exactly one field and touches
 * nothing else, so they can run in any order. A setter that is never called leaves its field
 * unchanged by this class.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IRechargeSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

public final class NewskinConfirmPaymentActivityMembersInjector implements MembersInjector<NewskinConfirmPaymentActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(NewskinConfirmPaymentActivity instance) {
    // Injection through the MembersInjector interface is unsupported and throws; only the static
    // setters assign fields.
    throw new UnsupportedOperationException();
  }

  public static void injectLoginService(NewskinConfirmPaymentActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectAlipayService(NewskinConfirmPaymentActivity instance,
      IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectImService(NewskinConfirmPaymentActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectRouterService(NewskinConfirmPaymentActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectWxService(NewskinConfirmPaymentActivity instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  /**
   * The recharge support is stored in a field named chargeService, not rechargeService.
   */
  public static void injectChargeService(NewskinConfirmPaymentActivity instance,
      IRechargeSupport chargeService) {
    instance.chargeService = chargeService;
  }

  /**
   * Like the other setters, this one makes no null check.
   */
  public static void injectAppConfigSupport(NewskinConfirmPaymentActivity instance,
      IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }
}
