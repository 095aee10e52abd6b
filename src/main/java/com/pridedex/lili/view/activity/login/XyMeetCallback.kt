package com.pridedex.lili.view.activity.login

import callback.BooleanCallback

/**
 * On a true result, it ticks the agree box and calls xyStartMeet; it records no agreement beyond
 * the checkbox.
 */
class XyMeetCallback<T>(private val activity: LoginNewActivity): BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            activity.cb_agree.setChecked(true)
            activity.xyStartMeet()
        }
    }
}
