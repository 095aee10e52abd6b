package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

/**
 * On true, records agreement, runs the one-time SDK setup, then starts one-key login.
 */
class OneKeyLoginCallback<T>(
    private val inlineActivity: LoginNewActivity,
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            inlineActivity.agreeAgreement(true)
            // This gate limits policy submission and initOtherSdk to the first agreement.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()
            activity.launchNewskinOneKeyLogin()
        }
    }
}
