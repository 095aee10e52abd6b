package com.pridedex.interfaces.presenter

/** The presenter of SettingContactUsActivity; only injected there. */
interface ISettingContactUsPresenter
