/*
 * Injects three dependencies into an OnlineActivity. injectMembers pulls one value each from the
 * stored login, router and presenter Providers, in that order, and writes them through static
 * setters that assign the package-visible fields directly.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IOnlinePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnlineActivityMembersInjector implements MembersInjector<OnlineActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<IOnlinePresenter> onlinePresenterProvider;

  public OnlineActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider, Provider<IOnlinePresenter> onlinePresenterProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.onlinePresenterProvider = onlinePresenterProvider;
  }

  @Override
  public void injectMembers(OnlineActivity instance) {
    // Calls get() afresh on each call, so repeated injection reassigns all three fields. An
    // exception from one Provider leaves the later fields unset.
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setOnlinePresenter(instance, onlinePresenterProvider.get());
  }

  public static void setLoginService(OnlineActivity instance, ILoginSupport loginService) {
    // Stores the argument unchecked, so a null from the Provider becomes a null field.
    instance.loginService = loginService;
  }

  public static void setRouterService(OnlineActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setOnlinePresenter(OnlineActivity instance, IOnlinePresenter onlinePresenter) {
    instance.onlinePresenter = onlinePresenter;
  }
}
