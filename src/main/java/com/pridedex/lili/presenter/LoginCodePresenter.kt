package com.pridedex.lili.presenter

import com.foundation.base.base.BaseObserver
import com.foundation.base.utils.RandomKeyUtils
import com.pridedex.interfaces.entities.TemporaryTokenEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.view.ILoginActivity
import com.pridedex.lili.utils.DeviceReportUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The login screen's presenter: SMS, visitor and one-key logins, completing a new account, the
 * device report, and the temporary token for customer service before login.
 */
class LoginCodePresenter : LoginBasePresenter<ILoginActivity>(), ILoginCodePresenter {

    override fun requestCode(phone: String) {
        sendSmsCode(phone) { sent, message -> view.get()?.requestCodeResponse(sent, message) }
    }

    override fun loginByPhone(phone: String, code: String, inviteCode: String?, inviteChannelId: String?): Observable<Boolean> =
        phoneLogin(phone, code, inviteCode, inviteChannelId)

    /** A new visitor account for this installation. */
    override fun loginByVisitor(): Observable<Boolean> =
        signIn(webApi.loginByVisitor(json(
            "deviceId" to RandomKeyUtils.getRandomKey(),
            "channelId" to channelId(null)
        )))

    override fun loginByOneKey(token: String?, inviteCode: String?, inviteChannelId: String?): Observable<Boolean> =
        signIn(webApi.loginByOneKey(json(
            "token" to token,
            "inviteCode" to inviteCode?.ifEmpty { null },
            "channelId" to channelId(inviteChannelId)
        )))

    /** The WeChat SDK is not part of this build, so there is no WeChat authorization to ask for. */
    override fun loginWx() {
        view.get()?.loginResponse("微信登录暂不可用，请使用其他方式登录")
    }

    /** A new account goes on from the login screen (to ID certification in audit mode). */
    override fun onRegister() = view.get()?.updateInfoForRegister(0) != null

    override fun getNicknameAndSubmit() {
        submitProfile { view.get()?.getNicknameAndSubmitResponse(it) }
    }

    override fun updateDevice(channelId: String?, channel: String?) {
        DeviceReportUtil.report(webApi, loginService.token, channelId.orEmpty(), channel.orEmpty(), false)
    }

    override fun getTemporaryToken(channelId: String?, channel: String?) {
        webApi.getTemporaryToken(json(
            "channelId" to channelId,
            "channel" to channel,
            "deviceId" to RandomKeyUtils.getRandomKey()
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<TemporaryTokenEntity>> {
                override fun onNext(t: BaseResponseEntity<TemporaryTokenEntity>) {
                    val entity = t.data
                    if (t.isSuccess && entity != null) view.get()?.onTemporaryToken(entity)
                }
            })
    }
}
