/*
 * Posts a text-only moment as the signed-in user and reports the result to the posting screen. The
 * content goes out as the single JSON field "content". The request runs on the IO scheduler and
 * the answer returns on the main thread.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.FriendCircleEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IMomentPostPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IMomentPostActivity
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** The moment posting screen's presenter: posts a text moment as the signed-in user. */
class MomentPostPresenter : BasePresenter<IMomentPostActivity>(), IMomentPostPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun postMoment(content: String) {
        webApi.sendFriendCircle(loginService.token, jsonBody(mapOf("content" to content)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<FriendCircleEntity>> {
                override fun onNext(t: BaseResponseEntity<FriendCircleEntity>) {
                    // A server reply passes on its own success flag and message, with a null
                    // message as empty. The moment returned in the reply is not used.
                    view.get()?.onPostResult(t.isSuccess, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A transport error reports failure with the error's display message.
                    view.get()?.onPostResult(false, e.showCustomMsg)
                }
            })
    }
}
