/*
 * Sets the router field of a VisitorCompleteInfoPopup by direct assignment in one static method.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class VisitorCompleteInfoPopupMembersInjector implements MembersInjector<VisitorCompleteInfoPopup> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(VisitorCompleteInfoPopup instance) {
    // Throws every time, so this method never injects anything.
    throw new UnsupportedOperationException();
  }

  public static void injectRouterService(VisitorCompleteInfoPopup instance,
      IRouterManager routerService) {
    // No null check is made on routerService.
    instance.routerService = routerService;
  }
}
