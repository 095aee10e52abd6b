/*
 * On a true result, records agreement, reports consent and starts further SDKs on first consent
 * only, then ticks the checkbox and calls loginByWx.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

class WxLoginCallback<T>(
    private val inlineActivity: LoginNewActivity,
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {

    override fun onCallback(b: Boolean) {
        if (b) {
            inlineActivity.agreeAgreement(true)
            // isAgree is set last, so if SDK setup throws, the report runs again next time.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()

            activity.onLicenseAgree()
            activity.cb_agree.isChecked = true
            activity.loginByWx()
        }
    }
}
