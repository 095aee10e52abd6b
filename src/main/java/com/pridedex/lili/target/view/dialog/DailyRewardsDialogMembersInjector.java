package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class DailyRewardsDialogMembersInjector implements MembersInjector<DailyRewardsDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(DailyRewardsDialog instance) {
    // Always throws; fill the dialog through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectRouterService(DailyRewardsDialog instance,
      IRouterManager routerService) {
    // Stores the argument as given; a later call overwrites it.
    instance.routerService = routerService;
  }
}
