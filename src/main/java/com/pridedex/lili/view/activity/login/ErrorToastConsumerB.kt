/*
 * Shows the message of any error it receives as a toast on the login activity.
 */
package com.pridedex.lili.view.activity.login

class ErrorToastConsumerB(private val activity: LoginNewActivity): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        activity.showToast(p1.message)
    }
}
