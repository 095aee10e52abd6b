package com.pridedex.interfaces.presenter

/** The presenter of RealPersonAuthenticationActivity; only injected there. */
interface IRealCertifyPresenter
