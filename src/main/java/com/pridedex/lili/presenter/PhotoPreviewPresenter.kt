/*
 * Connects the photo preview screen to the server and the IM service. Every server call goes
 * through send, which runs the Rx call on the IO scheduler, delivers on the main thread and splits
 * the response into onData or onFailed. JSON bodies come from body, and every request carries
 * loginService.token. The chat and video actions go straight to imService without a server call.
 */
package com.pridedex.lili.presenter

import android.content.Context
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IPhotoPreviewPresenter
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IPhotoPreviewActivity
import com.pridedex.lili.support.IMSupportImpl
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The photo preview's presenter: the author's profile and costs, liking and commenting on the
 * moment the photos belong to, and chat or video with the author.
 */
class PhotoPreviewPresenter : BasePresenter<IPhotoPreviewActivity>(), IPhotoPreviewPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var imService: IImSupport

    override fun getClient(targetId: String) {
        // A successful response with a null client is dropped silently; failures fall to send's
        // default toast.
        send(webApi.requestClientInfo(loginService.token, targetId)) { client ->
            if (client != null) view.get()?.onClientResponse(client)
        }
    }

    override fun checkConsumption(targetId: String, type: String) {
        val call = webApi.checkConsumption(loginService.token, body("targetId" to targetId, "type" to type))
        // Cost failures go to onFemaleCostError with false instead of the default toast.
        send(call, onFailed = { view.get()?.onFemaleCostError(false, it) }) { cost ->
            if (cost != null) view.get()?.onFemaleCost(cost)
        }
    }

    override fun dynamicLike(photoId: String) {
        // The response data is ignored; any success reports true to the screen.
        send(webApi.dynamicLike(loginService.token, body("circleId" to photoId))) { view.get()?.onDynamicLike(true) }
    }

    /** A refusal comes back as result 2 with the server's message. */
    override fun dynamicComment(photoId: String, text: String, targetId: String) {
        val call = webApi.dynamicComment(
            loginService.token, body("circleId" to photoId, "targetUid" to targetId, "content" to text)
        )
        // A success with null data is reported as result 0 with an empty message; the typed text
        // is passed back in every case.
        send(call, onFailed = { view.get()?.onDynamicComment(2, it, text) }) { result ->
            view.get()?.onDynamicComment(result ?: 0, "", text)
        }
    }

    /**
     * Works only when imService is an IMSupportImpl; with any other implementation the cast yields
     * null and nothing happens.
     */
    override fun videoContact(context: Context, client: ClientEntity) {
        (imService as? IMSupportImpl)?.startSingleVideoCall(context, client.id, false, false)
    }

    override fun smsContact(context: Context, client: ClientEntity) {
        imService.startConversation(context, client.id)
    }

    /**
     * The pairs become a map, so a repeated key keeps its last value; null values reach JsonUtils
     * as they are.
     */
    private fun body(vararg fields: Pair<String, String?>): RequestBody = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        JsonUtils.paramsMap2Json(mapOf(*fields))
    )

    /** Runs call; a success hands its data to onData, a refusal or error its message to onFailed (else a toast). */
    private fun <T : Any> send(
        call: Observable<BaseResponseEntity<T>>,
        onFailed: (String) -> Unit = { view.get()?.onShowToast(it) },
        onData: (T?) -> Unit
    ) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(t: BaseResponseEntity<T>) {
                    // A refusal with no message hands onFailed an empty string.
                    if (t.isSuccess) onData(t.data) else onFailed(t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    // The base observer's onError runs first, then the showCustomMsg text goes to
                    // onFailed.
                    super.onError(e)
                    onFailed(e.showCustomMsg)
                }
            })
    }
}
