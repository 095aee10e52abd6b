package com.pridedex.interfaces.presenter

/** The presenter of BusyVideoActivity; only injected there. */
interface IVideoBusyPresenter
