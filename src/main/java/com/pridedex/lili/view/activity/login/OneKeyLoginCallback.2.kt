package com.pridedex.lili.view.activity.login

import com.blankj.utilcode.util.yqun56

internal class OneKeyLoginCallback(
    private val activity: LoginNewActivity
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        // Records the login type before handing the result to the activity.
        yqun56.cwg4e("login_type", "oneKeyLogin")
        activity.onLoginSuccess(p1)
    }
}
