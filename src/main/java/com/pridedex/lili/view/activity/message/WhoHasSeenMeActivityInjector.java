/*
 * Wires a WhoHasSeenMeActivity with a like presenter, a router service and a login service, the
 * same three kinds the like screen gets. Each static setter writes one field, and injectMembers
 * throws UnsupportedOperationException.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.presenter.ILikePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class WhoHasSeenMeActivityInjector implements MembersInjector<WhoHasSeenMeActivity> {
  @Override
  public void injectMembers(WhoHasSeenMeActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * LikeActivity's setter uses the same ILikePresenter type, but each call writes only to the
   * instance passed in.
   */
  public static void setLikePresenter(WhoHasSeenMeActivity instance, ILikePresenter likePresenter) {
    instance.likePresenter = likePresenter;
  }

  public static void setRouterService(WhoHasSeenMeActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setLoginService(WhoHasSeenMeActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
