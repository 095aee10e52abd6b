/*
 * When the callback reports true, it records agreement and, on first consent only, submits the
 * policy grant and starts the other SDKs. It then ticks the agree box and calls xyStartMeet on the
 * second activity reference. A false result does nothing.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

class LicenseAgreeXyMeetCallback<T>(private val inlineActivity: LoginNewActivity, private val activity: LoginNewActivity) :
    BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            inlineActivity.agreeAgreement(true)
            // The persisted flag makes this one-time: the first true result runs the grant and SDK
            // setup, and every later one skips them.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()
            activity.cb_agree.setChecked(true)
            activity.xyStartMeet()
        }
    }
}
