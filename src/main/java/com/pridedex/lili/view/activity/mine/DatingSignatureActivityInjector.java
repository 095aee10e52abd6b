/*
 * Assigns an IAutographPresenter to the field autographPresenter of a DatingSignatureActivity
 * through the static setter; injectMembers only throws UnsupportedOperationException.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAutographPresenter;

import dagger.MembersInjector;

public final class DatingSignatureActivityInjector implements MembersInjector<DatingSignatureActivity> {
  @Override
  public void injectMembers(DatingSignatureActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Each call replaces the previously held presenter.
   */
  public static void setAutographPresenter(DatingSignatureActivity instance,
      IAutographPresenter autographPresenter) {
    instance.autographPresenter = autographPresenter;
  }
}
