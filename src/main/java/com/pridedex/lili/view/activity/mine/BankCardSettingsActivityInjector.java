package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IBankCardPresenter;

import dagger.MembersInjector;

/**
 * Sets only bankCardPresenter and stores it without a null check.
 */
public final class BankCardSettingsActivityInjector implements MembersInjector<BankCardSettingsActivity> {
  public static void setBankCardPresenter(BankCardSettingsActivity instance,
      IBankCardPresenter bankCardPresenter) {
    instance.bankCardPresenter = bankCardPresenter;
  }
}
