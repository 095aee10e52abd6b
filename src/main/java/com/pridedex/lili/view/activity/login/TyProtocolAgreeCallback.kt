/*
 * When the callback reports true, it records agreement and, on first consent only, submits the
 * policy grant and starts the other SDKs. It then opens customer service through the second
 * activity reference. A false result does nothing.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure

class TyProtocolAgreeCallback<T>(private val inlineActivity: LoginNewActivity, private val activity: LoginNewActivity) :
    BooleanCallback<Boolean> {

    override fun onCallback(t: Boolean) {
        if (t) {
            inlineActivity.agreeAgreement(true)
            // Only the first consent runs this block, because isAgree stays true after it is set.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()
            activity.openTyCustomerService()
        }
    }
}
