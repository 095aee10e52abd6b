package com.pridedex.interfaces.presenter

/** The presenter of ExpendDetailActivity; only injected there. */
interface IExpendDetailPresenter
