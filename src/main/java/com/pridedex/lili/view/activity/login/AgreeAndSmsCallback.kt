/*
 * On a true result, records agreement, reports consent and starts further SDKs on first consent
 * only, then ticks the checkbox and triggers the SMS code button.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

class AgreeAndSmsCallback<T>(
    private val inlineActivity: LoginNewActivity,
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {

    override fun onCallback(b: Boolean) {
        if (b) {
            inlineActivity.agreeAgreement(true)
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()

            activity.cb_agree.isChecked = true
            activity.onLicenseAgree()
            // performClick runs the view's registered click listener at once, as a tap would.
            activity.tv_get_sms_code.performClick()
        }
    }
}
