package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingContactUsPresenter;

import dagger.MembersInjector;

/**
 * Sets only settingContactUsPresenter and stores the argument exactly as passed.
 */
public final class SettingContactUsActivityInjector implements MembersInjector<SettingContactUsActivity> {
  public static void setSettingContactUsPresenter(SettingContactUsActivity instance,
      ISettingContactUsPresenter settingContactUsPresenter) {
    instance.settingContactUsPresenter = settingContactUsPresenter;
  }
}
