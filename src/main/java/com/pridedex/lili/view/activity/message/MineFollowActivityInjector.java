/*
 * Gives a MineFollowActivity its login service through the one static setter; calling
 * injectMembers instead throws UnsupportedOperationException without touching the activity.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class MineFollowActivityInjector implements MembersInjector<MineFollowActivity> {
  @Override
  public void injectMembers(MineFollowActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void setLoginService(MineFollowActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
