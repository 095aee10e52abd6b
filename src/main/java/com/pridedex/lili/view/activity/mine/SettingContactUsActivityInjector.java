/*
 * Fills a SettingContactUsActivity's contact-us presenter from a Provider kept by the constructor.
 * Each injectMembers call fetches one presenter and passes it to the static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingContactUsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingContactUsActivityInjector implements MembersInjector<SettingContactUsActivity> {
  private final Provider<ISettingContactUsPresenter> settingContactUsPresenterProvider;

  public SettingContactUsActivityInjector(
      Provider<ISettingContactUsPresenter> settingContactUsPresenterProvider) {
    this.settingContactUsPresenterProvider = settingContactUsPresenterProvider;
  }

  /**
   * A new get() happens on every call, so injecting the same activity twice may replace its
   * presenter with a different object, depending on the Provider.
   */
  @Override
  public void injectMembers(SettingContactUsActivity instance) {
    setSettingContactUsPresenter(instance, settingContactUsPresenterProvider.get());
  }

  public static void setSettingContactUsPresenter(SettingContactUsActivity instance,
      ISettingContactUsPresenter settingContactUsPresenter) {
    instance.settingContactUsPresenter = settingContactUsPresenter;
  }
}
