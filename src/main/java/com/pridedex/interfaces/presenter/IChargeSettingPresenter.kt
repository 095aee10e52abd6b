package com.pridedex.interfaces.presenter

/** The presenter of ChargeSettingActivity; only injected there. */
interface IChargeSettingPresenter : IUserSettingPresenter
