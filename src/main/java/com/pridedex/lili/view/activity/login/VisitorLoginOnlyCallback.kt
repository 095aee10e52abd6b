package com.pridedex.lili.view.activity.login

import callback.BooleanCallback
import com.blankj.utilcode.util.SPStaticUtils

/**
 * When the callback reports true, it ticks the agree box and runs a visitor login with a loading
 * indicator. It skips the agreement and SDK setup that the other visitor callback performs. On
 * success it saves fastLogin as the login type and forwards the result. Errors are shown as
 * toasts.
 */
class VisitorLoginOnlyCallback<T>(private val activity: LoginNewActivity) : BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            activity.cb_agree.setChecked(true)
            // The indicator is shown before subscribing, and doFinally stops it whether the stream
            // succeeds or fails.
            activity.startLoading("正在登录..")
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
                        // The login type is stored before onLoginSuccess receives the result.
                        activity.onLoginSuccess(t)
                    }
                ) { throwable -> activity.showToast(throwable.message) }
        }
    }
}
