/*
 * Wires three dependencies into a WebviewActivity. injectMembers asks the stored Providers for an
 * IUpdateAppSupport, an IWebviewPresenter and an ILoginSupport, in that order, and assigns each
 * through a static setter that writes the field directly.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IWebviewPresenter;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WebviewActivityMembersInjector implements MembersInjector<WebviewActivity> {
  /**
   * Holds an IUpdateAppSupport Provider, although the field it feeds is named appVersionService.
   */
  private final Provider<IUpdateAppSupport> appVersionServiceProvider;

  private final Provider<IWebviewPresenter> webviewPresenterProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  public WebviewActivityMembersInjector(Provider<IUpdateAppSupport> appVersionServiceProvider,
      Provider<IWebviewPresenter> webviewPresenterProvider, Provider<ILoginSupport> loginServiceProvider) {
    this.appVersionServiceProvider = appVersionServiceProvider;
    this.webviewPresenterProvider = webviewPresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    // Every call resolves all three Providers again. An exception stops the sequence, with the
    // earlier fields already written and the later ones keeping their previous values.
    setAppVersionService(instance, appVersionServiceProvider.get());
    setWebviewPresenter(instance, webviewPresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setAppVersionService(WebviewActivity instance, IUpdateAppSupport appVersionService) {
    // Plain assignment, no null check.
    instance.appVersionService = appVersionService;
  }

  public static void setWebviewPresenter(WebviewActivity instance, IWebviewPresenter webviewPresenter) {
    instance.webviewPresenter = webviewPresenter;
  }

  public static void setLoginService(WebviewActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
