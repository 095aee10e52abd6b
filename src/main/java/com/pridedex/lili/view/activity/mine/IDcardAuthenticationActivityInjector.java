/*
 * Wires an IDcardAuthenticationActivity with a config manager, a router and an ID-card certify
 * presenter. injectMembers pulls one value from each stored provider and stores it into the
 * activity through the static setter of the same name, with no null checks, so a provider
 * returning null leaves that field null.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IDcardAuthenticationActivityInjector implements MembersInjector<IDcardAuthenticationActivity> {
  /**
   * Each provider is final and set once in the constructor, so an injector always reads from the
   * same three sources.
   */
  private final Provider<IConfigManager> configServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<IIdCardCertifyPresenter> idCardPresenterProvider;

  public IDcardAuthenticationActivityInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IIdCardCertifyPresenter> idCardPresenterProvider) {
    this.configServiceProvider = configServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.idCardPresenterProvider = idCardPresenterProvider;
  }

  @Override
  public void injectMembers(IDcardAuthenticationActivity instance) {
    // Config is assigned first, then router, then presenter; an exception from a later get() does
    // not undo the earlier assignments.
    injectConfigService(instance, configServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectIdCardPresenter(instance, idCardPresenterProvider.get());
  }

  public static MembersInjector<IDcardAuthenticationActivity> create(
      Provider<IConfigManager> configServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IIdCardCertifyPresenter> idCardPresenterProvider) {
    // Equivalent to calling the constructor directly with the same three providers.
    return new IDcardAuthenticationActivityInjector(configServiceProvider, routerServiceProvider,
        idCardPresenterProvider);
  }

  public static void injectConfigService(IDcardAuthenticationActivity instance,
      IConfigManager configService) {
    instance.configService = configService;
  }

  public static void injectRouterService(IDcardAuthenticationActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectIdCardPresenter(IDcardAuthenticationActivity instance,
      IIdCardCertifyPresenter idCardPresenter) {
    instance.idCardPresenter = idCardPresenter;
  }
}
