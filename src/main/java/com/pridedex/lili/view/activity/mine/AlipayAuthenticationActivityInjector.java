/*
 * Fills the activity's certify presenter from a Provider. The constructor keeps the Provider, and
 * each injectMembers call asks it for a value and hands that value to the static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAlipayCertifyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlipayAuthenticationActivityInjector implements MembersInjector<AlipayAuthenticationActivity> {
  private final Provider<IAlipayCertifyPresenter> alipayCertifyPresenterProvider;

  public AlipayAuthenticationActivityInjector(
      Provider<IAlipayCertifyPresenter> alipayCertifyPresenterProvider) {
    this.alipayCertifyPresenterProvider = alipayCertifyPresenterProvider;
  }

  @Override
  public void injectMembers(AlipayAuthenticationActivity instance) {
    // Calls get() on every injection, so whether two activities share a presenter depends on the
    // Provider, not on this class.
    setAlipayCertifyPresenter(instance, alipayCertifyPresenterProvider.get());
  }

  public static void setAlipayCertifyPresenter(AlipayAuthenticationActivity instance,
      IAlipayCertifyPresenter alipayCertifyPresenter) {
    instance.alipayCertifyPresenter = alipayCertifyPresenter;
  }
}
