package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAlipayCertifyPresenter;

import dagger.MembersInjector;

/**
 * Sets only alipayCertifyPresenter, an IAlipayCertifyPresenter, and stores it without any null
 * check.
 */
public final class AlipayAuthenticationActivityInjector implements MembersInjector<AlipayAuthenticationActivity> {
  public static void setAlipayCertifyPresenter(AlipayAuthenticationActivity instance,
      IAlipayCertifyPresenter alipayCertifyPresenter) {
    instance.alipayCertifyPresenter = alipayCertifyPresenter;
  }
}
