package com.pridedex.interfaces.presenter

/** The presenter of MomentPostActivity; only injected there. */
interface IMomentPostPresenter
