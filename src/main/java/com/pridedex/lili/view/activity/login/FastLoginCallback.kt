/*
 * Stores fastLogin as the login type before passing the result to the activity's login handler.
 */
package com.pridedex.lili.view.activity.login

import com.blankj.utilcode.util.SPStaticUtils


internal class FastLoginCallback(
    private val activity: LoginNewActivity
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        SPStaticUtils.put("login_type", "fastLogin")
        activity.onLoginSuccess(p1)
    }
}
