package com.pridedex.interfaces.presenter

/** The presenter of IncomeInfoDetailSettledActivity; only injected there. */
interface IIncomeInfoDetailSettledPresenter
