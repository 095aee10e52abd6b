/*
 * Gives a CouponActivity its coupon presenter through one static setter; injectMembers throws
 * UnsupportedOperationException rather than assigning it.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ICouponPresenter;

import dagger.MembersInjector;

public final class CouponActivityInjector implements MembersInjector<CouponActivity> {
  @Override
  public void injectMembers(CouponActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * A null value is stored as is.
   */
  public static void setCouponPresenter(CouponActivity instance, ICouponPresenter couponPresenter) {
    instance.couponPresenter = couponPresenter;
  }
}
