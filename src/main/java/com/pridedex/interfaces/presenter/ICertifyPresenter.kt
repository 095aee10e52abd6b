package com.pridedex.interfaces.presenter

/** The presenter of MyCertificationActivity; only injected there. */
interface ICertifyPresenter
