/*
 * Supplies a UserNewDetailActivity with its router, check, login and app config supports plus a
 * personal detail presenter, through five static methods that each assign one field directly. The
 * fields are independent of each other here, so no call order is required.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.presenter.IPersonalDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class UserNewDetailActivityMembersInjector implements MembersInjector<UserNewDetailActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(UserNewDetailActivity instance) {
    // Always throws; the five static setters are the only way this class assigns fields.
    throw new UnsupportedOperationException();
  }

  public static void injectRouterService(UserNewDetailActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectCheckService(UserNewDetailActivity instance,
      ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectPersonalDetailPresenter(UserNewDetailActivity instance,
      IPersonalDetailPresenter personalDetailPresenter) {
    // The presenter is set the same way as the supports, by plain reference assignment.
    instance.personalDetailPresenter = personalDetailPresenter;
  }

  public static void injectLoginService(UserNewDetailActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectIAppConfigSupport(UserNewDetailActivity instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
