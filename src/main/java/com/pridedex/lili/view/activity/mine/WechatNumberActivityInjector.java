package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IWechatNumberPresenter;

import dagger.MembersInjector;

/**
 * Sets only wechatNumberPresenter by direct assignment to its package-visible field.
 */
public final class WechatNumberActivityInjector implements MembersInjector<WechatNumberActivity> {
  public static void setWechatNumberPresenter(WechatNumberActivity instance,
      IWechatNumberPresenter wechatNumberPresenter) {
    instance.wechatNumberPresenter = wechatNumberPresenter;
  }
}
