package com.pridedex.interfaces.presenter

/** The presenter of VoiceSignatureActivity; only injected there. */
interface IVoiceSignaturePresenter
