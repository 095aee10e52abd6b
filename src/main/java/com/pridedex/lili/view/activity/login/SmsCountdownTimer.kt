/*
 * Locks the SMS code button for a 30 second cooldown, showing the remaining seconds on each
 * one-second tick, then unlocks it.
 */
package com.pridedex.lili.view.activity.login

import android.content.Context
import android.os.CountDownTimer
import com.wcn.yinian.R

class SmsCountdownTimer(
    private val activity: LoginNewActivity
) : CountDownTimer(30000, 1000) {

    override fun onFinish() {
        val tv = activity.tv_get_sms_code
        tv.isClickable = true
        tv.isSelected = true
        tv.text = "发送验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        val tv = activity.tv_get_sms_code
        val context: Context = activity
        tv.isClickable = false
        tv.isSelected = false
        // Integer division truncates, so 29500 ms left shows as 29.
        tv.text = context.getString(R.string.get_validate_code_again, millisUntilFinished / 1000)
    }
}
