/*
 * Decides whether the user may message or call a target, and keeps the server's cost quote for
 * each target and type. load posts the target and type as JSON with the login token, stores a
 * successful quote, then runs its callbacks on the main thread. checkConsumption reads only that
 * stored quote. affordable picks the price for the type and compares it with the remaining
 * diamonds; askToPay turns a refusal into a toast for a blocked target or else the pay popup.
 */
package com.pridedex.lili.support

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import j1.LiveEventBus

/**
 * Checks before contacting someone. Certification: the paying side (settings' chatPayerSex) may
 * contact anyone; the other side must first pass the real-person certification. Costs come from
 * the server per target and type ("text", "voiceCall", or a video type) and are kept here; a cost
 * the balance does not cover raises the pay popup (bus key_show_pay_popup).
 */
class CheckSupportImpl : ICheckSupport {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var routerService: IRouterManager

    /**
     * Keyed by key(targetId, type); entries are overwritten by load or updateCost and never
     * removed.
     */
    private val costs = HashMap<String, FemaleCostEntity>()

    override fun checkRealCertify(): Boolean {
        // A null client or a real_people that is not true counts as uncertified.
        if (TheConstants.CHAT_ROLE.isPayer(loginService.sex) || loginService.client?.real_people == true) {
            return true
        }
        ToastUtils.showShort("请先完成真人认证")
        routerService.routeToPath(ActivityUtils.getTopActivity(), "ui/info/certify")
        return false
    }

    override fun checkConsumption(targetId: String?, type: String): Boolean {
        // With no stored quote yet (nothing loaded or set for this key), the check lets the action
        // through.
        val cost = costs[key(targetId, type)] ?: return true
        // The popup or toast is raised only when the answer is false; the caller still gets that
        // false back.
        return affordable(cost, type).also { if (!it) askToPay(cost, type) }
    }

    /** A voice call the balance covers goes on in the open chat (key_conversation_voice_call). */
    override fun getChatConsumption(targetId: String?, type: String) {
        // No onFailed is passed, so a failed request leaves only what BaseObserver's onError does.
        load(targetId, type, onCost = { cost ->
            if (!affordable(cost, type)) {
                askToPay(cost, type)
            } else if (type == "voiceCall") {
                // Only an affordable voice call posts an event; affordable text or video quotes
                // are just stored.
                LiveEventBus.get<Boolean>("key_conversation_voice_call").post(true)
            }
        })
    }

    override fun getConsumption(targetId: String?, type: String) {
        load(targetId, type, null)
    }

    override fun getConsumptionCallback(
        targetId: String?,
        type: String,
        callback: IBaseCallback<FemaleCostEntity>
    ) {
        load(targetId, type, { callback.onSuccess(it) }, { callback.onFailed(it) })
    }

    override fun updateCost(targetId: String?, type: String, cost: FemaleCostEntity) {
        costs[key(targetId, type)] = cost
    }

    /**
     * A null targetId becomes empty, so ("u1", "text") gives "u1/text" and (null, "text") gives
     * "/text".
     */
    private fun key(targetId: String?, type: String) = "${targetId.orEmpty()}/$type"

    /** The cost of type, against the balance; a blocked user can never be reached. */
    private fun affordable(cost: FemaleCostEntity, type: String): Boolean {
        if (cost.isblock) return false
        // Any type other than "text" and "voiceCall" uses the video price. For example, 10
        // diamonds against a minVoiceCost of 20 gives false.
        val price = when (type) {
            "text" -> if (cost.useMsgCard) 0 else cost.minChatCost
            "voiceCall" -> cost.minVoiceCost
            else -> cost.minVideoCost
        }
        return cost.remainDiamonds >= price
    }

    private fun askToPay(cost: FemaleCostEntity, type: String) {
        if (cost.isblock) {
            // An empty server message falls back to the fixed text.
            ToastUtils.showShort(cost.msg.ifEmpty { "对方暂时无法联系" })
            return
        }
        LiveEventBus.get("key_show_pay_popup").post(PayEventEntity(type, cost.msgShowStr))
    }

    private fun load(
        targetId: String?,
        type: String,
        onCost: ((FemaleCostEntity) -> Unit)?,
        onFailed: ((String?) -> Unit)? = null
    ) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("targetId" to targetId, "type" to type))
        )
        webApi.checkConsumption(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<FemaleCostEntity>> {
                override fun onNext(t: BaseResponseEntity<FemaleCostEntity>) {
                    val cost = t.data
                    if (t.isSuccess && cost != null) {
                        // Stored before the callback runs, so a checkConsumption made from inside
                        // onCost already sees it.
                        costs[key(targetId, type)] = cost
                        onCost?.invoke(cost)
                    } else {
                        // A success without data is reported like a refusal, with the server's
                        // message.
                        onFailed?.invoke(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFailed?.invoke(e.message)
                }
            })
    }
}
