package com.pridedex.interfaces.presenter

/** The presenter of ExchangeRecordListActivity; only injected there. */
interface IExchangeCrystalListPresenter
