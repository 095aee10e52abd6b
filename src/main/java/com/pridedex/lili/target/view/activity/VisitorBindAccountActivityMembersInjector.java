/*
 * Gives a VisitorBindAccountActivity its login and IM support references through two static
 * setters that write the fields directly.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class VisitorBindAccountActivityMembersInjector implements MembersInjector<VisitorBindAccountActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(VisitorBindAccountActivity instance) {
    // Throws UnsupportedOperationException on every call.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(VisitorBindAccountActivity instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  /**
   * The IM reference goes into imService; nothing is validated.
   */
  public static void injectImService(VisitorBindAccountActivity instance, IImSupport imService) {
    instance.imService = imService;
  }
}
