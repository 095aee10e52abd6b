package com.pridedex.interfaces.presenter

/** The presenter of RealPersonAuthenticationAgainActivity; only injected there. */
interface IRealCertifyAgainPresenter
