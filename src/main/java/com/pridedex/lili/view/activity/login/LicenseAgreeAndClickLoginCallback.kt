/*
 * When the callback reports true, it records agreement and, on first consent only, submits the
 * policy grant and starts the other SDKs. It then ticks the agree box on the second activity
 * reference and simulates a login button tap there. The two references may point to the same
 * activity. A false result does nothing.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

class LicenseAgreeAndClickLoginCallback<T>(private val inlineActivity: LoginNewActivity,
                                           private val activity: LoginNewActivity): BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            inlineActivity.agreeAgreement(true)
            // The stored flag guards this block, so the grant and the SDK setup run once; after
            // isAgree is set, later calls skip straight to onLicenseAgree.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()
            activity.cb_agree.setChecked(true)
            activity.onLicenseAgree()
            activity.tv_login.performClick()
        }
    }
}
