/*
 * Keeps a Provider of IBankCardPresenter. On each injectMembers call it fetches one presenter from
 * the Provider and writes it into the given BankCardSettingsActivity.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IBankCardPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BankCardSettingsActivityInjector implements MembersInjector<BankCardSettingsActivity> {
  private final Provider<IBankCardPresenter> bankCardPresenterProvider;

  public BankCardSettingsActivityInjector(Provider<IBankCardPresenter> bankCardPresenterProvider) {
    this.bankCardPresenterProvider = bankCardPresenterProvider;
  }

  @Override
  public void injectMembers(BankCardSettingsActivity instance) {
    setBankCardPresenter(instance, bankCardPresenterProvider.get());
  }

  /**
   * Can be used on its own without an injector instance; it only assigns the field, so a null
   * presenter is stored as null.
   */
  public static void setBankCardPresenter(BankCardSettingsActivity instance,
      IBankCardPresenter bankCardPresenter) {
    instance.bankCardPresenter = bankCardPresenter;
  }
}
