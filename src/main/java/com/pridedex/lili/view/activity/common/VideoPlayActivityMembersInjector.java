/*
 * Fills six fields of a VideoPlayActivity. The constructor stores one Provider per field, and
 * injectMembers calls get() on each once, router first and dynamic-action support last. Every
 * result is routed through a public static setter that assigns the field directly, so the same
 * setters can set a single field without this injector.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IVideoPlayPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoPlayActivityMembersInjector implements MembersInjector<VideoPlayActivity> {
  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IVideoPlayPresenter> videoPlayPresenterProvider;

  private final Provider<IImSupport> imServiceProvider;

  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;

  /**
   * Same six-Provider shape as the photo preview injector but in a different parameter order. The
   * types are distinct, so a mix-up will not compile.
   */
  public VideoPlayActivityMembersInjector(
      Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IVideoPlayPresenter> videoPlayPresenterProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.videoPlayPresenterProvider = videoPlayPresenterProvider;
    this.imServiceProvider = imServiceProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
  }

  @Override
  public void injectMembers(VideoPlayActivity instance) {
    // Each call resolves all six Providers again and overwrites the fields. An exception from one
    // get() leaves the fields before it assigned and those after it unchanged.
    setRouterService(instance, routerServiceProvider.get());
    setCheckService(instance, checkServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setVideoPlayPresenter(instance, videoPlayPresenterProvider.get());
    setImService(instance, imServiceProvider.get());
    setDynamicActionSupport(instance, dynamicActionSupportProvider.get());
  }

  public static void setRouterService(VideoPlayActivity instance, IRouterManager routerService) {
    // Stores the argument unchecked; a null value is kept as null.
    instance.routerService = routerService;
  }

  public static void setCheckService(VideoPlayActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setLoginService(VideoPlayActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setVideoPlayPresenter(VideoPlayActivity instance, IVideoPlayPresenter videoPlayPresenter) {
    // The presenter is assigned fourth, after the router, check and login services, so it is in
    // place only if those three get() calls succeed.
    instance.videoPlayPresenter = videoPlayPresenter;
  }

  public static void setImService(VideoPlayActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void setDynamicActionSupport(
      VideoPlayActivity instance, IDynamicActionSupport dynamicActionSupport) {
    instance.dynamicActionSupport = dynamicActionSupport;
  }
}
