/*
 * Fills seven fields of a PersonalNewDetailActivity; two of them, IAppConfigSupport and
 * IDynamicActionSupport, are absent from the PersonalDetailActivity injector. The constructor only
 * stores the Providers. injectMembers calls get() on each once, login support first and
 * dynamic-action support last, and passes each result to a public static setter that writes the
 * field directly. A caller can use any setter alone to assign one field without a Provider.
 */
package com.pridedex.lili.view.activity.home;

import com.pridedex.interfaces.presenter.IPersonalDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PersonalNewDetailActivityMembersInjector implements MembersInjector<PersonalNewDetailActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IImSupport> imServiceProvider;

  private final Provider<IPersonalDetailPresenter> personalDetailPresenterProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;

  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;

  /**
   * Seven distinct Provider types. The order here differs from
   * PersonalDetailActivityMembersInjector, but a swapped argument fails to compile.
   */
  public PersonalNewDetailActivityMembersInjector(
      Provider<ILoginSupport> loginServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IPersonalDetailPresenter> personalDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.personalDetailPresenterProvider = personalDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
  }

  @Override
  public void injectMembers(PersonalNewDetailActivity instance) {
    // Every call re-resolves all seven Providers and overwrites the fields, so injecting twice
    // replaces each dependency with whatever the Providers now return. If one get() throws, the
    // fields before it stay set and the ones after it keep their old values.
    setLoginService(instance, loginServiceProvider.get());
    setCheckService(instance, checkServiceProvider.get());
    setImService(instance, imServiceProvider.get());
    setPersonalDetailPresenter(instance, personalDetailPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    setDynamicActionSupport(instance, dynamicActionSupportProvider.get());
  }

  public static void setLoginService(PersonalNewDetailActivity instance, ILoginSupport loginService) {
    // Plain field write; a null instance throws NullPointerException.
    instance.loginService = loginService;
  }

  public static void setCheckService(PersonalNewDetailActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setImService(PersonalNewDetailActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void setPersonalDetailPresenter(
      PersonalNewDetailActivity instance, IPersonalDetailPresenter personalDetailPresenter) {
    // Same IPersonalDetailPresenter type as in the other detail activity, stored unchecked.
    instance.personalDetailPresenter = personalDetailPresenter;
  }

  public static void setRouterService(PersonalNewDetailActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setIAppConfigSupport(
      PersonalNewDetailActivity instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setDynamicActionSupport(
      PersonalNewDetailActivity instance, IDynamicActionSupport dynamicActionSupport) {
    // Final assignment of the sequence, reached only when the six earlier get() calls all succeed.
    instance.dynamicActionSupport = dynamicActionSupport;
  }
}
