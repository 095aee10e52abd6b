package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class SignInActivityMembersInjector implements MembersInjector<SignInActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(SignInActivity instance) {
    // Always throws; use the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(SignInActivity instance, ILoginSupport iLoginSupport) {
    // Stores the argument as given; a later call overwrites it.
    instance.iLoginSupport = iLoginSupport;
  }
}
