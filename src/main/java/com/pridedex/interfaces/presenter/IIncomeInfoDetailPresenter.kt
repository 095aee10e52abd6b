package com.pridedex.interfaces.presenter

/** The presenter of IncomeInfoDetailActivity; only injected there. */
interface IIncomeInfoDetailPresenter
