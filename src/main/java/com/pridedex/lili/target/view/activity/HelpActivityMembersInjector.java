/*
 * Assigns four support references, for IM, router, OSS and login, to a HelpActivity, one static
 * method per field. The methods are independent, so their order does not matter.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(HelpActivity instance) {
    // The generic injectMembers path is closed off by this throw.
    throw new UnsupportedOperationException();
  }

  public static void injectImService(HelpActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectRouterService(HelpActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  /**
   * Stores the argument without checks; passing null leaves ossService null.
   */
  public static void injectOssService(HelpActivity instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }

  public static void injectLoginSupport(HelpActivity instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }
}
