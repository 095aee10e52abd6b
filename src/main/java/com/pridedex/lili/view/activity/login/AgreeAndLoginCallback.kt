/*
 * On a true result, records agreement, reports consent and starts further SDKs on first consent
 * only, then ticks the checkbox and routes to the phone login path with the temporary token.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.blankj.utilcode.util.ActivityUtils
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

class AgreeAndLoginCallback<T>(
    private val inlineActivity: LoginNewActivity,
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {

    override fun onCallback(b: Boolean) {
        if (b) {
            inlineActivity.agreeAgreement(true)
            // isAgree is set last, so if SDK setup throws, the flag stays false and the report
            // runs again next time.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()

            activity.cb_agree.isChecked = true
            activity.routerService.routeToPath(ActivityUtils.getTopActivity(), "/ui/login/phone", mapOf(Pair("temporaryToken", activity.temporaryToken)))
        }
    }
}
