/*
 * Sets the router field of a RechargeSignInRewardDialog through one static method, which assigns
 * it directly.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class RechargeSignInRewardDialogMembersInjector implements MembersInjector<RechargeSignInRewardDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(RechargeSignInRewardDialog instance) {
    // Always throws; call injectRouterService instead.
    throw new UnsupportedOperationException();
  }

  public static void injectRouterService(RechargeSignInRewardDialog instance,
      IRouterManager routerService) {
    // Each call replaces the previous router reference.
    instance.routerService = routerService;
  }
}
