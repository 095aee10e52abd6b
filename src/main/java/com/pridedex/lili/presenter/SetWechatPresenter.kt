/*
 * Sends the WeChat id as a JSON body built by ConversationPresenter's jsonBody, runs on the IO
 * scheduler with results on the main thread, and reports every outcome to the screen through
 * onSetWechat.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ISetWechatPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ISetWechatActivity
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** Saves the user's WeChat id on the server. */
class SetWechatPresenter : BasePresenter<ISetWechatActivity>(), ISetWechatPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun setWechat(wechat: String) {
        webApi.setWechat(loginService.token, jsonBody(mapOf("wechat" to wechat)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    // Both success and refusal land here; a refusal without a message reports an
                    // empty string.
                    view.get()?.onSetWechat(t.isSuccess, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    // Network and parse errors call the base handler, then report false with the
                    // showCustomMsg text.
                    super.onError(e)
                    view.get()?.onSetWechat(false, e.showCustomMsg)
                }
            })
    }
}
