package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class SignInRewardDialogMembersInjector implements MembersInjector<SignInRewardDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(SignInRewardDialog instance) {
    // Always throws; use the static setter below to fill the dialog.
    throw new UnsupportedOperationException();
  }

  public static void injectRouterService(SignInRewardDialog instance,
      IRouterManager routerService) {
    // Stores the argument as given, null included.
    instance.routerService = routerService;
  }
}
