/*
 * Injects a RealPersonAuthenticationActivity with a config manager, a router and a real-person
 * certify presenter. The providers are captured once, and injectMembers fetches one value from
 * each and writes it through the static setter for that field, in config, router, presenter order.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IRealCertifyPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RealPersonAuthenticationActivityInjector implements MembersInjector<RealPersonAuthenticationActivity> {
  private final Provider<IConfigManager> configServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * Feeds the activity field spelled realCertifyPersenter; the setter below is named
   * injectRealCertifyPresenter, so the method and field names differ in that spelling.
   */
  private final Provider<IRealCertifyPresenter> realCertifyPersenterProvider;

  public RealPersonAuthenticationActivityInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IRealCertifyPresenter> realCertifyPersenterProvider) {
    this.configServiceProvider = configServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.realCertifyPersenterProvider = realCertifyPersenterProvider;
  }

  @Override
  public void injectMembers(RealPersonAuthenticationActivity instance) {
    // Each assignment completes before the next get() runs, so a throwing provider leaves the
    // earlier fields set and the rest unchanged.
    injectConfigService(instance, configServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectRealCertifyPresenter(instance, realCertifyPersenterProvider.get());
  }

  public static MembersInjector<RealPersonAuthenticationActivity> create(
      Provider<IConfigManager> configServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IRealCertifyPresenter> realCertifyPersenterProvider) {
    return new RealPersonAuthenticationActivityInjector(configServiceProvider,
        routerServiceProvider, realCertifyPersenterProvider);
  }

  public static void injectConfigService(RealPersonAuthenticationActivity instance,
      IConfigManager configService) {
    instance.configService = configService;
  }

  public static void injectRouterService(RealPersonAuthenticationActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  /**
   * Writes the field directly with no check, so a null argument is stored as null.
   */
  public static void injectRealCertifyPresenter(RealPersonAuthenticationActivity instance,
      IRealCertifyPresenter realCertifyPersenter) {
    instance.realCertifyPersenter = realCertifyPersenter;
  }
}
