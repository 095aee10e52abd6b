package com.pridedex.interfaces.presenter

/** The presenter of WechatNumberActivity; only injected there. */
interface IWechatNumberPresenter
