/*
 * Records recharge funnel events and posts each one as a JSON body to a backend endpoint, tagged
 * with a session id, an entry source, the channel and the order id. startSession begins a round
 * and clears what the previous round left behind. markPaymentInvoked opens a 60-second window in
 * which trackBackground and trackForeground report app lifecycle changes; markPaymentSettled or
 * the timeout closes it. Every event passes through track, which drops the event when there is no
 * login token, sends the request on the IO scheduler and only logs failures. The state lives in
 * atomics and volatile fields that are updated one by one, not as a single unit.
 */
package com.pridedex.lili.manager

import android.content.Context

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject


import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers


/**
 * 充值漏斗事件上报。
 *
 * 上报失败时**静默吞错**（仅打日志），不阻塞业务流程。
 */
@EBean(scope = EBean.Scope.Singleton)
open class RechargeFunnelTracker(val context: Context) {

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    init {
        // Fills the lateinit fields. If loginService is read before this has run, the runCatching
        // in track turns the access error into an empty token and the event is dropped.
        ComponentUtils.inject(this, context)
    }

    /** 支付流程是否进行中 */
    private val inPaymentFlow = AtomicBoolean(false)
    /** SDK 拉起时刻（毫秒）；用于判断支付流程是否超时，并计算 ms_since_invoke */
    private val sdkInvokedAt = AtomicLong(0L)
    /** 最近一次后台化时刻（毫秒）；用于在 foreground 上报后台驻留时长 */
    private val backgroundedAt = AtomicLong(0L)

    /**
     * 充值会话 id：由 [startSession] 生成。
     *
     * 空串表示当前无进行中的会话 —— [track] 中检测到空串时会兜底生成并写回。
     */
    @Volatile
    private var sessionId: String = ""
    @Volatile
    private var currentOrderId: String? = null
    @Volatile
    private var currentChannel: String? = null

    /**
     * 仅当支付 SDK 拉起后才放行 lifecycle 上报。**60s 自动超时**：超时后清掉支付流程标记，
     * 后续 lifecycle 信号不再上报。
     */
    private fun shouldTrackLifecycle(): Boolean {
        // Outside a payment flow, lifecycle signals are ignored.
        if (!inPaymentFlow.get()) return false
        // 超时清理：60s 内未结算视为已脱离支付流程，后续 lifecycle 信号按自然切前台忽略
        if (System.currentTimeMillis() - sdkInvokedAt.get() > PAYMENT_FLOW_TIMEOUT_MS) {
            inPaymentFlow.set(false)
            return false
        }
        return true
    }

    /** 支付流程是否进行中 */
    fun isInPaymentFlow(): Boolean = inPaymentFlow.get()

    /** 标记支付流程结束；解除 lifecycle 上报守卫 */
    fun markPaymentSettled() {
        inPaymentFlow.set(false)
    }

    /** 标记支付 SDK 已拉起；之后（60s 内）[trackForeground]/[trackBackground] 才会真正上报 */
    fun markPaymentInvoked(orderId: String?, channel: String) {
        // The timestamp and order data are written before the flag, so a reader on another thread
        // that sees the flag as true also sees the new invoke time.
        sdkInvokedAt.set(System.currentTimeMillis())
        currentOrderId = orderId
        currentChannel = channel
        // backgroundedAt is left as it is here; only startSession resets it to 0.
        inPaymentFlow.set(true)
    }

    /**
     * 生成新的 sessionId 并清掉上一轮残留的 orderId/channel/支付流程标记。
     *
     * @param source 入口 key（参照 [SOURCE_VIP_CENTER] 等常量）。track 时会把它拼到 props.source。
     */
    fun startSession(source: String? = null) {
        // Produces 32 hex characters once the dashes are removed.
        sessionId = UUID.randomUUID().toString().replace("-", "")
        currentSource = source
        // 同时清掉上一轮支付流程的残留
        inPaymentFlow.set(false)
        currentOrderId = null
        currentChannel = null
        // 0 means no background time has been recorded, so trackForeground reports
        // ms_in_background as 0.
        backgroundedAt.set(0L)
    }

    /** 当前会话入口 key（由 [startSession] 设置）；track 时自动拼到 props.source */
    @Volatile
    private var currentSource: String? = null

    /**
     * 统一的事件上报入口。未登录（token 为空）时不上报。
     *
     * @param event 事件名
     * @param props 漏斗维度：
     *   - channel = "wechat" / "alipay" / null
     *   - order_id
     *   - 其他业务参数放入 props
     * 若 [props] 已含 "source"，优先使用，不再拼入当前会话的入口。
     */
    fun track(event: String, props: Map<String, Any?> = emptyMap()) {
        // A null token, or any exception while reading it, becomes an empty string, and the event
        // is skipped.
        val token = runCatching { loginService.token }.getOrNull().orEmpty()
        if (token.isEmpty()) return

        // 当前无会话时兜底生成 sessionId 并写回，之后的 track 也用同一会话
        val resolvedSessionId = sessionId.ifEmpty {
            UUID.randomUUID().toString().replace("-", "")
                .also { sessionId = it }
        }

        // event, vest, session_id and client_ts are always set. channel and order_id go to the top
        // level only when they are non-null.
        val payload = JSONObject().apply {
            put("event", event)
            put("vest", "96")
            put("session_id", resolvedSessionId)
            put("client_ts", System.currentTimeMillis())
            props["channel"]?.let { put("channel", it) }
            props["order_id"]?.let { put("order_id", it) }
            val extras = JSONObject()
            // Example: {channel="wechat", order_id=null, amount=6} gives top-level channel
            // "wechat", no order_id, and props {"amount":6} plus the session source if one is set.
            props.forEach { (k, v) ->
                if (k != "channel" && k != "order_id" && v != null) extras.put(k, v)
            }
            // 未传 source 时拼入当前会话的入口 key
            val src = currentSource
            if (src != null && !extras.has("source")) extras.put("source", src)
            // The nested props object is left out when it would be empty.
            if (extras.length() > 0) put("props", extras)
        }

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            payload.toString()
        )

        // Only building the call and subscribing are guarded here. Network errors arrive later in
        // onError.
        runCatching {
            webApi.reportRechargeFunnelEvent(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                    override fun onError(throwable: Throwable) {
                        // Lets BaseObserver handle the error in its own way first, then adds a
                        // warning log.
                        super.onError(throwable)
                        logger.warn("recharge funnel report failed: event=$event err=${throwable.message}")
                    }
                })
        }.onFailure {
            // Reached on synchronous failures, for example when webApi has not been injected.
            logger.warn("recharge funnel report enqueue failed: event=$event err=${it.message}")
        }
    }

    /**
     * App 进后台：上报一次 [EVT_APP_BACKGROUND]，仅在支付流程中上报。
     */
    fun trackBackground() {
        if (!shouldTrackLifecycle()) return
        // Stored before reporting so that a later trackForeground can work out how long the app
        // stayed in the background.
        backgroundedAt.set(System.currentTimeMillis())
        track(
            EVT_APP_BACKGROUND,
            mapOf(
                "channel" to currentChannel,
                "order_id" to currentOrderId,
                "ms_since_invoke" to (System.currentTimeMillis() - sdkInvokedAt.get())
            )
        )
    }

    /**
     * App 回前台：上报一次 [EVT_APP_FOREGROUND]，仅在支付流程中上报。
     */
    fun trackForeground() {
        if (!shouldTrackLifecycle()) return
        // Example: bg=5,000 and now=12,000 give ms_in_background 7,000. If bg is 0, the value
        // reported is 0.
        val bg = backgroundedAt.get()
        track(
            EVT_APP_FOREGROUND,
            mapOf(
                "channel" to currentChannel,
                "order_id" to currentOrderId,
                "ms_in_background" to (if (bg > 0) System.currentTimeMillis() - bg else 0L)
            )
        )
    }

    companion object {
        // 事件名常量
        const val EVT_PAGE_ENTER = "recharge_page_enter"
        const val EVT_PRECHECK_FAIL = "recharge_precheck_fail"
        const val EVT_CLICK_CONFIRM = "recharge_click_confirm"
        const val EVT_CREATE_ORDER = "recharge_create_order"
        const val EVT_SDK_INVOKE = "recharge_sdk_invoke"
        const val EVT_SDK_CALLBACK = "recharge_sdk_callback"

        /** App 进后台；带 ms_since_invoke */
        const val EVT_APP_BACKGROUND = "recharge_app_background"
        /** App 回前台；带 ms_in_background */
        const val EVT_APP_FOREGROUND = "recharge_app_foreground"

        const val CHANNEL_WECHAT = "wechat"
        const val CHANNEL_ALIPAY = "alipay"

        /**
         * 支付流程超时（毫秒）：超过此时长未结算就视为脱离支付流程，
         * 后续 lifecycle 信号不再上报。
         */
        private const val PAYMENT_FLOW_TIMEOUT_MS = 60_000L

        /**
         * 入口 key 常量，上报时放在 props.source。
         */
        const val SOURCE_VIP_CENTER = "vip_center"
        const val SOURCE_PAY_POPUP = "pay_popup"
        const val SOURCE_EXCLUSIVE_MEMBER = "exclusive_member"
        const val SOURCE_BIG_PACKAGE = "big_package"
        const val SOURCE_GIFT_PACK = "gift_pack"
        const val SOURCE_SUPER_VALUE = "super_value_activity"
        const val SOURCE_RECHARGE_PAGE = "recharge_page"

        private val logger: Logger = Logger.getLogger(RechargeFunnelTracker::class.java)

        @JvmStatic
        fun getInstance(context: Context): RechargeFunnelTracker {
            // Uses the application context, so the shared instance never holds on to an Activity.
            return RechargeFunnelTracker_.getInstance_(context.applicationContext)
        }
    }
}
