package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Sets only routerService, so the field must stay visible to this package.
 */
public final class CommonPhrasesActivityInjector implements MembersInjector<CommonPhrasesActivity> {
  public static void setRouterService(CommonPhrasesActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
