package com.pridedex.interfaces.presenter

/** The presenter of MyIncomeActivity; only injected there. */
interface IIncomeInfoPresenter
