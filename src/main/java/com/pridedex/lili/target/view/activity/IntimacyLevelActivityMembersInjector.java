/*
 * Sets the login and OSS support fields of an IntimacyLevelActivity through two static methods,
 * each a direct field write with no validation.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

public final class IntimacyLevelActivityMembersInjector implements MembersInjector<IntimacyLevelActivity> {
  // Injection goes through the static methods; this injector holds no providers.
  @Override
  public void injectMembers(IntimacyLevelActivity instance) {
    // Throws every time, so callers must use the two static setters.
    throw new UnsupportedOperationException();
  }

  public static void injectILoginSupport(IntimacyLevelActivity instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  public static void injectIOssSupport(IntimacyLevelActivity instance, IOssSupport iOssSupport) {
    instance.iOssSupport = iOssSupport;
  }
}
