package com.pridedex.interfaces.presenter

import io.reactivex.Observable

/** The phone login screen's presenter; answers ILoginSmsActivity. */
interface ILoginPhonePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun requestCode(phone: String)

    /** Logs in with phone and SMS code; emits true on success. */
    fun login(
        phone: String,
        code: String,
        inviteCode: String?,
        inviteChannelId: String?
    ): Observable<Boolean>

    fun getNicknameAndSubmit()
}
