package com.pridedex.interfaces.presenter

/** The presenter of OnlineActivity; only injected there. */
interface IOnlinePresenter
