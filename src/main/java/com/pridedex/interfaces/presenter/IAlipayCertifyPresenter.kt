package com.pridedex.interfaces.presenter

/** The presenter of AlipayAuthenticationActivity; only injected there. */
interface IAlipayCertifyPresenter
