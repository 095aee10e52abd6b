package com.pridedex.lili.view.activity.login

import callback.BooleanCallback

/**
 * Starts one-key login on a true result, without recording agreement or running any SDK setup.
 */
class OneKeyLoginOnlyCallback<T>(private val activity: LoginNewActivity) : BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            activity.launchNewskinOneKeyLogin()
        }
    }
}
