package com.pridedex.interfaces.presenter

/** The presenter of IDcardAuthenticationActivity; only injected there. */
interface IIdCardCertifyPresenter
