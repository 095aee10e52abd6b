/*
 * Populates a RechargeActivity with ten collaborators, from the pop, alipay, app-config, im,
 * login, wx and recharge supports to a WebApi, a router and the charge presenter. The constructor
 * and create take the ten providers in one fixed order and store each in its own final field.
 * injectMembers then walks the providers in that same order, calls get() on each and hands the
 * value to the static setter that writes the matching activity field. The setters are public and
 * static, so any one field can be set on its own.
 */
package com.pridedex.lili.view.activity.mine;

import com.foundation.base.api.WebApi;
import com.pridedex.interfaces.presenter.IChargePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IRechargeSupport;
import com.pridedex.interfaces.support.IWxSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RechargeActivityInjector implements MembersInjector<RechargeActivity> {
  /**
   * Feeds the field iPopSupport through injectPopSupport; the setter name leaves out the leading i
   * of the field name.
   */
  private final Provider<IPopSupport> iPopSupportProvider;

  private final Provider<IAlipaySupport> alipayServiceProvider;

  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;

  private final Provider<IImSupport> imServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  /**
   * The only dependency here from com.foundation.base.api rather than com.pridedex.interfaces; it
   * is fetched and assigned the same way as the others.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<IWxSupport> wxServiceProvider;

  private final Provider<IRechargeSupport> chargeServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<IChargePresenter> chargePresenterProvider;

  /**
   * All ten type arguments differ, so a swapped pair of providers fails to compile rather than
   * wiring the wrong service.
   */
  public RechargeActivityInjector(Provider<IPopSupport> iPopSupportProvider,
      Provider<IAlipaySupport> alipayServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IRechargeSupport> chargeServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IChargePresenter> chargePresenterProvider) {
    this.iPopSupportProvider = iPopSupportProvider;
    this.alipayServiceProvider = alipayServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.imServiceProvider = imServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.webApiProvider = webApiProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.chargeServiceProvider = chargeServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.chargePresenterProvider = chargePresenterProvider;
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // Ten reads and writes in a fixed order, pop support first and charge presenter last; if any
    // get() throws, the fields before it are already set and those after it keep their prior
    // values.
    injectPopSupport(instance, iPopSupportProvider.get());
    injectAlipayService(instance, alipayServiceProvider.get());
    injectAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectWxService(instance, wxServiceProvider.get());
    injectChargeService(instance, chargeServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    // The presenter is assigned last, after every support and the router are already in place on
    // the activity.
    injectChargePresenter(instance, chargePresenterProvider.get());
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<IPopSupport> iPopSupportProvider,
      Provider<IAlipaySupport> alipayServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IRechargeSupport> chargeServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IChargePresenter> chargePresenterProvider) {
    // Forwards all ten providers unchanged to the constructor; no provider is wrapped or cached
    // here.
    return new RechargeActivityInjector(iPopSupportProvider, alipayServiceProvider,
        iAppConfigSupportProvider, imServiceProvider, loginServiceProvider, webApiProvider,
        wxServiceProvider, chargeServiceProvider, routerServiceProvider, chargePresenterProvider);
  }

  public static void injectPopSupport(RechargeActivity instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void injectAlipayService(RechargeActivity instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectAppConfigSupport(RechargeActivity instance,
      IAppConfigSupport iAppConfigSupport) {
    // Field iAppConfigSupport keeps the i prefix while the setter name drops it, as with
    // iPopSupport.
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectImService(RechargeActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectLoginService(RechargeActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectWebApi(RechargeActivity instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectWxService(RechargeActivity instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void injectChargeService(RechargeActivity instance,
      IRechargeSupport chargeService) {
    // Stores an IRechargeSupport in the field named chargeService, distinct from chargePresenter
    // below.
    instance.chargeService = chargeService;
  }

  public static void injectRouterService(RechargeActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectChargePresenter(RechargeActivity instance,
      IChargePresenter chargePresenter) {
    instance.chargePresenter = chargePresenter;
  }
}
