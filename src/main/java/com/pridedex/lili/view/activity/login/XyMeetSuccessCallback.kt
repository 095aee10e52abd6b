/*
 * Stores oneKeyLogin as the login type and closes the Shanyan auth screen before passing the
 * result to the activity's login handler.
 */
package com.pridedex.lili.view.activity.login

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.blankj.utilcode.util.SPStaticUtils

internal class XyMeetSuccessCallback(
    private val activity: LoginNewActivity
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        SPStaticUtils.put("login_type", "oneKeyLogin")
        OneKeyLoginManager.getInstance().finishAuthActivity()
        activity.onLoginSuccess(p1)
    }
}
