/*
 * Gives a MyIncomeActivity its check support, router, login support and income-info presenter.
 * injectMembers reads the four stored providers in that order and routes each value to a static
 * setter that writes the matching activity field. Nothing is cached here: calling injectMembers
 * twice on one activity asks every provider again and overwrites all four fields.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyIncomeActivityInjector implements MembersInjector<MyIncomeActivity> {
  /**
   * The four provider fields mirror the constructor parameters one to one and are never
   * reassigned.
   */
  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IIncomeInfoPresenter> incomePresenterProvider;

  public MyIncomeActivityInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IIncomeInfoPresenter> incomePresenterProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.incomePresenterProvider = incomePresenterProvider;
  }

  @Override
  public void injectMembers(MyIncomeActivity instance) {
    // The order of these calls sets the order of provider reads; an exception partway leaves only
    // the fields before it replaced.
    injectCheckService(instance, checkServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectIncomePresenter(instance, incomePresenterProvider.get());
  }

  public static MembersInjector<MyIncomeActivity> create(
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IIncomeInfoPresenter> incomePresenterProvider) {
    // Takes providers in the same order as the constructor: check, router, login, presenter.
    return new MyIncomeActivityInjector(checkServiceProvider, routerServiceProvider,
        loginServiceProvider, incomePresenterProvider);
  }

  /**
   * Writes the field directly, which needs the activity's field to be non-private, as both classes
   * share this package.
   */
  public static void injectCheckService(MyIncomeActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectRouterService(MyIncomeActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(MyIncomeActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectIncomePresenter(MyIncomeActivity instance,
      IIncomeInfoPresenter incomePresenter) {
    instance.incomePresenter = incomePresenter;
  }
}
