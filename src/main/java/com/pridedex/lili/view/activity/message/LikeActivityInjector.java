/*
 * Sets the like presenter, router service and login service on a LikeActivity, with one static
 * setter per field. injectMembers only throws UnsupportedOperationException, so callers must use
 * the setters.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.presenter.ILikePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class LikeActivityInjector implements MembersInjector<LikeActivity> {
  @Override
  public void injectMembers(LikeActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Stores the presenter as passed, without a null check.
   */
  public static void setLikePresenter(LikeActivity instance, ILikePresenter likePresenter) {
    instance.likePresenter = likePresenter;
  }

  public static void setRouterService(LikeActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setLoginService(LikeActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
