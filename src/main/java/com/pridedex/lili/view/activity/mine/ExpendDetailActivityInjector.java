/*
 * Injects an expend detail presenter and a router service into an ExpendDetailActivity. The
 * constructor keeps one Provider for each, and injectMembers fetches a value from both and writes
 * them through the static setters.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExpendDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExpendDetailActivityInjector implements MembersInjector<ExpendDetailActivity> {
  private final Provider<IExpendDetailPresenter> expendDetailPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  public ExpendDetailActivityInjector(Provider<IExpendDetailPresenter> expendDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.expendDetailPresenterProvider = expendDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  /**
   * The presenter is set before the router, so a failure in the presenter Provider leaves the
   * router field untouched.
   */
  @Override
  public void injectMembers(ExpendDetailActivity instance) {
    setExpendDetailPresenter(instance, expendDetailPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  /**
   * A plain field write that can also be called without an injector.
   */
  public static void setExpendDetailPresenter(ExpendDetailActivity instance,
      IExpendDetailPresenter expendDetailPresenter) {
    instance.expendDetailPresenter = expendDetailPresenter;
  }

  public static void setRouterService(ExpendDetailActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
