/*
 * On any error, hands control to the activity's xyFallbackToVisitor.
 */
package com.pridedex.lili.view.activity.login

internal class XyMeetFailCallback(
    private val activity: LoginNewActivity
) : ((Throwable) -> Unit) {

    override fun invoke(p1: Throwable) {
        activity.xyFallbackToVisitor()
    }
}
