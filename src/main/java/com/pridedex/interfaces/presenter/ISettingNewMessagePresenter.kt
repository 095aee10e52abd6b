package com.pridedex.interfaces.presenter

/** The presenter of NewMessageNotificationActivity; only injected there. */
interface ISettingNewMessagePresenter : IUserSettingPresenter
