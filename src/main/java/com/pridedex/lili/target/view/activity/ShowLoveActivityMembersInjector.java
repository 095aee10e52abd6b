package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class ShowLoveActivityMembersInjector implements MembersInjector<ShowLoveActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(ShowLoveActivity instance) {
    // Always throws; use the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(ShowLoveActivity instance, ILoginSupport iLoginSupport) {
    // Stores the argument as given, null included, replacing any earlier value.
    instance.iLoginSupport = iLoginSupport;
  }
}
