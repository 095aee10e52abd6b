/*
 * Fills the config manager, router and repeat real-person certify presenter of a
 * RealPersonAuthenticationAgainActivity. Built by the constructor or create from three providers,
 * it calls get() on each inside injectMembers and assigns the results through public static
 * setters, which also let a caller set one field without the others.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IRealCertifyAgainPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RealPersonAuthenticationAgainActivityInjector implements MembersInjector<RealPersonAuthenticationAgainActivity> {
  private final Provider<IConfigManager> configServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * Supplies the activity field realCertifyAgainPersenter, which injectRealCertifyAgainPresenter
   * writes.
   */
  private final Provider<IRealCertifyAgainPresenter> realCertifyAgainPersenterProvider;

  public RealPersonAuthenticationAgainActivityInjector(
      Provider<IConfigManager> configServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IRealCertifyAgainPresenter> realCertifyAgainPersenterProvider) {
    this.configServiceProvider = configServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.realCertifyAgainPersenterProvider = realCertifyAgainPersenterProvider;
  }

  @Override
  public void injectMembers(RealPersonAuthenticationAgainActivity instance) {
    // Fields are written config first, router second, presenter last; if a get() throws, later
    // fields keep their previous values.
    injectConfigService(instance, configServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectRealCertifyAgainPresenter(instance, realCertifyAgainPersenterProvider.get());
  }

  public static MembersInjector<RealPersonAuthenticationAgainActivity> create(
      Provider<IConfigManager> configServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IRealCertifyAgainPresenter> realCertifyAgainPersenterProvider) {
    // Passes the providers straight to the constructor in the same order.
    return new RealPersonAuthenticationAgainActivityInjector(configServiceProvider,
        routerServiceProvider, realCertifyAgainPersenterProvider);
  }

  public static void injectConfigService(RealPersonAuthenticationAgainActivity instance,
      IConfigManager configService) {
    instance.configService = configService;
  }

  public static void injectRouterService(RealPersonAuthenticationAgainActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectRealCertifyAgainPresenter(
      RealPersonAuthenticationAgainActivity instance,
      IRealCertifyAgainPresenter realCertifyAgainPersenter) {
    // Plain assignment: repeated calls overwrite, and the field must be visible from this package.
    instance.realCertifyAgainPersenter = realCertifyAgainPersenter;
  }
}
