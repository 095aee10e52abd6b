package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IVoiceSignaturePresenter
import com.pridedex.interfaces.view.IVoiceSignatureActivity
import java.io.File

/** The voice signature screen's presenter: a recording becomes the user's voice and its length. */
class VoiceSignaturePresenter : ProfileMediaPresenter<IVoiceSignatureActivity>(), IVoiceSignaturePresenter {

    override fun uploadVoice(file: File, duration: Int) {
        val call = upload("voice", file).flatMap { changeClient(mapOf("voice" to it, "voice_duration" to duration)) }
        send(call) { ok, _, msg -> view.get()?.onUploadVoice(ok, msg.ifEmpty { if (ok) "上传成功" else "上传失败" }) }
    }
}
