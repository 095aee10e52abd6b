package com.pridedex.interfaces.presenter

/** The presenter of GreetingActivity and SetAudioActivity; only injected there. */
interface IGreetingPresenter
