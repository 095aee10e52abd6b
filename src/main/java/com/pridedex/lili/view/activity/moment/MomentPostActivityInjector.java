/*
 * Injects a MomentPostActivity with its login support and moment-post presenter: injectMembers
 * reads the two stored providers, login first, and writes each value through its static setter.
 */
package com.pridedex.lili.view.activity.moment;

import com.pridedex.interfaces.presenter.IMomentPostPresenter;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentPostActivityInjector implements MembersInjector<MomentPostActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  /**
   * Feeds the activity field postPresenter; the provider is read again on every injectMembers
   * call.
   */
  private final Provider<IMomentPostPresenter> postPresenterProvider;

  public MomentPostActivityInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IMomentPostPresenter> postPresenterProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.postPresenterProvider = postPresenterProvider;
  }

  @Override
  public void injectMembers(MomentPostActivity instance) {
    // If the presenter provider throws, the login field is already replaced while postPresenter
    // keeps its old value.
    injectLoginService(instance, loginServiceProvider.get());
    injectPostPresenter(instance, postPresenterProvider.get());
  }

  public static MembersInjector<MomentPostActivity> create(
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IMomentPostPresenter> postPresenterProvider) {
    return new MomentPostActivityInjector(loginServiceProvider, postPresenterProvider);
  }

  public static void injectLoginService(MomentPostActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectPostPresenter(MomentPostActivity instance,
      IMomentPostPresenter postPresenter) {
    // Plain assignment, so the field must be reachable from this package.
    instance.postPresenter = postPresenter;
  }
}
