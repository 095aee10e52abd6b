package com.pridedex.lili.view.activity.login

import com.blankj.utilcode.util.yqun56
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

internal class XyMeetSuccessCallback(
    private val activity: LoginNewActivity
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        yqun56.cwg4e("login_type", "oneKeyLogin")
        // Closes the one-key auth screen before reporting success to the activity.
        OneKeyLoginManager.getInstance().finishAuthActivity()
        activity.onLoginSuccess(p1)
    }
}
