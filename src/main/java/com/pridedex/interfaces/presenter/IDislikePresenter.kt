package com.pridedex.interfaces.presenter

/** The presenter of DislikeListActivity; only injected there. */
interface IDislikePresenter
