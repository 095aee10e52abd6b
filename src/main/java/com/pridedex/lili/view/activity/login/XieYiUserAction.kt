/*
 * When invoked with no arguments, it calls the activity's onXieYiUser handler.
 */
package com.pridedex.lili.view.activity.login

class XieYiUserAction(private val activity: LoginNewActivity) : () -> Unit {
    override fun invoke() {
        activity.onXieYiUser()
    }
}
