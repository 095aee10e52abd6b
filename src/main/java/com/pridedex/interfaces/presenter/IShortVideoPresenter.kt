package com.pridedex.interfaces.presenter

/** The presenter of ShortVideoActivity; only injected there. */
interface IShortVideoPresenter
