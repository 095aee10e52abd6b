/*
 * Assigns three dependencies to a BusyVideoActivity. The constructor stores each Provider, and
 * each injectMembers call draws one value from each Provider and writes it through a matching
 * static setter. Callers may also use a setter to set a single field directly.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IVideoBusyPresenter;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BusyVideoActivityMembersInjector implements MembersInjector<BusyVideoActivity> {
  private final Provider<IImSupport> imServiceProvider;

  private final Provider<IVideoBusyPresenter> videoBusyPresenterProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  public BusyVideoActivityMembersInjector(Provider<IImSupport> imServiceProvider,
      Provider<IVideoBusyPresenter> videoBusyPresenterProvider, Provider<ILoginSupport> loginServiceProvider) {
    this.imServiceProvider = imServiceProvider;
    this.videoBusyPresenterProvider = videoBusyPresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(BusyVideoActivity instance) {
    // Fields are set in this fixed order. If one get() throws, the fields before it stay assigned
    // and the rest keep their previous values.
    setImService(instance, imServiceProvider.get());
    setVideoBusyPresenter(instance, videoBusyPresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setImService(BusyVideoActivity instance, IImSupport imService) {
    // No null check: whatever value is passed is stored as is.
    instance.imService = imService;
  }

  public static void setVideoBusyPresenter(BusyVideoActivity instance, IVideoBusyPresenter videoBusyPresenter) {
    instance.videoBusyPresenter = videoBusyPresenter;
  }

  public static void setLoginService(BusyVideoActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
