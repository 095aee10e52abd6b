/*
 * Sets a PrivacySetActivity's ISettingPresenter through the one static setter; injectMembers
 * throws UnsupportedOperationException.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;

import dagger.MembersInjector;

public final class PrivacySetActivityInjector implements MembersInjector<PrivacySetActivity> {
  @Override
  public void injectMembers(PrivacySetActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Stores the presenter unchecked; a later call overwrites it.
   */
  public static void setSettingPresenter(PrivacySetActivity instance,
      ISettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }
}
