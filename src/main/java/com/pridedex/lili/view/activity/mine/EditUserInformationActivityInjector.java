/*
 * Wires an EditUserInformationActivity with an info edit presenter, a router service and a login
 * service, each through its own static setter that writes a single field. injectMembers throws
 * UnsupportedOperationException, so callers invoke the setters directly. They can do so in any
 * order, since no setter depends on another.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IInfoEditPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class EditUserInformationActivityInjector implements MembersInjector<EditUserInformationActivity> {
  @Override
  public void injectMembers(EditUserInformationActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Stores the presenter unchanged, null included.
   */
  public static void setInfoEditPresenter(EditUserInformationActivity instance,
      IInfoEditPresenter infoEditPresenter) {
    instance.infoEditPresenter = infoEditPresenter;
  }

  public static void setRouterService(EditUserInformationActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setLoginService(EditUserInformationActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
