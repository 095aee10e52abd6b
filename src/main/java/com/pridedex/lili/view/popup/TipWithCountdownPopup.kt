package com.pridedex.lili.view.popup

import android.app.Activity

/**
 * A notice (HTML content) whose confirm button shows the seconds left. With autoClose, reaching 0
 * closes it as a tap on confirm would (onConfirm runs). An empty cancelText hides the cancel
 * button, which only closes it.
 */
class TipWithCountdownPopup(
    activity: Activity,
    title: String,
    content: String,
    private val confirmText: String,
    cancelText: String,
    private val seconds: Int,
    private val autoClose: Boolean,
    onConfirm: () -> Unit
) : ConfirmPopup(activity, title, content, cancelText, confirmText, true, true, { if (it) onConfirm() }) {

    override fun onCreate() {
        super.onCreate()
        if (seconds <= 0) return
        countdown(seconds, { left -> tv_confirm.text = "$confirmText(${left}s)" }) {
            tv_confirm.text = confirmText
            if (autoClose) answer(true)
        }
    }
}
