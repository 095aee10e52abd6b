package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class ComplaintActivityMembersInjector implements MembersInjector<ComplaintActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(ComplaintActivity instance) {
    // Always throws; use the static setter below to fill the activity.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(ComplaintActivity instance,
      ILoginSupport iLoginSupport) {
    // Stores the argument as given, including null.
    instance.iLoginSupport = iLoginSupport;
  }
}
