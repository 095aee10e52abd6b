/*
 * Holds four static setters, for the Alipay, Wx, router and login supports, that each write one
 * field straight into an ActivityTcVipCenter instance. The setters share no state here and may be
 * called in any order.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

public final class ActivityTcVipCenterMembersInjector implements MembersInjector<ActivityTcVipCenter> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(ActivityTcVipCenter instance) {
    // The interface entry point throws, so nothing is injected unless the static methods are
    // called.
    throw new UnsupportedOperationException();
  }

  public static void injectAlipayService(ActivityTcVipCenter instance,
      IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectWxService(ActivityTcVipCenter instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void injectRouterService(ActivityTcVipCenter instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  /**
   * No null check is made; a null argument is stored as is.
   */
  public static void injectLoginService(ActivityTcVipCenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
