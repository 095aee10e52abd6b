package com.pridedex.interfaces.presenter

/** The presenter of CouponActivity; only injected there. */
interface ICouponPresenter
