package com.pridedex.interfaces.presenter

/** The presenter of WithdrawActivity; only injected there. */
interface IWithdrawMorePresenter
