/*
 * Assigns five dependencies to a PersonalDetailActivity. Providers are held from construction, and
 * injectMembers draws a value from each, router first and IM support last. A static setter writes
 * each value straight into the field. The same IPersonalDetailPresenter type is also injected into
 * PersonalNewDetailActivity by the other injector in this package.
 */
package com.pridedex.lili.view.activity.home;

import com.pridedex.interfaces.presenter.IPersonalDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PersonalDetailActivityMembersInjector implements MembersInjector<PersonalDetailActivity> {
  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<IPersonalDetailPresenter> personalDetailPresenterProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IImSupport> imServiceProvider;

  /**
   * Five distinct Provider types, so parameter order mistakes surface as compile errors.
   */
  public PersonalDetailActivityMembersInjector(
      Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IPersonalDetailPresenter> personalDetailPresenterProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IImSupport> imServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.personalDetailPresenterProvider = personalDetailPresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(PersonalDetailActivity instance) {
    // Resolved anew on every call. The presenter is third, so a failing router or check Provider
    // leaves it unassigned, while the fields set before a failure keep their new values.
    setRouterService(instance, routerServiceProvider.get());
    setCheckService(instance, checkServiceProvider.get());
    setPersonalDetailPresenter(instance, personalDetailPresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setImService(instance, imServiceProvider.get());
  }

  public static void setRouterService(PersonalDetailActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setCheckService(PersonalDetailActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setPersonalDetailPresenter(
      PersonalDetailActivity instance, IPersonalDetailPresenter personalDetailPresenter) {
    // Stores the presenter as given, with no null check; a null instance throws
    // NullPointerException.
    instance.personalDetailPresenter = personalDetailPresenter;
  }

  public static void setLoginService(PersonalDetailActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setImService(PersonalDetailActivity instance, IImSupport imService) {
    // Last field set by injectMembers.
    instance.imService = imService;
  }
}
