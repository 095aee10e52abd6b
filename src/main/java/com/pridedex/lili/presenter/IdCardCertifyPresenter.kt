/*
 * Submits the user's real name and ID card number as one JSON body under the signed-in token, then
 * reports the outcome to the certification screen. The call runs on the IO scheduler and answers
 * on the main thread. A server reply passes on its success flag and message. A transport error
 * passes on false with the error's display message.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IIdCardCertifyActivity
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** Sends the user's real name and ID card number to the server for certification. */
class IdCardCertifyPresenter : BasePresenter<IIdCardCertifyActivity>(), IIdCardCertifyPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun certify(name: String, idCard: String) {
        webApi.certifyIdCard(loginService.token, jsonBody(mapOf("name" to name, "idCard" to idCard)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    // A null server message becomes an empty string.
                    view.get()?.onCertify(t.isSuccess, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onCertify(false, e.showCustomMsg)
                }
            })
    }
}
