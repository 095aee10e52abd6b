/*
 * Sets a GreetingActivity's greeting presenter and router service through two static setters;
 * injectMembers throws UnsupportedOperationException and writes neither field.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IGreetingPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class GreetingActivityInjector implements MembersInjector<GreetingActivity> {
  @Override
  public void injectMembers(GreetingActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The SetAudioActivity injector also provides this same IGreetingPresenter type.
   */
  public static void setGreetingPresenter(GreetingActivity instance,
      IGreetingPresenter greetingPresenter) {
    instance.greetingPresenter = greetingPresenter;
  }

  public static void setRouterService(GreetingActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
