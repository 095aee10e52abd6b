/*
 * Injects only the login support of a TeenModeActivity: the provider is stored at construction and
 * read once per injectMembers call, and the static setter assigns the value to the activity field.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TeenModeActivityInjector implements MembersInjector<TeenModeActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public TeenModeActivityInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(TeenModeActivity instance) {
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static MembersInjector<TeenModeActivity> create(
      Provider<ILoginSupport> loginServiceProvider) {
    return new TeenModeActivityInjector(loginServiceProvider);
  }

  public static void injectLoginService(TeenModeActivity instance, ILoginSupport loginService) {
    // Direct assignment, so the field must not be private; a null argument is stored as is.
    instance.loginService = loginService;
  }
}
