/*
 * Injects a DislikeListActivity with a dislike presenter and a router: injectMembers reads both
 * providers and hands each value to a static setter that writes the activity's field.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IDislikePresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DislikeListActivityInjector implements MembersInjector<DislikeListActivity> {
  /**
   * Supplies the IDislikePresenter that ends up in the activity field named blackPresenter.
   */
  private final Provider<IDislikePresenter> blackPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  public DislikeListActivityInjector(Provider<IDislikePresenter> blackPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.blackPresenterProvider = blackPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(DislikeListActivity instance) {
    // The presenter is written before the router; a failure in the second get() leaves the
    // presenter set but the router field unchanged.
    injectBlackPresenter(instance, blackPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static MembersInjector<DislikeListActivity> create(
      Provider<IDislikePresenter> blackPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    // Takes the same argument order as the constructor; swapping the two providers would not
    // compile, as their type arguments differ.
    return new DislikeListActivityInjector(blackPresenterProvider, routerServiceProvider);
  }

  public static void injectBlackPresenter(DislikeListActivity instance,
      IDislikePresenter blackPresenter) {
    instance.blackPresenter = blackPresenter;
  }

  public static void injectRouterService(DislikeListActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
