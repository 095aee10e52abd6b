/*
 * Populates six fields of a PhotoPreviewActivity. Providers are captured at construction, and
 * injectMembers resolves them one after another, presenter first and dynamic-action support last.
 * Each result goes to a static setter that writes the field directly. The setters are public and
 * static, so a caller can set any one field without building this injector.
 */
package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IPhotoPreviewPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhotoPreviewActivityMembersInjector implements MembersInjector<PhotoPreviewActivity> {
  private final Provider<IPhotoPreviewPresenter> photoPreviewPresenterProvider;

  private final Provider<ICheckSupport> checkServiceProvider;

  private final Provider<ILoginSupport> loginServiceProvider;

  private final Provider<IRouterManager> routerServiceProvider;

  private final Provider<IImSupport> imServiceProvider;

  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;

  /**
   * Six Providers of six distinct types, so a misplaced argument fails to compile rather than
   * crossing fields.
   */
  public PhotoPreviewActivityMembersInjector(
      Provider<IPhotoPreviewPresenter> photoPreviewPresenterProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider) {
    this.photoPreviewPresenterProvider = photoPreviewPresenterProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
  }

  @Override
  public void injectMembers(PhotoPreviewActivity instance) {
    // The order is fixed, with the presenter before the support services. If any get() throws, the
    // fields already assigned keep their values and the remaining ones are not touched; calling
    // again asks every Provider anew.
    setPhotoPreviewPresenter(instance, photoPreviewPresenterProvider.get());
    setCheckService(instance, checkServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setImService(instance, imServiceProvider.get());
    setDynamicActionSupport(instance, dynamicActionSupportProvider.get());
  }

  public static void setPhotoPreviewPresenter(
      PhotoPreviewActivity instance, IPhotoPreviewPresenter photoPreviewPresenter) {
    // Writes the field with no null check, so a null value is stored as is.
    instance.photoPreviewPresenter = photoPreviewPresenter;
  }

  public static void setCheckService(PhotoPreviewActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void setLoginService(PhotoPreviewActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void setRouterService(PhotoPreviewActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void setImService(PhotoPreviewActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void setDynamicActionSupport(
      PhotoPreviewActivity instance, IDynamicActionSupport dynamicActionSupport) {
    // Last field written in injectMembers; it is assigned only if all five earlier get() calls
    // succeed.
    instance.dynamicActionSupport = dynamicActionSupport;
  }
}
