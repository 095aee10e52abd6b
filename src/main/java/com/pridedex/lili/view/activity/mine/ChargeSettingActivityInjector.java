/*
 * Fills the injected fields of a ChargeSettingActivity: the constructor or create stores three
 * providers, and injectMembers asks each for a value and writes it through the matching static
 * setter. The setters assign the activity's fields directly, so those fields must be visible from
 * this package. One injector can serve many activities, since it keeps only the providers and no
 * per-activity state.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IChargeSettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChargeSettingActivityInjector implements MembersInjector<ChargeSettingActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches from them at that
   * moment.
   */
  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IChargeSettingPresenter> settingPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  public ChargeSettingActivityInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IChargeSettingPresenter> settingPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.settingPresenterProvider = settingPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(ChargeSettingActivity instance) {
    // Assignments run in the order login, presenter, router; if a get() throws, the fields already
    // set stay set and the later ones are left as they were.
    injectLoginService(instance, loginServiceProvider.get());
    injectSettingPresenter(instance, settingPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static MembersInjector<ChargeSettingActivity> create(
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IChargeSettingPresenter> settingPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    return new ChargeSettingActivityInjector(loginServiceProvider, settingPresenterProvider,
        routerServiceProvider);
  }

  public static void injectLoginService(ChargeSettingActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectSettingPresenter(ChargeSettingActivity instance,
      IChargeSettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }

  public static void injectRouterService(ChargeSettingActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
