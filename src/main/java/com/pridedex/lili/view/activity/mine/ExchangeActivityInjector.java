/*
 * Fills an ExchangeActivity from four Providers kept by the constructor: check service, router
 * service, login service and the exchange crystal presenter. Each injectMembers call asks every
 * Provider for a value and passes it to the matching static setter, so one call writes all four
 * fields. The static setters can also be called alone to set a single field without building an
 * injector.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExchangeCrystalPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExchangeActivityInjector implements MembersInjector<ExchangeActivity> {
  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IExchangeCrystalPresenter> exchangeCrystalPresenterProvider;

  /**
   * The Providers are kept as given; a null one fails with a NullPointerException only when
   * injectMembers calls get() on it.
   */
  public ExchangeActivityInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider, Provider<ILoginSupport> loginServiceProvider,
      Provider<IExchangeCrystalPresenter> exchangeCrystalPresenterProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.exchangeCrystalPresenterProvider = exchangeCrystalPresenterProvider;
  }

  /**
   * Fields are written in a fixed order: check, router, login, then presenter. If a get() throws,
   * fields set earlier in this call stay set and later ones keep their previous values.
   */
  @Override
  public void injectMembers(ExchangeActivity instance) {
    setCheckService(instance, checkServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setExchangeCrystalPresenter(instance, exchangeCrystalPresenterProvider.get());
  }

  public static void setCheckService(ExchangeActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setRouterService(ExchangeActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setLoginService(ExchangeActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setExchangeCrystalPresenter(ExchangeActivity instance,
      IExchangeCrystalPresenter exchangeCrystalPresenter) {
    instance.exchangeCrystalPresenter = exchangeCrystalPresenter;
  }
}
