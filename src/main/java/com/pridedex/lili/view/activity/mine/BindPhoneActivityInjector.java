/*
 * Assigns a phone bind presenter to a BindPhoneActivity only through the static setter, since
 * injectMembers always throws UnsupportedOperationException.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IPhoneBindPresenter;

import dagger.MembersInjector;

public final class BindPhoneActivityInjector implements MembersInjector<BindPhoneActivity> {
  @Override
  public void injectMembers(BindPhoneActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Overwrites any presenter set earlier.
   */
  public static void setPhoneBindPresenter(BindPhoneActivity instance,
      IPhoneBindPresenter phoneBindPresenter) {
    instance.phoneBindPresenter = phoneBindPresenter;
  }
}
