/*
 * Supplies a MomentDetailActivity with six collaborators: a router, a check support, an oss
 * support, a WebApi, a login support and a dynamic-action support. The constructor and create take
 * the providers in that order and keep them in final fields. Each injectMembers call then asks
 * every provider once, in the same order, and assigns the result through the static setter for
 * that field. The injector holds no activity state, so one instance can inject many activities.
 */
package com.pridedex.lili.view.activity.moment;

import com.foundation.base.api.WebApi;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentDetailActivityInjector implements MembersInjector<MomentDetailActivity> {
  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IOssSupport> ossSupportProvider;

  /**
   * The only dependency imported from com.foundation.base.api; it is read and assigned like the
   * interface-typed supports.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;

  /**
   * All six provider type arguments differ, so passing them in the wrong order is a compile error
   * rather than a wrong wiring.
   */
  public MomentDetailActivityInjector(Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IOssSupport> ossSupportProvider,
      Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.ossSupportProvider = ossSupportProvider;
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
  }

  @Override
  public void injectMembers(MomentDetailActivity instance) {
    // Router is set first and the dynamic-action support last; an exception from any get() leaves
    // earlier fields assigned and later fields at their previous values.
    injectRouterService(instance, routerServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectOssSupport(instance, ossSupportProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectDynamicActionSupport(instance, dynamicActionSupportProvider.get());
  }

  public static MembersInjector<MomentDetailActivity> create(
      Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IOssSupport> ossSupportProvider,
      Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider) {
    // Forwards the six providers unchanged in constructor order.
    return new MomentDetailActivityInjector(routerServiceProvider, checkServiceProvider,
        ossSupportProvider, webApiProvider, loginServiceProvider, dynamicActionSupportProvider);
  }

  public static void injectRouterService(MomentDetailActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectCheckService(MomentDetailActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectOssSupport(MomentDetailActivity instance, IOssSupport ossSupport) {
    instance.ossSupport = ossSupport;
  }

  public static void injectWebApi(MomentDetailActivity instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(MomentDetailActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectDynamicActionSupport(MomentDetailActivity instance,
      IDynamicActionSupport dynamicActionSupport) {
    // Overwrites any earlier value with no check.
    instance.dynamicActionSupport = dynamicActionSupport;
  }
}
