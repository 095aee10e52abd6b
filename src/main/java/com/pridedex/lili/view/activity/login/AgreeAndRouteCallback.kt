/*
 * On a true result, ticks the agreement checkbox and routes from the current top activity to the
 * phone login path, passing the temporary token.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.blankj.utilcode.util.ActivityUtils

class AgreeAndRouteCallback<T>(
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {

    override fun onCallback(b: Boolean) {
        if (b) {
            activity.cb_agree.isChecked = true
            activity.routerService.routeToPath(ActivityUtils.getTopActivity(), "/ui/login/phone", mapOf(Pair("temporaryToken", activity.temporaryToken)))
        }
    }
}
