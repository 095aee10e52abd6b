/*
 * Assigns five dependencies to a SplashActivity: two presenters and three support services. The
 * constructor keeps the Providers, and injectMembers asks each one for a value in declaration
 * order. Each value goes through a static setter that assigns the activity field directly.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.ILoginCodePresenter;
import com.pridedex.interfaces.presenter.ISplashPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Its ISplashPresenter value lands in the field named welcomePresenter, not in a field named
   * after the type.
   */
  private final Provider<ISplashPresenter> welcomePresenterProvider;

  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<ILoginCodePresenter> loginCodePresenterProvider;

  /**
   * All five Provider types differ, so arguments in the wrong order are rejected at compile time.
   */
  public SplashActivityMembersInjector(
      Provider<ISplashPresenter> welcomePresenterProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<ILoginCodePresenter> loginCodePresenterProvider) {
    this.welcomePresenterProvider = welcomePresenterProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.loginCodePresenterProvider = loginCodePresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Presenters bracket the sequence: the splash presenter is set first and the login-code
    // presenter last. A failure in any get() stops the sequence and leaves later fields as they
    // were.
    setWelcomePresenter(instance, welcomePresenterProvider.get());
    setIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setLoginCodePresenter(instance, loginCodePresenterProvider.get());
  }

  public static void setWelcomePresenter(SplashActivity instance, ISplashPresenter welcomePresenter) {
    instance.welcomePresenter = welcomePresenter;
  }

  public static void setIAppConfigSupport(SplashActivity instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setRouterService(SplashActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setLoginService(SplashActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setLoginCodePresenter(SplashActivity instance, ILoginCodePresenter loginCodePresenter) {
    // No null check; this is the last field assigned by injectMembers.
    instance.loginCodePresenter = loginCodePresenter;
  }
}
