/*
 * Forwards a login result to the activity's onLoginSuccess without changing it.
 */
package com.pridedex.lili.view.activity.login

class LoginSuccessConsumer(private val activity: LoginNewActivity): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.onLoginSuccess(p1)
    }
}
