package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.view.ILoginSmsActivity
import io.reactivex.Observable

/** The phone login screen's presenter: the SMS code, the login, and completing a new account. */
class LoginPhonePresenter : LoginBasePresenter<ILoginSmsActivity>(), ILoginPhonePresenter {

    override fun requestCode(phone: String) {
        sendSmsCode(phone) { sent, message -> view.get()?.requestLoginSmsResponse(sent, message) }
    }

    override fun login(phone: String, code: String, inviteCode: String?, inviteChannelId: String?): Observable<Boolean> =
        phoneLogin(phone, code, inviteCode, inviteChannelId)

    override fun getNicknameAndSubmit() {
        submitProfile { view.get()?.getNicknameAndSubmitResponse(it) }
    }
}
