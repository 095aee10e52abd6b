/*
 * Shows a confirmation screen for a VIP purchase or a coin recharge, built from a PaymentRequest
 * that the companion start helpers pack into Intent extras and that PaymentRequest.from reads
 * back. The user picks a payment channel and submits. Views are found by tag through the decor
 * view, and layouts are looked up by name at runtime, so the page closes when its layout resource
 * is absent. Submitting either asks the recharge service for a customer-service pay QR and opens
 * an IM conversation, or requests an order through TcViewModel, whose success event hands the
 * order to PayDispatcher. The submitting flag and submittedChannel tie submitOrder to those
 * callbacks, and a request carrying an existing order id is shown read-only with submission
 * disabled.
 */
package com.pridedex.lili.target.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ChargeEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.adapter.NewskinOrderPresentation
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.bean.ItemVip
import com.pridedex.lili.target.model.TcViewModel
import com.pridedex.lili.utils.withVest
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import com.foundation.base.utils.AppUtils

/** Newskin confirm payment page for VIP and coin recharge. */
class NewskinConfirmPaymentActivity : CommonActivity() {
    /**
     * These injected services are lateinit, so any use before they are assigned throws; they are
     * first read in onCreate and in click handlers.
     */
    @Inject lateinit var chargeService: IRechargeSupport
    @Inject lateinit var wxService: IWxSupport
    @Inject lateinit var alipayService: IAlipaySupport
    @Inject lateinit var routerService: IRouterManager
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var appConfigSupport: IAppConfigSupport
    @Inject lateinit var imService: IImSupport
    /**
     * NewInstanceFactory builds TcViewModel through a no-argument constructor; the lazy delegate
     * creates it on first use, which is viewModel.start() in onCreate.
     */
    private val viewModel: TcViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TcViewModel::class.java)
    }

    /**
     * Built lazily so that it captures the injected services only at first use, inside the
     * order-success observer.
     */
    private val payDispatcher: PayDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginService)
    }

    /**
     * Assigned once in onCreate after parsing succeeds; every binding, label and tracking method
     * reads it, so none may run before that assignment.
     */
    private lateinit var request: PaymentRequest
    /**
     * Holds the channel whose row is currently marked; an empty string means no usable channel,
     * which keeps submit disabled.
     */
    private var selectedChannel = "alipay"
    /**
     * Set true by submitOrder and reset by the success, failure or customer-service callback;
     * while true, channel rows ignore taps and submitOrder returns early.
     */
    private var submitting = false
    /**
     * Records the channel at submit time, so tracking and the QR re-poll use it even if the
     * selection changes later.
     */
    private var submittedChannel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exit checks happen before setContentView, so an unsupported UI mode, a missing layout or
        // an invalid request closes the page without drawing anything.
        if (!TheConstants.isTyUi()) {
            finish()
            return
        }
        val layout = resources.getIdentifier("activity_newskin_confirm_payment", "layout", packageName)
        if (layout == 0) {
            finish()
            return
        }
        // Null when there is neither a goods id nor an order id, or when the amount extra is
        // missing (read as -1) or negative.
        val initialRequest = PaymentRequest.from(intent)
        if (initialRequest == null) {
            showToast("支付商品信息无效")
            finish()
            return
        }
        request = initialRequest

        // setContentView must come before bindViews, because tagged searches the window's decor
        // view; the observers are attached after binding so their callbacks find the views in
        // place.
        setContentView(layout)
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.parseColor("#FFF7F9"))
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true)
        viewModel.start()
        bindViews()
        observeOrder()
    }

    private fun bindViews() {

        tagged<View>("newskin_confirm_back")?.setOnClickListener { finish() }
        tagged<TextView>("newskin_confirm_title")?.text = request.title
        tagged<TextView>("newskin_confirm_subtitle")?.text = request.subtitle
        tagged<TextView>("newskin_confirm_price")?.text = request.formattedPrice()
        // A new purchase has no order id yet, so placeholder text stands in until the success
        // event writes the created id.
        tagged<TextView>("newskin_confirm_order_id")?.text =
            request.existingOrderId.ifBlank { "确认支付后生成" }
        tagged<TextView>("newskin_confirm_order_time")?.text =
            request.existingOrderTime.ifBlank { "以支付发起时间为准" }
        tagged<TextView>("newskin_confirm_reward")?.apply {
            text = request.reward
            visibility = if (request.reward.isBlank()) View.GONE else View.VISIBLE
        }
        // The fallback drawable is set first, then Glide replaces it from the URL and also uses it
        // as placeholder and error image; a name that resolves to 0 leaves the image unset.
        tagged<ImageView>("newskin_confirm_product_image")?.let { image ->
            val fallback = resources.getIdentifier(request.fallbackDrawable, "drawable", packageName)
            if (fallback != 0) image.setImageResource(fallback)
            if (request.imageUrl.isNotBlank()) {
                Glide.with(this@NewskinConfirmPaymentActivity).load(request.imageUrl).apply {
                    if (fallback != 0) placeholder(fallback).error(fallback)
                }.into(image)
            }
        }
        tagged<View>("newskin_confirm_reward_row")?.visibility = if (request.reward.isBlank()) View.GONE else View.VISIBLE
        // With an empty channel set, a fresh purchase offers both alipay and wechat, but an
        // existing order offers neither. For example, a pending order whose server_type matched no
        // method arrives with an empty set, so both rows are disabled.
        val supported = request.supportedChannels
        val hasAlipay = (supported.isEmpty() && request.existingOrderId.isBlank()) ||
            supported.contains("alipay")
        val hasWechat = (supported.isEmpty() && request.existingOrderId.isBlank()) ||
            supported.contains("wechat")
        // For recharge, an unavailable row is hidden; for other purchases it stays visible but is
        // disabled and dimmed to 0.42 alpha.
        tagged<View>("newskin_confirm_alipay")?.apply {
            visibility = if (request.isRecharge && !hasAlipay) View.GONE else View.VISIBLE
            isEnabled = hasAlipay
            alpha = if (hasAlipay) 1f else 0.42f
            setOnClickListener { if (isEnabled && !submitting) selectChannel("alipay") }
        }
        tagged<View>("newskin_confirm_wechat")?.apply {
            visibility = if (request.isRecharge && !hasWechat) View.GONE else View.VISIBLE
            isEnabled = hasWechat
            alpha = if (hasWechat) 1f else 0.42f
            setOnClickListener { if (isEnabled && !submitting) selectChannel("wechat") }
        }
        // The divider is hidden in recharge mode as soon as either main row is hidden.
        tagged<View>("newskin_confirm_methods_divider")?.visibility =
            if (request.isRecharge && !hasAlipay || request.isRecharge && !hasWechat) View.GONE else View.VISIBLE

        bindAdditionalChannels()

        // Choice order: initialChannel if it is listed, then alipay, then wechat, else blank. For
        // example, supported {alipay, wechat_qr} with initialChannel wechat_qr picks wechat_qr; an
        // empty set on a fresh purchase falls through to alipay.
        selectedChannel = when {
            supported.contains(request.initialChannel) -> request.initialChannel
            hasAlipay -> "alipay"
            hasWechat -> "wechat"
            else -> ""
        }
        // Runs after bindAdditionalChannels so the markers of the extra rows exist and receive the
        // right visibility; it also sets the submit label.
        selectChannel(selectedChannel)
        tagged<TextView>("newskin_confirm_submit")?.apply {
            text = submitLabel()
            // Submit is enabled only when a channel is chosen and no existing order is being
            // shown.
            isEnabled = selectedChannel.isNotBlank() && request.existingOrderId.isBlank()
            alpha = if (isEnabled) 1f else 0.5f
            setOnClickListener { submitOrder() }
        }
        tagged<View>("newskin_confirm_agreement")?.setOnClickListener { openRechargeAgreement() }
    }

    /** Appends rows for the extra recharge channels the request supports. */
    private fun bindAdditionalChannels() {
        // Extra rows are added only for recharge; a missing container or row layout ends this
        // quietly, leaving just the alipay and wechat rows.
        if (!request.isRecharge) return
        val list = tagged<LinearLayout>("newskin_confirm_methods") ?: return
        val layout = resources.getIdentifier("item_newskin_payment_channel", "layout", packageName)
        if (layout == 0) return
        // Each triple is the channel value, the row title and the icon drawable name; only
        // channels in supportedChannels are added, always in this fixed order.
        listOf(
            Triple("wechat_qr", "微信扫码", "ns_ic_confirm_wechat"),
            Triple("kefu_wechat", "客服微信支付", "ns_ic_confirm_wechat"),
            Triple("bank", "银联支付", "ic_unionpay")
        ).filter { request.supportedChannels.contains(it.first) }.forEach { (value, text, icon) ->
            val row = LayoutInflater.from(this).inflate(layout, list, false).apply {
                // Every inflated row has the same inner tags, so the row and its selected marker
                // are retagged with the channel value; otherwise selectChannel's decor-wide
                // lookups would only ever reach the first row.
                tag = "newskin_confirm_$value"
                (findViewWithTag<TextView>("channel_title")).text = text
                (findViewWithTag<ImageView>("channel_icon"))
                    .setImageResource(resources.getIdentifier(icon, "drawable", packageName))
                (findViewWithTag<ImageView>("channel_selected")).tag = "newskin_confirm_${value}_selected"
                // Taps are ignored while an order is in flight, so the selection cannot change
                // mid-submit.
                setOnClickListener {
                    if (!submitting) selectChannel(value)
                }
            }
            list.addView(row)
        }
    }

    private fun observeOrder() {
        // On success the flag and loading are cleared, the created order id is shown (or
        // placeholder text if blank), submit is enabled again, and then the order is handed to
        // PayDispatcher.
        viewModel.onRequestOrderSuccessEvent.observe(this) { entity ->
            submitting = false
            stopLoading()
            tagged<TextView>("newskin_confirm_order_id")?.text =
                entity.order?.id.orEmpty().ifBlank { "已生成" }
            tagged<TextView>("newskin_confirm_submit")?.apply {
                isEnabled = true
                text = submitLabel()
            }
            trackRecharge("recharge_create_order", mapOf("phase" to "success", "order_id" to entity.order?.id))
            if (request.isRecharge && TheConstants.isTyUi()) {
                val rechargeChannel = entity.order?.server_type
                // The method is wechat when server_type contains "wechat" in any case, and alipay
                // otherwise, including null; for example "WECHAT_APP" gives wechat.
                val rechargeMethod = if (rechargeChannel?.contains("wechat", true) == true) "wechat" else "alipay"
                RechargeFunnelTracker.getInstance(this).markPaymentInvoked(entity.order?.id, rechargeMethod)
                trackRecharge("recharge_sdk_invoke", mapOf("channel" to rechargeMethod, "order_id" to entity.order?.id, "server_type" to rechargeChannel, "via" to "NewskinConfirmPaymentActivity"))
            }
            // Copied now so the closure below keeps the channel that was submitted, not whatever
            // is selected when it runs.
            val qrChannel = submittedChannel
            // Only recharge via wechat_qr gets an onPaidPoll callback; when invoked, it reselects
            // wechat_qr and submits again, but only if nothing is in flight and the activity is
            // neither finishing nor destroyed.
            val onPaidPoll = if (request.isRecharge && qrChannel == "wechat_qr") {
                {
                    if (!submitting && !isFinishing && !isDestroyed) {
                        selectChannel(qrChannel)
                        submitOrder()
                    }
                }
            } else {
                null
            }

            // Messages that PayDispatcher reports through the last lambda are shown as toasts.
            payDispatcher.dispatch(this, entity, request.goodsId, onPaidPoll) { showToast(it) }
        }
        // On failure the flag and loading are cleared and submit is enabled again, so the user can
        // retry; the message is shown as given.
        viewModel.onRequestOrderFailedEvent.observe(this) { message ->
            trackRecharge("recharge_create_order", mapOf("phase" to "fail", "err_msg" to message))
            submitting = false
            stopLoading()
            tagged<TextView>("newskin_confirm_submit")?.apply {
                isEnabled = true
                text = submitLabel()
            }
            showToast(message)
        }
    }

    /**
     * A locally cached recharge agreement URL is used first; otherwise remote settings are
     * fetched, and on failure the webview still opens, with an empty URL.
     */
    private fun openRechargeAgreement() {
        val local = appConfigSupport.getSettingFromLocal()?.prootocolUrl?.recharge.orEmpty()
        if (local.isNotBlank()) {
            routeToAgreement(local)
            return
        }
        appConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse) {
                routeToAgreement(data.prootocolUrl.recharge)
            }

            override fun onFailed(message: String?) {
                routeToAgreement("")
            }
        })
    }

    /**
     * A null URL becomes an empty string before withVest; the webview route gets type 0 and a
     * fixed title.
     */
    private fun routeToAgreement(url: String?) {
        routerService.routeToPath(
            this,
            "/ui/webview",
            mapOf(
                "type" to 0,
                "title" to "用户充值协议",
                "url" to url.orEmpty().withVest()
            )
        )
    }

    /**
     * At most one marker ends up visible, the one matching the channel; a blank or unknown channel
     * hides them all. The submit label is refreshed too, since it depends on the selection.
     */
    fun selectChannel(channel: String) {
        selectedChannel = channel
        tagged<View>("newskin_confirm_alipay_selected")?.visibility =
            if (channel == "alipay") View.VISIBLE else View.GONE
        tagged<View>("newskin_confirm_wechat_selected")?.visibility =
            if (channel == "wechat") View.VISIBLE else View.GONE
        listOf("wechat_qr", "kefu_wechat", "bank").forEach { value ->
            tagged<View>("newskin_confirm_${value}_selected")?.visibility =
                if (channel == value) View.VISIBLE else View.GONE
        }
        tagged<TextView>("newskin_confirm_submit")?.text = submitLabel()
    }

    /**
     * Checks run in order: an existing order always wins, then customer-service wechat, then the
     * default confirm text. Both priced labels use formattedPrice.
     */
    private fun submitLabel(): String = when {
        request.existingOrderId.isNotBlank() -> "暂不可支付"
        selectedChannel == "kefu_wechat" -> "联系客服支付 ${request.formattedPrice()}"
        else -> "确认支付 ${request.formattedPrice()}"
    }

    /**
     * Does nothing for an existing order, while a submit is in flight, or when no channel is
     * chosen.
     */
    fun submitOrder() {
        if (request.existingOrderId.isNotBlank() || submitting || selectedChannel.isBlank()) return
        submitting = true
        submittedChannel = selectedChannel
        trackRecharge("recharge_click_confirm")
        tagged<TextView>("newskin_confirm_submit")?.apply {
            isEnabled = false
            text = "正在创建订单..."
        }
        startLoading("正在创建订单...")
        // Customer-service wechat skips order creation. After the callback, whether it succeeded
        // or not, the UI is reset, the system user is refreshed and a conversation with the system
        // user id is opened.
        if (selectedChannel == "kefu_wechat") {
            chargeService.sendKefuPayQr(request.goodsId) { success, message ->
                submitting = false
                stopLoading()
                tagged<TextView>("newskin_confirm_submit")?.apply {
                    isEnabled = true
                    text = submitLabel()
                }
                if (!success) showToast(message ?: "请求失败，请稍后重试")
                imService.updateSystemUser()
                val receiveId = AppUtils.getSystemUserId()
                imService.startConversation(this, receiveId)
            }
            return
        }
        // Other channels request an order; the result arrives through the events observed in
        // observeOrder.
        trackRecharge("recharge_create_order", mapOf("phase" to "request"))
        viewModel.requestOrder(request.goodsId, submittedChannel)
    }

    /**
     * Tracks only in this UI mode and for recharge. The channel is the submitted one, falling back
     * to the selected one; because Map plus lets later keys win, extra overrides base fields with
     * the same key.
     */
    private fun trackRecharge(event: String, extra: Map<String, Any?> = emptyMap()) {
        if (!TheConstants.isTyUi() || !request.isRecharge) return
        val channel = submittedChannel.ifBlank { selectedChannel }
        RechargeFunnelTracker.getInstance(this).track(event, mapOf("channel" to channel, "goods_id" to request.goodsId, "amount_fen" to request.amountFen) + extra)
    }

    /**
     * Searches the whole window's view tree and returns null when no view carries the tag.
     */
    private fun <T : View> tagged(tag: String): T? = window.decorView.findViewWithTag<View>(tag) as? T

    /**
     * Carries everything the page shows and submits. amountFen is an integer count of fen, and an
     * empty existingOrderId marks a new purchase.
     */
    data class PaymentRequest(
        val goodsId: String,
        val title: String,
        val subtitle: String,
        val reward: String,
        val amountFen: Int,
        val imageUrl: String,
        val fallbackDrawable: String,
        val supportedChannels: Set<String>,
        val initialChannel: String = "alipay",
        val isRecharge: Boolean = false,
        val existingOrderId: String = "",
        val existingOrderTime: String = ""
    ) {
        /**
         * Divides fen by 100 and drops trailing zeros: 990 gives "¥9.9", 1000 gives "¥10", 1234
         * gives "¥12.34".
         */
        fun formattedPrice(): String = "¥${DecimalFormat("0.##").format(amountFen / 100.0)}"

        companion object {
            /**
             * Reads the extras written by the companion start and applies the same validity check
             * it uses, filling blank fallback and initial channel with defaults.
             */
            internal fun from(intent: Intent): PaymentRequest? {
                val goodsId = intent.getStringExtra(EXTRA_GOODS_ID).orEmpty()
                val amountFen = intent.getIntExtra(EXTRA_AMOUNT_FEN, -1)
                if ((goodsId.isBlank() && intent.getStringExtra(EXTRA_ORDER_ID).isNullOrBlank()) || amountFen < 0) return null
                return PaymentRequest(
                    goodsId = goodsId,
                    title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
                    subtitle = intent.getStringExtra(EXTRA_SUBTITLE).orEmpty(),
                    reward = intent.getStringExtra(EXTRA_REWARD).orEmpty(),
                    amountFen = amountFen,
                    imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL).orEmpty(),
                    fallbackDrawable = intent.getStringExtra(EXTRA_FALLBACK).orEmpty().ifBlank { "ns_profile_coin" },
                    supportedChannels = intent.getStringArrayListExtra(EXTRA_CHANNELS)?.toSet().orEmpty(),
                    initialChannel = intent.getStringExtra(EXTRA_INITIAL_CHANNEL).orEmpty().ifBlank { "alipay" },
                    isRecharge = intent.getBooleanExtra(EXTRA_IS_RECHARGE, false),
                    existingOrderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty(),
                    existingOrderTime = intent.getStringExtra(EXTRA_ORDER_TIME).orEmpty()
                )
            }
        }
    }

    /**
     * The extra keys must stay identical between start and PaymentRequest.from, or a round trip
     * loses fields.
     */
    companion object {
        private const val EXTRA_GOODS_ID = "newskin.payment.goods_id"
        private const val EXTRA_TITLE = "newskin.payment.title"
        private const val EXTRA_SUBTITLE = "newskin.payment.subtitle"
        private const val EXTRA_REWARD = "newskin.payment.reward"
        private const val EXTRA_AMOUNT_FEN = "newskin.payment.amount_fen"
        private const val EXTRA_IMAGE_URL = "newskin.payment.image_url"
        private const val EXTRA_FALLBACK = "newskin.payment.fallback"
        private const val EXTRA_CHANNELS = "newskin.payment.channels"
        private const val EXTRA_INITIAL_CHANNEL = "newskin.payment.initial_channel"
        private const val EXTRA_IS_RECHARGE = "newskin.payment.is_recharge"
        private const val EXTRA_ORDER_ID = "newskin.payment.order_id"
        private const val EXTRA_ORDER_TIME = "newskin.payment.order_time"
        private const val CHANNEL_ALIPAY = "alipay"
        private const val CHANNEL_WECHAT = "wechat"
        private const val CHANNEL_WECHAT_QR = "wechat_qr"
        private const val CHANNEL_KEFU_WECHAT = "kefu_wechat"
        private const val CHANNEL_BANK = "bank"
        /**
         * Does nothing when the item has no goods bean. Bonus parts are joined with " · ", and
         * reward falls back to benefitLabel when there is no bonus; channels come from the goods
         * and the initial channel stays at its default.
         */
        fun start(context: Context, item: ItemVip) {
            val goods = item.diamondGoodsBean ?: return
            val bonus = buildList {
                if (goods.bonus_amount > 0) add("赠 ${goods.bonus_amount} 金币")
                if (goods.videoCardIds.isNotEmpty()) add("赠免费视频卡 ×${goods.videoCardIds.size}")
                if (goods.msgCardIds.isNotEmpty()) add("赠消息卡 ×${goods.msgCardIds.size}")
            }.joinToString(" · ")
            start(
                context,
                PaymentRequest(
                    goodsId = goods.id,
                    title = "${context.getString(org.litepal.R.string.app_name)} VIP · ${item.displayTitle}",
                    subtitle = item.benefitLabel,
                    reward = bonus.ifBlank { item.benefitLabel },
                    amountFen = item.effectiveCostFen,
                    imageUrl = goods.img_url,
                    fallbackDrawable = "ns_vip_purchase_crown",
                    supportedChannels = goods.supportedChannels.toSet()
                )
            )
        }

        /** Reopens a pending order on the confirmation page. */
        fun startExistingOrder(context: Context, order: ChargeEntity, isVip: Boolean) {
            // Only pending orders with a non-blank id are reopened, and only in this UI mode.
            if (!TheConstants.isTyUi()) return
            if (order.status != "pending" || order.id.isBlank()) return
            // Alipay is checked before wechat, so a server_type containing both maps to alipay;
            // anything else gives an empty method and therefore no supported channels.
            val method = order.server_type.orEmpty().let {
                when {
                    it.contains("alipay", ignoreCase = true) -> CHANNEL_ALIPAY
                    it.contains("wechat", ignoreCase = true) -> CHANNEL_WECHAT
                    else -> ""
                }
            }
            // The order amount is rounded half-up to a whole number and used directly as
            // amountFen; intValueExact throws if it exceeds Int range. For example 9.5 becomes 10.
            // isRecharge is true, the subtitle is fixed and the reward is empty.
            start(
                context,
                PaymentRequest(
                    order.diamond_id.orEmpty(),
                    NewskinOrderPresentation.title(
                        order,
                        if (isVip) setOfNotNull(order.diamond_id) else emptySet()
                    ),
                    "该订单暂无法继续支付，请稍后重试",
                    "",
                    BigDecimal(order.amount.toString()).setScale(0, RoundingMode.HALF_UP).intValueExact(),
                    "",
                    if (isVip) "ns_vip_purchase_crown" else "ns_recharge_coin",
                    if (method.isBlank()) emptySet() else setOf(method),
                    method,
                    true,
                    existingOrderId = order.id,
                    existingOrderTime = order.createdAt?.let {
                        // The creation time is formatted with a fixed pattern; a null createdAt
                        // gives an empty string, so the page shows its time placeholder.
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(it)
                    }.orEmpty()
                )
            )
        }

        /**
         * Returns without opening when the mode differs, no channels are available, or the
         * requested channel is not among them.
         */
        fun startRecharge(context: Context, good: DiamondGoodsBean, available: Set<String>, channel: String, firstReward: String) {
            if (!TheConstants.isTyUi() || available.isEmpty() || !available.contains(channel)) return
            // The cost is parsed from its string form into BigDecimal, so the arithmetic is done
            // in decimal.
            var cost = BigDecimal(good.cost.toString())
            // A positive rate is treated as a percentage: cost 30.0 at rate 80.0 gives 2400.00,
            // moved two places left to 24.0000, then rounded to amountFen 24.
            if (good.cost_discount_rate > 0f) cost = cost.multiply(BigDecimal(good.cost_discount_rate.toString())).movePointLeft(2)
            start(
                context,
                PaymentRequest(
                    good.id,
                    "金币充值 ${good.amount} 金币",
                    "充值到账金币，以实际支付结果为准",
                    buildList {
                        // Reward parts are ordered first reward, bonus coins, then card counts;
                        // the cards count only when is_bonus_rewards is set.
                        if (firstReward.isNotBlank()) add(firstReward)
                        if (good.bonus_amount > 0) add("赠 ${good.bonus_amount} 金币")
                        if (good.is_bonus_rewards) {
                            if (!good.videoCardIds.isNullOrEmpty()) add("视频卡 ×${good.videoCardIds.size}")
                            if (!good.msgCardIds.isNullOrEmpty()) add("消息卡 ×${good.msgCardIds.size}")
                            if (!good.voiceCardIds.isNullOrEmpty()) add("语音卡 ×${good.voiceCardIds.orEmpty().size}")
                        }
                    }.joinToString(" · "),
                    cost.setScale(0, RoundingMode.HALF_UP).intValueExact(),
                    "",
                    "ns_recharge_coin",
                    available,
                    channel,
                    isRecharge = true
                )
            )
        }

        /**
         * Applies the same check as PaymentRequest.from, so a request that would be rejected on
         * arrival is never launched.
         */
        fun start(context: Context, request: PaymentRequest) {
            if (!TheConstants.isTyUi() || (request.goodsId.isBlank() && request.existingOrderId.isBlank()) || request.amountFen < 0) return
            val intent = Intent(context, NewskinConfirmPaymentActivity::class.java).apply {
                putExtra(EXTRA_GOODS_ID, request.goodsId)
                putExtra(EXTRA_ORDER_ID, request.existingOrderId)
                putExtra(EXTRA_ORDER_TIME, request.existingOrderTime)
                putExtra(EXTRA_INITIAL_CHANNEL, request.initialChannel)
                putExtra(EXTRA_IS_RECHARGE, request.isRecharge)
                putExtra(EXTRA_TITLE, request.title)
                putExtra(EXTRA_SUBTITLE, request.subtitle)
                putExtra(EXTRA_REWARD, request.reward)
                putExtra(EXTRA_AMOUNT_FEN, request.amountFen)
                putExtra(EXTRA_IMAGE_URL, request.imageUrl)
                putExtra(EXTRA_FALLBACK, request.fallbackDrawable)
                // The channel set is copied into an ArrayList because the extra API takes one;
                // from turns it back into a set.
                putStringArrayListExtra(EXTRA_CHANNELS, ArrayList(request.supportedChannels))
                // A non-activity context has no task to join, so the activity is started in a new
                // task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
