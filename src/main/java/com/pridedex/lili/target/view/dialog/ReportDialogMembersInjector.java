package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class ReportDialogMembersInjector implements MembersInjector<ReportDialog> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(ReportDialog instance) {
    // Always throws; use the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectLoginService(ReportDialog instance, ILoginSupport loginService) {
    // Stores the argument as given, null included.
    instance.loginService = loginService;
  }
}
