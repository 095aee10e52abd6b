package com.pridedex.interfaces.presenter

/** The presenter of BankCardSettingsActivity; only injected there. */
interface IBankCardPresenter
