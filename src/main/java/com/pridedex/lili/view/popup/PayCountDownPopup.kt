package com.pridedex.lili.view.popup

import android.app.Activity

/**
 * The call time the balance still pays for, counted down from seconds; the popup closes itself at
 * 0. The button (buttonText) closes it and runs callback.
 */
class PayCountDownPopup(
    activity: Activity,
    title: String,
    private val seconds: Int,
    buttonText: String,
    callback: () -> Unit
) : ConfirmPopup(activity, title, "", "", buttonText, false, false, { if (it) callback() }) {

    override fun onCreate() {
        super.onCreate()
        countdown(seconds, { left ->
            tv_content.text = "余额不足，通话还剩${left}秒"
            tv_content.visibility = VISIBLE
        }) { dismiss() }
    }
}
