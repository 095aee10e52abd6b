package com.pridedex.interfaces.presenter

/** The presenter of SetWechatActivity; only injected there. */
interface ISetWechatPresenter
