/*
 * Wires eleven dependencies into a MainActivity. The constructor only stores one Provider per
 * field, and nothing is resolved until injectMembers runs. That method calls get() on each
 * Provider once, in declaration order, and passes the result to a static setter that writes the
 * activity field directly. The static setters let a caller assign one field on its own without a
 * Provider. Two fields share the IPopSupport type but come from separate Providers.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IMainPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDiamondSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.IInsideAppMessageSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IWxSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IImSupport> imSupportProvider;

  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IWxSupport> wxServiceProvider;

  /**
   * Feeds the iPopSupport field. It is kept apart from popupServiceProvider even though both
   * produce IPopSupport.
   */
  private final Provider<IPopSupport> iPopSupportProvider;

  private final Provider<IInsideAppMessageSupport> insideMsgServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  /**
   * Second IPopSupport source, feeding popupService. Whether it yields the same object as
   * iPopSupportProvider depends on the Providers passed in, not on this class.
   */
  private final Provider<IPopSupport> popupServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;

  private final Provider<IMainPresenter> mainPresenterProvider;

  private final Provider<IDiamondSupport> diamondServiceProvider;

  /**
   * The two IPopSupport Providers sit fourth and seventh. Swapping them still compiles but crosses
   * the iPopSupport and popupService fields.
   */
  public MainActivityMembersInjector(
      Provider<IImSupport> imSupportProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<IInsideAppMessageSupport> insideMsgServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IPopSupport> popupServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IMainPresenter> mainPresenterProvider,
      Provider<IDiamondSupport> diamondServiceProvider) {
    this.imSupportProvider = imSupportProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.insideMsgServiceProvider = insideMsgServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.popupServiceProvider = popupServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.diamondServiceProvider = diamondServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs on every call, so injecting the same activity twice asks every Provider
    // again and overwrites all eleven fields. If a get() throws partway, the fields set before it
    // keep their new values and the later ones are left untouched.
    setImSupport(instance, imSupportProvider.get());
    setCheckService(instance, checkServiceProvider.get());
    setWxService(instance, wxServiceProvider.get());
    setIPopSupport(instance, iPopSupportProvider.get());
    setInsideMsgService(instance, insideMsgServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setPopupService(instance, popupServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    setMainPresenter(instance, mainPresenterProvider.get());
    setDiamondService(instance, diamondServiceProvider.get());
  }

  public static void setImSupport(MainActivity instance, IImSupport imSupport) {
    // Plain field assignment with no null check; a null instance throws NullPointerException here.
    instance.imSupport = imSupport;
  }

  public static void setCheckService(MainActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setWxService(MainActivity instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void setIPopSupport(MainActivity instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void setInsideMsgService(MainActivity instance, IInsideAppMessageSupport insideMsgService) {
    instance.insideMsgService = insideMsgService;
  }

  public static void setLoginService(MainActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setPopupService(MainActivity instance, IPopSupport popupService) {
    instance.popupService = popupService;
  }

  public static void setRouterService(MainActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setIAppConfigSupport(MainActivity instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setMainPresenter(MainActivity instance, IMainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void setDiamondService(MainActivity instance, IDiamondSupport diamondService) {
    instance.diamondService = diamondService;
  }
}
