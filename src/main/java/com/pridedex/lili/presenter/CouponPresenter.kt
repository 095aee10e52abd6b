package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.ICouponPresenter

/** The coupon screen's presenter. The screen asks nothing of it: ICouponPresenter has no members. */
class CouponPresenter : ICouponPresenter
