/*
 * Sets the login, router and IM support fields of an ActivityTcMatchmaker instance, one static
 * method per field, as a Dagger MembersInjector whose setters each write one field straight into
 * the instance.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class ActivityTcMatchmakerMembersInjector implements MembersInjector<ActivityTcMatchmaker> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(ActivityTcMatchmaker instance) {
    // Calling the interface method always fails, so every field must be set through the static
    // setters below.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(ActivityTcMatchmaker instance,
      ILoginSupport iLoginSupport) {
    // No null check is made; a null argument is stored as is.
    instance.iLoginSupport = iLoginSupport;
  }

  public static void injectRouterService(ActivityTcMatchmaker instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectImSupport(ActivityTcMatchmaker instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }
}
