package com.pridedex.interfaces.presenter

import java.io.File

/** The presenter of VoiceSignatureActivity; answers IVoiceSignatureActivity. */
interface IVoiceSignaturePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Makes the recording in [file], [duration] seconds long, the user's voice signature. */
    fun uploadVoice(file: File, duration: Int)
}
