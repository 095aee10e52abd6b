/*
 * Lets a MineFansActivity receive its login service through the single static setter, because
 * injectMembers throws UnsupportedOperationException and assigns nothing.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class MineFansActivityInjector implements MembersInjector<MineFansActivity> {
  @Override
  public void injectMembers(MineFansActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setLoginService(MineFansActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
