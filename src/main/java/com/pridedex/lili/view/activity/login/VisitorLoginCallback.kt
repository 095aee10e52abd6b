/*
 * When the callback reports true, it records consent and runs the one-time SDK setup. It then
 * ticks the agree box, shows a loading indicator and starts a visitor login through the presenter.
 * On success it stores the login type as fastLogin and passes the result to onLoginSuccess. Errors
 * show their message as a toast.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.pridedex.lili.MyApp
import com.pridedex.lili.prefers.ClientPrefsManager
import com.umeng.commonsdk.UMConfigure
import com.blankj.utilcode.util.SPStaticUtils

class VisitorLoginCallback<T>(
    private val inlineActivity: LoginNewActivity,
    private val activity: LoginNewActivity
) : BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            inlineActivity.agreeAgreement(true)
            // The grant and the SDK start happen only on the first consent, because the flag is
            // saved as true right after them.
            if (!ClientPrefsManager.isAgree) {
                UMConfigure.submitPolicyGrantResult(inlineActivity.applicationContext, true)
                MyApp.instance.initOtherSdk()
                ClientPrefsManager.isAgree = true
            }
            inlineActivity.onLicenseAgree()
            activity.cb_agree.setChecked(true)
            // Shown before the request and stopped in the doFinally block.
            activity.startLoading("正在登录..")
            // The result of loginByVisitor is subscribed here, and its emitted value becomes the
            // argument to onLoginSuccess.
            activity.loginCodePresenter.loginByVisitor()
                .doOnError { throwable ->
                    activity.showToast(throwable.message)
                }
                .doFinally {
                    activity.stopLoading()
                }
                .subscribe(
                    { t ->
                        SPStaticUtils.put("login_type", "fastLogin")
                        // The login type is saved before onLoginSuccess receives the result.
                        activity.onLoginSuccess(t)
                    }
                ) { throwable -> activity.showToast(throwable.message) }
        }
    }
}
