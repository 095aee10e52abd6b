package com.pridedex.interfaces.presenter

/** The presenter of ExchangeActivity; only injected there. */
interface IExchangeCrystalPresenter
