package com.pridedex.interfaces.presenter

import io.reactivex.Observable

/** The login screen's presenter; answers ILoginActivity. Each login emits true on success. */
interface ILoginCodePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Sends an SMS code to phone. */
    fun requestCode(phone: String)

    fun loginByPhone(
        phone: String,
        code: String,
        inviteCode: String?,
        inviteChannelId: String?
    ): Observable<Boolean>

    fun loginByVisitor(): Observable<Boolean>

    /** Logs in with the one-key login SDK's token. */
    fun loginByOneKey(
        token: String?,
        inviteCode: String?,
        inviteChannelId: String?
    ): Observable<Boolean>

    fun loginWx()

    /** Fills in a generated nickname (and what else the profile lacks) and submits it. */
    fun getNicknameAndSubmit()

    fun updateDevice(channelId: String?, channel: String?)

    /** Gets a temporary IM token for customer service before login. */
    fun getTemporaryToken(channelId: String?, channel: String?)
}
