/*
 * Equips a ShortVideoActivity with a config manager, a short-video presenter, a router and a login
 * support. injectMembers reads the four stored providers in that order and passes each value to
 * the static setter for its field. The login support lands in the field iLoginSupport via
 * injectLoginService, so the provider, setter and field names do not all match.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IShortVideoPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShortVideoActivityInjector implements MembersInjector<ShortVideoActivity> {
  private final Provider<IConfigManager> configServiceProvider;

  private final Provider<IShortVideoPresenter> shortVideoPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * Its name keeps the i prefix of the activity field iLoginSupport, unlike the
   * loginServiceProvider fields in the other injectors of this package.
   */
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public ShortVideoActivityInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IShortVideoPresenter> shortVideoPresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> iLoginSupportProvider) {
    this.configServiceProvider = configServiceProvider;
    this.shortVideoPresenterProvider = shortVideoPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(ShortVideoActivity instance) {
    // Assignment follows call order; if a get() throws, fields assigned before it stay set and
    // later ones are left unchanged.
    injectConfigService(instance, configServiceProvider.get());
    injectShortVideoPresenter(instance, shortVideoPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, iLoginSupportProvider.get());
  }

  public static MembersInjector<ShortVideoActivity> create(
      Provider<IConfigManager> configServiceProvider,
      Provider<IShortVideoPresenter> shortVideoPresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> iLoginSupportProvider) {
    // Same argument order as the constructor: config, presenter, router, login.
    return new ShortVideoActivityInjector(configServiceProvider, shortVideoPresenterProvider,
        routerServiceProvider, iLoginSupportProvider);
  }

  public static void injectConfigService(ShortVideoActivity instance, IConfigManager configService) {
    instance.configService = configService;
  }

  public static void injectShortVideoPresenter(ShortVideoActivity instance,
      IShortVideoPresenter shortVideoPresenter) {
    instance.shortVideoPresenter = shortVideoPresenter;
  }

  public static void injectRouterService(ShortVideoActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  /**
   * Named for a login service but writes the field iLoginSupport.
   */
  public static void injectLoginService(ShortVideoActivity instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
