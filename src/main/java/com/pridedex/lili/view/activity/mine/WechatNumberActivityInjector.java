/*
 * Injects a WechatNumberActivity's presenter from a Provider held since construction.
 * injectMembers fetches one value per call and writes it through the static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IWechatNumberPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WechatNumberActivityInjector implements MembersInjector<WechatNumberActivity> {
  private final Provider<IWechatNumberPresenter> wechatNumberPresenterProvider;

  public WechatNumberActivityInjector(
      Provider<IWechatNumberPresenter> wechatNumberPresenterProvider) {
    this.wechatNumberPresenterProvider = wechatNumberPresenterProvider;
  }

  @Override
  public void injectMembers(WechatNumberActivity instance) {
    setWechatNumberPresenter(instance, wechatNumberPresenterProvider.get());
  }

  /**
   * Can be called directly, bypassing the Provider; null is stored as null.
   */
  public static void setWechatNumberPresenter(WechatNumberActivity instance,
      IWechatNumberPresenter wechatNumberPresenter) {
    instance.wechatNumberPresenter = wechatNumberPresenter;
  }
}
