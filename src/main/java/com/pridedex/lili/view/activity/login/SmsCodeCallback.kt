/*
 * On true, ticks the agreement checkbox, runs the license step and clicks the SMS code button;
 * false is ignored.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback

class SmsCodeCallback<T>(
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {

    override fun onCallback(b: Boolean) {
        if (b) {
            activity.cb_agree.isChecked = true
            activity.onLicenseAgree()
            activity.tv_get_sms_code.performClick()
        }
    }
}
