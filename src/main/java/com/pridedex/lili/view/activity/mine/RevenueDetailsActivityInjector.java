/*
 * Provides a RevenueDetailsActivity with its earning-detail presenter and router: injectMembers
 * fetches each from its stored provider and writes it with the matching static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IEarningDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RevenueDetailsActivityInjector implements MembersInjector<RevenueDetailsActivity> {
  /**
   * Held as a provider so the value is obtained only when injectMembers runs, not when the
   * injector is built.
   */
  private final Provider<IEarningDetailPresenter> earningDetailPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  public RevenueDetailsActivityInjector(
      Provider<IEarningDetailPresenter> earningDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.earningDetailPresenterProvider = earningDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(RevenueDetailsActivity instance) {
    // Presenter first, router second; a failure in the router's get() leaves the new presenter
    // already assigned.
    injectEarningDetailPresenter(instance, earningDetailPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static MembersInjector<RevenueDetailsActivity> create(
      Provider<IEarningDetailPresenter> earningDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    return new RevenueDetailsActivityInjector(earningDetailPresenterProvider,
        routerServiceProvider);
  }

  public static void injectEarningDetailPresenter(RevenueDetailsActivity instance,
      IEarningDetailPresenter earningDetailPresenter) {
    // Plain field write with no null check; a later call replaces the value.
    instance.earningDetailPresenter = earningDetailPresenter;
  }

  public static void injectRouterService(RevenueDetailsActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
