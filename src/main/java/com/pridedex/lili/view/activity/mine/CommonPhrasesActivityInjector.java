/*
 * Injects the router service into a CommonPhrasesActivity. The constructor stores a Provider, and
 * injectMembers pulls one router from it per call and passes it to the static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonPhrasesActivityInjector implements MembersInjector<CommonPhrasesActivity> {
  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * The Provider is not checked for null here; a null Provider fails with a NullPointerException
   * only when injectMembers calls get().
   */
  public CommonPhrasesActivityInjector(Provider<IRouterManager> routerServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(CommonPhrasesActivity instance) {
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setRouterService(CommonPhrasesActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
