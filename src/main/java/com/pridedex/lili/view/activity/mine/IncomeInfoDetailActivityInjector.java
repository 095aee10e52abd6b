/*
 * Injects an IncomeInfoDetailActivity from two Providers held since construction, one for an
 * IIncomeInfoDetailPresenter and one for the router service. Each injectMembers call fetches a
 * value from each Provider in turn and stores it through the static setters. Those setters can
 * also be used directly.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IncomeInfoDetailActivityInjector implements MembersInjector<IncomeInfoDetailActivity> {
  private final Provider<IIncomeInfoDetailPresenter> incomeDetailPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  public IncomeInfoDetailActivityInjector(
      Provider<IIncomeInfoDetailPresenter> incomeDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.incomeDetailPresenterProvider = incomeDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(IncomeInfoDetailActivity instance) {
    // The presenter is set first, then the router; if the first get() throws, the router field is
    // left as it was.
    setIncomeDetailPresenter(instance, incomeDetailPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  /**
   * The IIncomeInfoDetailPresenter is stored in the field incomeDetailPresenter.
   */
  public static void setIncomeDetailPresenter(IncomeInfoDetailActivity instance,
      IIncomeInfoDetailPresenter incomeDetailPresenter) {
    instance.incomeDetailPresenter = incomeDetailPresenter;
  }

  public static void setRouterService(IncomeInfoDetailActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
