/*
 * Saves the signed-in user's greeting by updating their client record on the server, then tells
 * the greeting screen whether it worked. The request runs on the IO scheduler and the answer comes
 * back on the main thread, so the view callback can touch the UI.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IGreetingPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IGreetingActivity
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** The greeting screen's presenter: the greeting is a field of the user's own profile on the server. */
class GreetingPresenter : BasePresenter<IGreetingActivity>(), IGreetingPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun setGreeting(text: String) {
        // The body is the one-field JSON object {"greeting": text}, built by
        // ConversationPresenter's jsonBody. The token and user id are read from the login support
        // when the call is made.
        webApi.updateClient(loginService.token, loginService.userId, jsonBody(mapOf("greeting" to text)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(t: BaseResponseEntity<ClientEntity>) {
                    // A null server message is passed on as an empty string.
                    view.get()?.onGreetingSet(t.isSuccess, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A transport error still answers the view, as false with the error's display
                    // message.
                    view.get()?.onGreetingSet(false, e.showCustomMsg)
                }
            })
    }
}
