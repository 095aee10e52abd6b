/*
 * Drives the like lists: it loads pages of people of one type, sends greetings, checks what a call
 * would cost, and opens chats or video calls. Every server call goes through the private send,
 * which splits each answer on the main thread into data or a failure message. The page counter is
 * the only state.
 */
package com.pridedex.lili.presenter

import android.content.Context
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILikeActivity
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import com.pridedex.lili.support.IMSupportImpl
import io.reactivex.Observable
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The like lists' presenter: pages of the backend's attention list of one type, greeting, chat,
 * and the video call with its balance check.
 */
class LikePresenter : BasePresenter<ILikeActivity>(), ILikePresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var imService: IImSupport

    /** The last page shown; pages start at 1. */
    private var page = 1

    override fun getLikeList(type: String, refresh: Boolean) {
        // Asks for page 1 and resets page only when that load succeeds. A refusal or an error
        // calls onLikeLoadFailed.
        send(webApi.getLikes(loginService.token, 1, PAGE_SIZE, type), { view.get()?.onLikeLoadFailed() }) {
            page = 1
            view.get()?.responseLike(it?.list.orEmpty())
        }
    }

    override fun getMoreLikeList(type: String, refresh: Boolean) {
        // Page moves only on success, so a failed load retries the same page. Example: after a
        // refresh page is 1; loading more asks for 2, and if that succeeds page becomes 2, so the
        // next load asks for 3.
        send(webApi.getLikes(loginService.token, page + 1, PAGE_SIZE, type), { view.get()?.onLikeLoadFailed() }) {
            page++
            view.get()?.responseMoreLike(it?.list.orEmpty())
        }
    }

    /** A refusal comes back as result 2 (show the message). */
    override fun strangerHi(targetId: String) {
        send(webApi.strangerHi(loginService.token, jsonBody(mapOf("targetUid" to targetId))), {
            view.get()?.onStrangerHi(2, it)
        }) {
            // A success without data sends nothing to the view.
            if (it != null) view.get()?.onStrangerHi(it.result, it.msg)
        }
    }

    override fun smsContact(context: Context, targetId: String) {
        imService.startConversation(context, targetId)
    }

    override fun checkConsumption(targetId: String, type: String) {
        // Failures are dropped by the empty handler. The view hears only about a successful check
        // that carries data.
        send(webApi.checkConsumption(loginService.token, jsonBody(mapOf("targetId" to targetId, "type" to type))), {}) {
            if (it != null) view.get()?.onFemaleCost(it)
        }
    }

    /**
     * The call is placed only when the IM support is an IMSupportImpl; with any other
     * implementation nothing happens.
     */
    override fun videoContact(context: Context, targetId: String) {
        (imService as? IMSupportImpl)?.startSingleVideoCall(context, targetId, false, false)
    }

    /** Runs call; a success hands its data to onData, a refusal or error its message to onFailed. */
    private fun <T : Any> send(call: Observable<BaseResponseEntity<T>>, onFailed: (String) -> Unit, onData: (T?) -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(t: BaseResponseEntity<T>) {
                    if (t.isSuccess) onData(t.data) else onFailed(t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFailed(e.showCustomMsg)
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
