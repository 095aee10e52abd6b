/*
 * Gives a TargetMomentActivity its login support: injectMembers reads the single stored provider
 * and writes the value into the activity's loginService field through the static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TargetMomentActivityInjector implements MembersInjector<TargetMomentActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public TargetMomentActivityInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(TargetMomentActivity instance) {
    // Each call asks the provider again and overwrites any login support already on the activity.
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static MembersInjector<TargetMomentActivity> create(
      Provider<ILoginSupport> loginServiceProvider) {
    return new TargetMomentActivityInjector(loginServiceProvider);
  }

  public static void injectLoginService(TargetMomentActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
