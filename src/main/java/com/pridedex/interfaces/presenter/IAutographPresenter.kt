package com.pridedex.interfaces.presenter

/** The presenter of DatingSignatureActivity; only injected there. */
interface IAutographPresenter
