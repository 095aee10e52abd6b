package com.pridedex.lili.presenter

import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.prefers.ClientPrefsManager
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * What the two login screens' presenters share: asking for an SMS code, the phone login, turning a
 * login reply into the signed-in account, and completing a new account's nickname and avatar.
 * Answers arrive on the main thread.
 */
open class LoginBasePresenter<V> : BasePresenter<V>() {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    /** Asks the server to text a login code to phone; answer gets (sent, the server's message). */
    protected fun sendSmsCode(phone: String, answer: (Boolean, String) -> Unit) {
        webApi.requestCode(json("phone" to phone))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {
                override fun onNext(t: BaseResponseEntity<Any>) {
                    answer(t.isSuccess, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    answer(false, e.message ?: "")
                }
            })
    }

    /** Logs in (registering a new number) with the code texted to phone. */
    protected fun phoneLogin(phone: String, code: String, inviteCode: String?, inviteChannelId: String?): Observable<Boolean> =
        signIn(webApi.loginByPhone(json(
            "phone" to phone,
            "code" to code,
            "inviteCode" to inviteCode?.ifEmpty { null },
            "channelId" to channelId(inviteChannelId)
        )))

    /** The invite's channel when there is one, else this build's channel. */
    protected fun channelId(inviteChannelId: String?): String =
        inviteChannelId?.takeIf { it.isNotEmpty() } ?: AppConfigUtils.getChannelId()

    /**
     * Signs in with the reply to a login request: the tokens and user id are saved, then the user
     * is loaded into the login support. Emits true once the user is loaded, unless the account is
     * new and [onRegister] takes it on; a refused login fails with the server's message.
     */
    protected fun signIn(request: Observable<BaseResponseEntity<LoginEntity>>): Observable<Boolean> =
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { reply ->
                val login = reply.data
                if (!reply.isSuccess || login == null || login.token.isEmpty()) {
                    return@flatMap Observable.error<Boolean>(IllegalStateException(reply.message ?: "登录失败"))
                }
                ClientPrefsManager.token = login.token
                ClientPrefsManager.userId = login.user?.id ?: ""
                ClientPrefsManager.rongyunToken = login.rongyunToken
                Observable.create<Boolean> { emitter ->
                    loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            if (!login.isNewUser || !onRegister()) emitter.onNext(true)
                            emitter.onComplete()
                        }

                        override fun onFailed(msg: String?) {
                            emitter.tryOnError(IllegalStateException(msg ?: "登录失败"))
                        }
                    })
                }
            }

    /** Takes a newly registered account on to the screen's register step; false when there is none. */
    protected open fun onRegister(): Boolean = false

    /**
     * Completes the signed-in account: its nickname (a new one from the user id when it has none)
     * and its avatar are submitted. answer gets whether the server took them.
     */
    protected fun submitProfile(answer: (Boolean) -> Unit) {
        val user = loginService.client
        val nickname = user?.nickname?.takeIf { it.isNotBlank() } ?: "用户" + loginService.userId.takeLast(4)
        webApi.submitNicknameAndAvatar(
            loginService.token,
            json("nickname" to nickname, "avatar" to user?.avatar?.takeIf { it.isNotBlank() })
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {
                override fun onNext(t: BaseResponseEntity<Any>) {
                    if (!t.isSuccess) ToastUtils.showShort(t.message ?: "")
                    answer(t.isSuccess)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    answer(false)
                }
            })
    }

    /** A JSON request body; null values are left out. */
    protected fun json(vararg fields: Pair<String, Any?>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(mapOf(*fields)))
}
