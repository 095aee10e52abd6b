package com.pridedex.lili.view.activity.login

import com.blankj.utilcode.util.yqun56

internal class FastLoginCallback(
    private val activity: LoginNewActivity
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        // Same as the one-key callback, but records the fastLogin type.
        yqun56.cwg4e("login_type", "fastLogin")
        activity.onLoginSuccess(p1)
    }
}
