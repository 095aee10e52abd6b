/*
 * Sets the two injected fields of an IncomeInfoDetailSettledActivity, its settled-income detail
 * presenter and its router. The providers are stored at construction and read only when
 * injectMembers runs, so each call gets whatever the providers return at that time.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailSettledPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IncomeInfoDetailSettledActivityInjector implements MembersInjector<IncomeInfoDetailSettledActivity> {
  private final Provider<IIncomeInfoDetailSettledPresenter> incomeDetailSettledPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  public IncomeInfoDetailSettledActivityInjector(
      Provider<IIncomeInfoDetailSettledPresenter> incomeDetailSettledPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.incomeDetailSettledPresenterProvider = incomeDetailSettledPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(IncomeInfoDetailSettledActivity instance) {
    // The presenter goes in before the router; if reading the router provider fails, the presenter
    // field has already been replaced.
    injectIncomeDetailSettledPresenter(instance, incomeDetailSettledPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static MembersInjector<IncomeInfoDetailSettledActivity> create(
      Provider<IIncomeInfoDetailSettledPresenter> incomeDetailSettledPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    return new IncomeInfoDetailSettledActivityInjector(incomeDetailSettledPresenterProvider,
        routerServiceProvider);
  }

  /**
   * Public and static so the field can be written without an injector; it simply overwrites any
   * earlier value.
   */
  public static void injectIncomeDetailSettledPresenter(IncomeInfoDetailSettledActivity instance,
      IIncomeInfoDetailSettledPresenter incomeDetailSettledPresenter) {
    instance.incomeDetailSettledPresenter = incomeDetailSettledPresenter;
  }

  public static void injectRouterService(IncomeInfoDetailSettledActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
