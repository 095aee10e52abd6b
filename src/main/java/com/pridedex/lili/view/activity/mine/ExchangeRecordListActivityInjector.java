/*
 * Supplies an ExchangeRecordListActivity with four collaborators: a check support, a router, a
 * login support and the exchange-crystal list presenter. The constructor, or create with the same
 * parameter order, captures the providers; injectMembers then calls get() on each and passes the
 * result to the static setter for that field. The setters are public and static, so a single field
 * can be set without an injector instance.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExchangeCrystalListPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExchangeRecordListActivityInjector implements MembersInjector<ExchangeRecordListActivity> {
  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IExchangeCrystalListPresenter> exchangeCrystalListPresenterProvider;

  public ExchangeRecordListActivityInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IExchangeCrystalListPresenter> exchangeCrystalListPresenterProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.exchangeCrystalListPresenterProvider = exchangeCrystalListPresenterProvider;
  }

  @Override
  public void injectMembers(ExchangeRecordListActivity instance) {
    // Fields are filled in this fixed order; nothing here reads one field before another is set,
    // so the order only matters when a get() throws, leaving earlier fields filled and later ones
    // untouched.
    injectCheckService(instance, checkServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectExchangeCrystalListPresenter(instance, exchangeCrystalListPresenterProvider.get());
  }

  public static MembersInjector<ExchangeRecordListActivity> create(
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IExchangeCrystalListPresenter> exchangeCrystalListPresenterProvider) {
    // The four providers are passed through unchanged; create adds no caching or checks.
    return new ExchangeRecordListActivityInjector(checkServiceProvider, routerServiceProvider,
        loginServiceProvider, exchangeCrystalListPresenterProvider);
  }

  public static void injectCheckService(ExchangeRecordListActivity instance,
      ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectRouterService(ExchangeRecordListActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(ExchangeRecordListActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectExchangeCrystalListPresenter(ExchangeRecordListActivity instance,
      IExchangeCrystalListPresenter exchangeCrystalListPresenter) {
    instance.exchangeCrystalListPresenter = exchangeCrystalListPresenter;
  }
}
