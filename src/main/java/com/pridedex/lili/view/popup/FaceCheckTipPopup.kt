package com.pridedex.lili.view.popup

import android.app.Activity

/**
 * A call-safety question: confirmText answers true, cancelText answers false. With seconds > 0 one
 * button waits that long before it can be tapped, showing the seconds left: the confirm button
 * when countOnConfirm, else the cancel button.
 */
class FaceCheckTipPopup(
    activity: Activity,
    title: String,
    content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val seconds: Int,
    private val countOnConfirm: Boolean,
    callback: (Boolean) -> Unit
) : ConfirmPopup(activity, title, content, cancelText, confirmText, true, false, callback) {

    override fun onCreate() {
        super.onCreate()
        if (seconds <= 0) return
        val button = if (countOnConfirm) tv_confirm else tv_cancel
        val text = if (countOnConfirm) confirmText else cancelText
        button.isEnabled = false
        countdown(seconds, { left -> button.text = "$text(${left}s)" }) {
            button.text = text
            button.isEnabled = true
        }
    }
}
