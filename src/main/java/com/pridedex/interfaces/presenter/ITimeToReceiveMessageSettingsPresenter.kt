package com.pridedex.interfaces.presenter

/** The presenter of TimeToReceiveMessageSettingsActivity; only injected there. */
interface ITimeToReceiveMessageSettingsPresenter : IUserSettingPresenter
