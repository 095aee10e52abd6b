package com.pridedex.interfaces.presenter

/** The presenter of RevenueDetailsActivity; only injected there. */
interface IEarningDetailPresenter
