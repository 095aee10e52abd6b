/*
 * When the callback reports true, it ticks the agree box and records license agreement. It then
 * simulates a tap on the login button, so the normal login click path runs with consent already
 * set.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback

class ClickLoginCallback<T>(private val activity: LoginNewActivity): BooleanCallback<Boolean> {

    override fun onCallback(t: Boolean) {
        if (t) {
            activity.cb_agree.setChecked(true)
            activity.onLicenseAgree()
            activity.tv_login.performClick()
        }
    }
}
