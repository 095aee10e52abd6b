package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class SuccessfulActivityMembersInjector implements MembersInjector<SuccessfulActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(SuccessfulActivity instance) {
    // Always throws; the static setter below is the way to fill the activity.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(SuccessfulActivity instance, ILoginSupport iLoginSupport) {
    // Overwrites any earlier value; null is stored as given.
    instance.iLoginSupport = iLoginSupport;
  }
}
