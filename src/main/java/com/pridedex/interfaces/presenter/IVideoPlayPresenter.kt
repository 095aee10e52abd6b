package com.pridedex.interfaces.presenter

/** The presenter of VideoPlayActivity; only injected there. */
interface IVideoPlayPresenter
