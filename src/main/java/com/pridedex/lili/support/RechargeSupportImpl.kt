/*
 * Both sendKefuPayQr overloads end in the lambda version. The IBaseCallback overload adapts it,
 * mapping success to onSuccess(true) and failure to onFailed with the message. The lambda version
 * posts the tier as a JSON body {"goodsId": ...} with the user's token and reports on the main
 * thread. The injected webApi and loginService must be set before either call.
 */
package com.pridedex.lili.support

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IRechargeSupport
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Recharge through customer service: the server opens an unpaid order for the tier and customer
 * service sends its WeChat pay code in the service chat.
 */
class RechargeSupportImpl : IRechargeSupport {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun sendKefuPayQr(goodsId: String?, callback: IBaseCallback<Boolean>) {
        sendKefuPayQr(goodsId) { success, message ->
            if (success) callback.onSuccess(true) else callback.onFailed(message)
        }
    }

    override fun sendKefuPayQr(goodsId: String?, callback: (Boolean, String?) -> Unit) {
        // A null or blank tier fails at once with the prompt to choose an amount, and no request
        // is sent.
        if (goodsId.isNullOrBlank()) {
            callback(false, "请选择充值金额")
            return
        }
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("goodsId" to goodsId))
        )
        webApi.sendKefuPayQr(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    // The server message goes to the callback in both branches, so a success may
                    // carry a null message.
                    if (t.isSuccess) callback(true, t.message) else callback(false, t.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After BaseObserver's own handling, the callback gets the throwable's
                    // showCustomMsg text as the failure message.
                    callback(false, e.showCustomMsg)
                }
            })
    }
}
