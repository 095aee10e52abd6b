/*
 * When invoked with no arguments, it calls the activity's onXieYiPrivacy handler.
 */
package com.pridedex.lili.view.activity.login

class XieYiPrivacyAction(private val activity: LoginNewActivity) : () -> Unit {
    override fun invoke() {
        activity.onXieYiPrivacy()
    }
}
