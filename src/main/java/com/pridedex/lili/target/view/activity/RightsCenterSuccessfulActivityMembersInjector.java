/*
 * Sets the single login support field of a RightsCenterSuccessfulActivity through one static
 * method; the interface method is not usable.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

public final class RightsCenterSuccessfulActivityMembersInjector implements MembersInjector<RightsCenterSuccessfulActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(RightsCenterSuccessfulActivity instance) {
    // Throws unconditionally and leaves iLoginSupport unset; call injectILoginSupport instead.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(RightsCenterSuccessfulActivity instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
