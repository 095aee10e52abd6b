/*
 * Gives an IncomeAndExpenditureDetails screen its router service through the single static setter;
 * injectMembers throws UnsupportedOperationException and sets nothing.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class IncomeAndExpenditureDetailsInjector implements MembersInjector<IncomeAndExpenditureDetails> {
  @Override
  public void injectMembers(IncomeAndExpenditureDetails instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The value is stored as given, null included.
   */
  public static void setRouterService(IncomeAndExpenditureDetails instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
