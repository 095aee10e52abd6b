package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure
import com.blankj.utilcode.util.SPStaticUtils

/**
 * On true, records agreement, runs the one-time SDK setup, then starts one-key login.
 * As a (Boolean) -> Unit it takes the one-key login's result instead.
 */
class OneKeyLoginCallback<T>(
    private val inlineActivity: LoginNewActivity,
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean>, (Boolean) -> Unit {

    constructor(activity: LoginNewActivity) : this(activity, activity)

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

    override fun invoke(p1: Boolean) {
        // Records the login type before handing the result to the activity.
        SPStaticUtils.put("login_type", "oneKeyLogin")
        activity.onLoginSuccess(p1)
    }
}
