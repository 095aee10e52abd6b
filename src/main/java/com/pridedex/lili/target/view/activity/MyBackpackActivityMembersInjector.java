/*
 * Fills three support fields of a MyBackpackActivity, for login, router and OSS, each with its own
 * static setter that writes the field directly.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

public final class MyBackpackActivityMembersInjector implements MembersInjector<MyBackpackActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(MyBackpackActivity instance) {
    // Always fails with UnsupportedOperationException; this method sets no field.
    throw new UnsupportedOperationException();
  }

  public static void injectXyLoginService(MyBackpackActivity instance,
      ILoginSupport xyLoginService) {
    instance.xyLoginService = xyLoginService;
  }

  public static void injectXyRouterService(MyBackpackActivity instance,
      IRouterManager xyRouterService) {
    instance.xyRouterService = xyRouterService;
  }

  /**
   * Any earlier value of xyOssService is replaced, including by null.
   */
  public static void injectXyOssService(MyBackpackActivity instance, IOssSupport xyOssService) {
    instance.xyOssService = xyOssService;
  }
}
