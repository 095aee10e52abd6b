/*
 * Binds a phone number to the signed-in account in two steps: sandCode asks for an SMS code and,
 * once it is sent, tells the screen to show code input; then bindPhone sends the phone and code to
 * the server. A successful bind refreshes the login service's client before the screen is told,
 * and every failure becomes a toast.
 */
package com.pridedex.lili.presenter

import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.foundation.base.ext.showCustomMsg
import com.pridedex.interfaces.presenter.IPhoneBindPresenter
import com.pridedex.interfaces.view.IPhoneBindActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The bind-phone screen's presenter: an SMS code to the new phone, then the phone bound to the account. */
class PhoneBindPresenter : LoginBasePresenter<IPhoneBindActivity>(), IPhoneBindPresenter {
    private val scope = MainScope()

    override fun sandCode(phone: String) {
        sendSmsCode(phone) { sent, message ->
            if (sent) view.get()?.onInputCode() else ToastUtils.showShort(message)
        }
    }

    override fun bindPhone(phone: String, code: String) {
        scope.launch {
            try {
                val reply = Network.apiService().bindUserInfo(json("phone" to phone, "code" to code))
                if (reply.isSuccess) {
                    // The client is refreshed before onBindPhone, so the screen hears of the bind
                    // only after this call.
                    loginService.refreshClient()
                    view.get()?.onBindPhone()
                } else {
                    ToastUtils.showShort(reply.message ?: "")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of being toasted by the
                // catch below.
                throw e
            } catch (e: Exception) {
                ToastUtils.showShort(e.showCustomMsg)
            }
        }
    }
}
