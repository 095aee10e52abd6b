/*
 * Writes the IM, router and login support references into a CivilityConventionActivity through
 * three static setters that assign its fields directly, so those fields must be reachable from
 * this package.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class CivilityConventionActivityMembersInjector implements MembersInjector<CivilityConventionActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(CivilityConventionActivity instance) {
    // Always throws UnsupportedOperationException; use the static setters instead.
    throw new UnsupportedOperationException();
  }

  /**
   * Each setter overwrites its field, so a second call replaces the earlier reference.
   */
  public static void injectImSupport(CivilityConventionActivity instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }

  public static void injectRouterService(CivilityConventionActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(CivilityConventionActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
