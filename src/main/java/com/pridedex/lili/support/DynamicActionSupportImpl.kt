package com.pridedex.lili.support

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.OnDynamicActionListener
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Greetings, moment likes and comments, sent to the server; each answer goes to every listener
 * added (each screen then decides whether it is the one to react). A refusal or a failed request
 * reaches the listeners as onToast.
 */
class DynamicActionSupportImpl : IDynamicActionSupport {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    private val listeners = LinkedHashSet<OnDynamicActionListener>()

    override fun addListener(listener: OnDynamicActionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: OnDynamicActionListener) {
        listeners.remove(listener)
    }

    /** id (where the greeting comes from) is not sent: the server greets targetId. */
    override fun strangerHi(id: String?, targetId: String?) {
        val target = targetId ?: return
        send(webApi.strangerHi(loginService.token, body("targetUid" to target))) { data: StrangerHiEntity? ->
            if (data != null) each { it.onStrangerHi(target, data) }
        }
    }

    override fun dynamicLike(momentId: String?, targetId: String?) {
        val moment = momentId ?: return
        send(webApi.dynamicLike(loginService.token, body("circleId" to moment, "targetUid" to targetId))) { _: Any? ->
            each { it.onDynamicLike(targetId.orEmpty(), moment, true) }
        }
    }

    override fun dynamicComment(momentId: String?, text: String, targetId: String?) {
        val moment = momentId ?: return
        val call = webApi.dynamicComment(
            loginService.token,
            body("circleId" to moment, "targetUid" to targetId, "content" to text)
        )
        send(call) { result: Int? -> each { it.onDynamicComment(targetId.orEmpty(), moment, text, result ?: 0) } }
    }

    private fun each(action: (OnDynamicActionListener) -> Unit) {
        // A copy, so a listener may remove itself while being told.
        listeners.toList().forEach(action)
    }

    private fun body(vararg fields: Pair<String, String?>): RequestBody = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        JsonUtils.paramsMap2Json(mapOf(*fields))
    )

    /** Runs call; a success hands its data (null when there is none) to onData. */
    private fun <T : Any> send(call: Observable<BaseResponseEntity<T>>, onData: (T?) -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(t: BaseResponseEntity<T>) {
                    if (t.isSuccess) onData(t.data) else each { it.onToast(t.message ?: "") }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    each { it.onToast(e.showCustomMsg) }
                }
            })
    }
}
