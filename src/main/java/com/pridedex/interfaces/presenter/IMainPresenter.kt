package com.pridedex.interfaces.presenter

/** The presenter of MainActivity; only injected there. */
interface IMainPresenter
