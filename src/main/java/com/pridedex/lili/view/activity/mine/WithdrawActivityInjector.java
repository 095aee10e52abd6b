/*
 * Fills a WithdrawActivity's router and withdrawal presenter: injectMembers reads the two stored
 * providers, router first, and passes each value to a static setter that writes the field.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IWithdrawMorePresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WithdrawActivityInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * Typed as IWithdrawMorePresenter but feeds the activity field withdrawalPresenter.
   */
  private final Provider<IWithdrawMorePresenter> withdrawalPresenterProvider;

  public WithdrawActivityInjector(Provider<IRouterManager> routerServiceProvider,
      Provider<IWithdrawMorePresenter> withdrawalPresenterProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.withdrawalPresenterProvider = withdrawalPresenterProvider;
  }

  @Override
  public void injectMembers(WithdrawActivity instance) {
    // If the presenter provider throws, the router field has already been updated and the
    // presenter field keeps its old value.
    injectRouterService(instance, routerServiceProvider.get());
    injectWithdrawalPresenter(instance, withdrawalPresenterProvider.get());
  }

  public static MembersInjector<WithdrawActivity> create(
      Provider<IRouterManager> routerServiceProvider,
      Provider<IWithdrawMorePresenter> withdrawalPresenterProvider) {
    // Argument order matches the constructor; the two types differ, so a swap fails to compile.
    return new WithdrawActivityInjector(routerServiceProvider, withdrawalPresenterProvider);
  }

  public static void injectRouterService(WithdrawActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectWithdrawalPresenter(WithdrawActivity instance,
      IWithdrawMorePresenter withdrawalPresenter) {
    instance.withdrawalPresenter = withdrawalPresenter;
  }
}
