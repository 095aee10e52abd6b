/*
 * Shows a bottom popup that offers a one-time first-purchase goods item with a countdown, and
 * starts payment for it. onCreate fills the injected services, binds the views and subscribes to
 * the shared countdown. It then loads the goods, from the cached config or remotely, along with
 * the payment-channel switches. Flags on TheConstants pick one of several layouts (Ty, Xy, Qy, Zz
 * or default), and setupData fills each one in its own way. In most layouts a pay click calls
 * payPresenter.confirmCharge, and the presenter calls back onStartPay to dispatch the order. In
 * the Ty layout pay clicks open a separate confirmation page instead.
 */
package com.pridedex.lili.target.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.mvp.ComponentUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.IPayPopup
import com.pridedex.lili.manager.BigPackageCountdownManager
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.view.activity.NewskinRechargeEntry
import com.pridedex.lili.utils.NewskinResources
import com.wcn.yinian.R
import popup.PopupKit
import java.util.Locale
import javax.inject.Inject

/**
 * Takes a Context and an isFromAuto flag. The flag is stored but not read in this class; the
 * popup's behaviour comes from the UI flags and the loaded goods.
 */
@SuppressLint("ViewConstructor")
class BigPackageDialog(
    context: Context,
    val isFromAuto: Boolean = false
) : BottomPopupView(context), IPayPopup {
    @Inject
    lateinit var payPresenter: IPayPresenter

    @Inject
    lateinit var loginSupport: ILoginSupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * Lazy, so it is built on first use after injection, which happens in onStartPay. Building it
     * eagerly would read lateinit services that are not yet injected.
     */
    private val payDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginSupport)
    }

    /**
     * The goods item that the pay and tracking calls act on. It stays null until a one-time item
     * is found, and while it is null the non-Ty pay clicks do nothing.
     */
    private var diamondGoodsBean: DiamondGoodsBean? = null
    /**
     * A shared singleton, so the countdown keeps running across popup instances. This popup only
     * adds and removes its own listener.
     */
    private val bigPackageCountdownManager = BigPackageCountdownManager.instance
    private var qy_d04_close: View? = null
    private var qy_d04_save: TextView? = null
    private lateinit var tv_time: TextView
    private lateinit var tv_total_money: TextView
    private lateinit var ll_wechat_pay: LinearLayout
    private lateinit var ll_alipay: LinearLayout
    private var ll_pay: LinearLayout? = null
    private lateinit var tv_money: TextView
    private lateinit var dtv_coins: TextView
    private lateinit var tv_free_chat_message: TextView
    private lateinit var tv_free_video_message: TextView
    /**
     * Opens the Ty-layout confirmation page. newskinChannel holds the payment channel chosen
     * there, or null when neither channel is enabled.
     */
    private val newskinEntry = NewskinRechargeEntry()
    private var newskinChannel: String? = null
    private var newskinAliAvailable = false
    private var newskinWechatAvailable = false
    /**
     * Holds at most two one-time goods, cheapest payable price first. The Ty tabs map to it by
     * index.
     */
    private var newskinTiers: List<DiamondGoodsBean> = emptyList()
    /**
     * Added in onCreate and removed in onDismiss, so ticks stop updating this popup's views once
     * it is dismissed.
     */
    private val countdownListener = object : BigPackageCountdownManager.OnBigPackageListener {
        override fun onTicking(str: String) {}

        // Splits the remaining seconds into hours, minutes and seconds. For example, 3725 gives 1
        // h, 2 min, 5 s and shows "01:02:05". Hours are not capped, so 100 hours shows
        // "100:00:00".
        override fun onTicking(seconds: Long) {
            // 格式化为 时:分:秒
            val hour = seconds / 3600
            val minute = seconds % 3600 / 60
            val second = seconds % 60
            val hourStr = String.format(Locale.getDefault(), "%02d", hour)
            val minuteStr = String.format(Locale.getDefault(), "%02d", minute)
            val secondStr = String.format(Locale.getDefault(), "%02d", second)
            tv_time.text = "$hourStr:$minuteStr:$secondStr"
            // Newskin：按剩余比例同步倒计时进度条宽度
            if (TheConstants.isTyUi()) {
                // In the Ty layout the popup closes itself once the countdown reaches zero or
                // below.
                if (seconds <= 0) {
                    dismiss()
                } else {
                val root = popupImplView
                // Posted so the fill's parent has been measured before its width is read. The fill
                // width is the container width times the remaining fraction.
                root.findViewWithTag<View>("newskin_reward_countdown_fill")?.let { it.post {
                    val container = it.parent as? View ?: return@post
                    val target = (container.width * NewskinGiftPresentation.remainingFraction(seconds)).toInt()
                    // Layout params are only reassigned when the width actually changes, which
                    // avoids a relayout on ticks that don't move the bar.
                    if (it.layoutParams.width != target) {
                        it.layoutParams = it.layoutParams.apply { width = target }
                    }
                    container.contentDescription = "距结束 ${tv_time.text}"
                } }
                }
            }
        }

    }

    /**
     * The price the user pays in yuan. cost is in cents, and a positive cost_discount_rate is a
     * percentage of it. For example, cost 9900 with rate 80 gives 99 × 80 / 100 = 79.2. A rate of
     * 0 or below means full price.
     */
    private val payableYuan: (DiamondGoodsBean) -> Float = { goods ->
        val costYuan = goods.cost / 100f
        if (goods.cost_discount_rate > 0f) costYuan * goods.cost_discount_rate / 100f else costYuan
    }

    /**
     * Looked up again on every call. A tab whose id does not resolve is null, and callers skip it
     * with ?.
     */
    private val newskinTabs: () -> List<TextView?> = {
        listOf<TextView?>(
            findViewById(tyRes("id", "ns_firstpay_tab0")),
            findViewById(tyRes("id", "ns_firstpay_tab1"))
        )
    }

    override fun getImplLayoutId(): Int = R.layout.popup_big_package

    /**
     * Lets the popup span the full app width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    fun doAction() {
    }

    /**
     * Order matters here. Injection must come before payPresenter.onCreate and any other service
     * use, and the views must be bound before the countdown listener is added, because the first
     * tick writes tv_time.
     */
    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)
        // Opens a funnel session named "big_package" and records the page-enter event before any
        // user action.
        RechargeFunnelTracker.getInstance(context).apply {
            startSession("big_package")
            track("recharge_page_enter")
        }
        tv_time = findViewById<TextView>(R.id.tv_time)
        tv_total_money = findViewById<TextView>(R.id.tv_total_money)
        ll_wechat_pay = findViewById<LinearLayout>(R.id.ll_wechat_pay)
        ll_alipay = findViewById<LinearLayout>(R.id.ll_alipay)
        ll_pay = findViewById(R.id.ll_pay)
        tv_money = findViewById<TextView>(R.id.tv_money)
        //领取现在充值 - 金币
        dtv_coins = findViewById<TextView>(R.id.dtv_coins)
        //免费聊天消息
        tv_free_chat_message = findViewById<TextView>(R.id.tv_free_chat_message)
        //免费视频消息
        tv_free_video_message = findViewById<TextView>(R.id.tv_free_video_message)
        // Starts the shared countdown with an empty callback. This popup reacts only through the
        // listener added next.
        bigPackageCountdownManager.startCount { }
        bigPackageCountdownManager.addListener(countdownListener)
        // These click listeners are replaced later by bindNewskin in the Ty layout, because a view
        // keeps only its last click listener.
        ll_wechat_pay.setOnClickListener {
            wechatOrderRequest()
        }
        ll_alipay.setOnClickListener {
            alipayOrderRequest()
        }
        bindQiyuD04()
        bindNewskin()
        if (TheConstants.isXyUi()) {
            findViewById<View>(R.id.xy_d_big_later)?.setOnClickListener { dismiss() }
        }
        // The cached goods list is used only when it holds at least one only_once item. Otherwise
        // the list is fetched remotely and read again from iAppConfigSupport.goodsList, not from
        // the callback argument. A failed fetch does nothing, so no goods are shown.
        val hasFirstPurchaseGoods = iAppConfigSupport.goodsList?.isNotEmpty() == true && iAppConfigSupport.goodsList?.firstOrNull { it.only_once } != null
        if (hasFirstPurchaseGoods) {
            selectFirstPurchaseGoods(iAppConfigSupport.goodsList)
        } else {
            iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
                override fun onSuccess(t: List<DiamondGoodsBean>?) {
                    selectFirstPurchaseGoods(iAppConfigSupport.goodsList)
                }

                override fun onFailed(msg: String?) {}
            }, null)
        }

        iAppConfigSupport.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(setting: DisplaySwitch) {
                // Ty layout: each channel is shown only if its switch is "Y", and the combined pay
                // row is hidden. Wechat is preselected, then alipay, then no channel at all.
                if (TheConstants.isTyUi()) {
                    newskinAliAvailable = setting.ali == "Y"
                    newskinWechatAvailable = setting.wechat == "Y"
                    ll_alipay.visibility = if (newskinAliAvailable) View.VISIBLE else View.GONE
                    ll_wechat_pay.visibility = if (newskinWechatAvailable) View.VISIBLE else View.GONE
                    ll_pay?.visibility = View.GONE
                    tv_money.visibility = View.VISIBLE
                    selectNewskinChannel(if (newskinWechatAvailable) "wechat" else if (newskinAliAvailable) "alipay" else null)
                    return
                }
                // Other layouts: when both channels are on, wechat is marked selected. When only
                // one is on, only that button is made visible and selected. A switch that is off
                // leaves that button's visibility as it already is.
                if (setting.ali == "Y" && setting.wechat == "Y") {
                    ll_alipay.visibility = View.VISIBLE
                    ll_wechat_pay.visibility = View.VISIBLE
                    ll_wechat_pay.isSelected = true
                    ll_alipay.isSelected = false
                } else if (setting.ali == "Y") {
                    ll_alipay.visibility = View.VISIBLE
                    ll_alipay.isSelected = true
                } else if (setting.wechat == "Y") {
                    ll_wechat_pay.visibility = View.VISIBLE
                    ll_wechat_pay.isSelected = true
                }
                // Runs after visibility is settled, because it reads the buttons' visibility.
                centerSinglePayButtonForZhaozhao()
            }

            // INVISIBLE rather than GONE, so both buttons keep their layout space even though they
            // are hidden.
            override fun onFailed(msg: String?) {
                newskinAliAvailable = false
                newskinWechatAvailable = false
                ll_alipay.visibility = View.INVISIBLE
                ll_wechat_pay.visibility = View.INVISIBLE
            }

        })
    }

    /**
     * In the Ty layout this goes straight to the confirmation page. Otherwise it needs goods,
     * records the click, and waits on awaitInit(3000) before checking that the app is installed
     * and charging.
     */
    private fun wechatOrderRequest() {
        if (TheConstants.isTyUi()) {
            openNewskinConfirmation("wechat")
            return
        }
        if (diamondGoodsBean == null) {
            return
        }
        trackClick("wechat")
        wxService.awaitInit(3000) { isInit ->
            if (!isInit) {
                ToastUtils.showShort(R.string.wechat_init_failed)
                return@awaitInit
            }
            if (!wxService.isWechatInstall) {
                // Type 1 selects the wechat download page in installAlipayOrWeChat.
                installAlipayOrWeChat(1, "是否下载并安装微信?")
            } else {
                // The !! is reached only after the null check above, but diamondGoodsBean is read
                // again inside the async callback.
                payPresenter.confirmCharge("wechat", diamondGoodsBean!!)
            }
        }
    }

    /**
     * Same flow as wechatOrderRequest, but it charges right away, with no init or install check.
     */
    private fun alipayOrderRequest() {
        if (TheConstants.isTyUi()) {
            openNewskinConfirmation("alipay")
            return
        }
        if (diamondGoodsBean == null) {
            return
        }
        trackClick("alipay")
        payPresenter.confirmCharge("alipay", diamondGoodsBean!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        payPresenter.onDestroy(this)
    }

    /**
     * Removing the listener here stops ticks from touching this popup after it closes. The shared
     * countdown itself keeps running.
     */
    override fun onDismiss() {
        super.onDismiss()
        bigPackageCountdownManager.removeListener(countdownListener)
    }

    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>) {
    }

    override fun onInfoUpdated() {
    }


    override fun onPayError(message: String) {
        ToastUtils.make().show(message)
    }


    /**
     * Runs after confirmCharge succeeds. It uses the top activity as the launch context and falls
     * back to the popup's context when there is none. The popup closes right after dispatch.
     */
    override fun onStartPay(payEntity: PayEntity) {
        val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: context
        payDispatcher.dispatch(
            topActivity,
            payEntity,
            diamondGoodsBean?.id,
            null
        )
        dismiss()
    }

    /**
     * Zz layout only. When exactly one pay button is visible, it gets a 97 dp start margin; at
     * density 2 that is 194 px. When both or neither are visible, nothing changes.
     */
    private fun centerSinglePayButtonForZhaozhao() {
        if (!TheConstants.isZzUi()) return
        val alipayVisible = ll_alipay.visibility == View.VISIBLE
        val wechatVisible = ll_wechat_pay.visibility == View.VISIBLE
        if (alipayVisible == wechatVisible) return

        val visibleButton = when {
            alipayVisible -> ll_alipay
            else -> ll_wechat_pay
        }
        val lp = visibleButton.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val sideMargin = (97 * resources.displayMetrics.density).toInt()
        lp.marginStart = sideMargin
        lp.leftMargin = sideMargin
        visibleButton.layoutParams = lp
    }

    /**
     * In the Qy, Ty and Xy layouts the popup backgrounds are cleared instead of applying the
     * library's theme, so each layout's own artwork shows through. The same holds for
     * applyLightTheme below.
     */
    override fun applyDarkTheme() {
        if (TheConstants.isQyUi() || TheConstants.isTyUi() || TheConstants.isXyUi()) {
            clearXPopupBackground()
            return
        }
        super.applyDarkTheme()
    }

    override fun applyLightTheme() {
        if (TheConstants.isQyUi() || TheConstants.isTyUi() || TheConstants.isXyUi()) {
            clearXPopupBackground()
            return
        }
        super.applyLightTheme()
    }

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {
    }

    override fun toast(message: String) {
    }

    /**
     * Ty layout only. A tap on the dimmed outer area dismisses the popup. The first child's empty
     * click listener consumes taps on the content, so those taps don't reach the dismiss handler.
     */
    private fun bindNewskin() {
        if (!TheConstants.isTyUi()) return
        clearXPopupBackground()
        (popupImplView as? ViewGroup)?.setOnClickListener { dismiss() }
        (popupImplView as? ViewGroup)?.getChildAt(0)?.setOnClickListener { }
        ll_alipay.setOnClickListener { selectNewskinChannel("alipay") }
        ll_wechat_pay.setOnClickListener { selectNewskinChannel("wechat") }
        // 点击「立即充值」直达确认页
        tv_money.setOnClickListener { openNewskinConfirmation(newskinChannel) }
        newskinTabs().forEachIndexed { index, tab ->
            tab?.setOnClickListener { selectNewskinTier(index) }
        }
    }

    /**
     * If the countdown has expired, the popup closes instead of opening the page. The page gets
     * callbacks for reading isShow and for dismissing this popup.
     */
    private fun openNewskinConfirmation(channel: String? = null) {
        if (!TheConstants.isTyUi()) return
        if (bigPackageCountdownManager.isNewskinExpired()) {
            dismiss()
            return
        }
        newskinEntry.open(
            context,
            diamondGoodsBean,
            channel,
            iAppConfigSupport,
            { isShow },
            { dismiss() }
        )
    }

    /**
     * An index with no tier is ignored. For example, with one tier, tapping tab 1 changes nothing.
     * A valid index makes that tier the current goods, updates which tab is selected and redraws
     * the data.
     */
    private fun selectNewskinTier(index: Int) {
        val goods = newskinTiers.getOrNull(index) ?: return
        diamondGoodsBean = goods
        newskinTabs().forEachIndexed { i, tab -> tab?.isSelected = i == index }
        setupData(goods)
    }

    /**
     * Sets exactly one radio image to on, or none when channel is null or not one of the two known
     * names.
     */
    private fun selectNewskinChannel(channel: String?) {
        newskinChannel = channel
        findViewById<ImageView>(tyRes("id", "ns_firstpay_radio_alipay"))?.setImageResource(
            if (channel == "alipay") tyRes("drawable", "ns_firstpay_radio_on") else tyRes("drawable", "ns_firstpay_radio_off")
        )
        findViewById<ImageView>(tyRes("id", "ns_firstpay_radio_wechat"))?.setImageResource(
            if (channel == "wechat") tyRes("drawable", "ns_firstpay_radio_on") else tyRes("drawable", "ns_firstpay_radio_off")
        )
    }

    /**
     * Resolves Ty resources by name at runtime. The resulting ids are passed straight to
     * findViewById and setImageResource.
     */
    private fun tyRes(type: String, name: String): Int =
        NewskinResources.resolve(context, type, name)

    /**
     * Clears both the content view's background and its parent's background, but only in the Qy,
     * Ty and Xy layouts.
     */
    private fun clearXPopupBackground() {
        if (TheConstants.isQyUi() || TheConstants.isTyUi() || TheConstants.isXyUi()) {
            popupImplView?.background = null
            (popupImplView?.parent as? View)?.background = null
        }
    }

    private fun bindQiyuD04() {
        if (!TheConstants.isQyUi()) return
        qy_d04_save = findViewById(R.id.qy_d04_save)
        qy_d04_close = findViewById(R.id.qy_d04_close)
        qy_d04_close?.setOnClickListener { dismiss() }
        clearXPopupBackground()
    }

    /**
     * Ty layout: keeps the two cheapest one-time items by payable price and labels each tab in
     * yuan. A tab with no matching tier is hidden, and tier 0 is then selected. With no items,
     * that selection does nothing. Other layouts just take the first only_once item.
     */
    private fun selectFirstPurchaseGoods(goods: List<DiamondGoodsBean>?) {
        if (TheConstants.isTyUi()) {
            newskinTiers = (goods ?: emptyList())
                .filter { it.only_once }
                .sortedBy(payableYuan)
                .take(2)
            newskinTabs().forEachIndexed { index, tab ->
                val tier = newskinTiers.getOrNull(index)
                tab?.visibility = if (tier == null) View.GONE else View.VISIBLE
                tab?.text = tier?.let { "${formatYuan(payableYuan(it))}元" }
            }
            selectNewskinTier(0)
            return
        }
        diamondGoodsBean = goods?.firstOrNull { it.only_once }
        setupData(diamondGoodsBean)
    }

    /**
     * Whole amounts drop the decimals and others keep one decimal. For example, 6.0 gives "6" and
     * 79.2 gives "79.2".
     */
    private fun formatYuan(value: Float): String =
        if (value % 1f == 0f) value.toInt().toString() else String.format(Locale.getDefault(), "%.1f", value)

    /**
     * Records the chosen channel and the current goods id. The id is null when no goods are
     * loaded.
     */
    private fun trackClick(channel: String) {
        RechargeFunnelTracker.getInstance(context).track(
            "recharge_click_confirm",
            mapOf("channel" to channel, "goods_id" to diamondGoodsBean?.id)
        )
    }

    /**
     * Each layout branch returns, so exactly one branch fills the views. A null goods item leaves
     * the views untouched.
     */
    private fun setupData(goodsBean: DiamondGoodsBean?) {
        if (goodsBean == null) return
        // Ty layout: the gift tiles are hidden when their counts are zero, and the price is shown
        // with formatYuan.
        if (TheConstants.isTyUi()) {
            val videoCount = NewskinGiftPresentation.videoCount(goodsBean)
            val chatCount = NewskinGiftPresentation.messageCount(goodsBean)
            dtv_coins.text = "${goodsBean.amount} 金币"
            tv_free_chat_message.text = "免费消息 ×$chatCount"
            tv_free_video_message.text = "视频卡 ×$videoCount"
            findViewById<TextView>(tyRes("id", "ns_firstpay_price"))?.text =
                formatYuan(payableYuan(goodsBean))
            findViewById<View>(tyRes("id", "ns_firstpay_tile_chat"))?.visibility =
                if (chatCount > 0) View.VISIBLE else View.GONE
            findViewById<View>(tyRes("id", "ns_firstpay_tile_video"))?.visibility =
                if (videoCount > 0) View.VISIBLE else View.GONE
            findViewById<TextView>(tyRes("id", "ns_reward_subtitle"))?.text =
                "充值${formatYuan(payableYuan(goodsBean))}元 · 得${goodsBean.amount}金币 · 每人限一次"
            tv_money.text = "立即充值"
            tv_total_money.visibility = View.GONE
            return
        }

        if (TheConstants.isXyUi()) {
            val costYuan = goodsBean.cost / 100f
            val payYuan = if (goodsBean.cost_discount_rate > 0f) costYuan * goodsBean.cost_discount_rate / 100f else costYuan
            // The payable price is rounded to whole cents before formatting. For example, 79.2
            // gives 7920 cents, which is not a multiple of 100, so the label is "¥79.20". A price
            // of 6900 cents shows "¥69".
            val payCents = Math.round(payYuan * 100f)
            val payBtnText = if (payCents % 100 == 0) {
                "¥${payCents / 100}"
            } else {
                "¥${String.format("%.2f", payCents / 100.0f)}"
            }

            val videoCount = goodsBean.videoCards?.size ?: 0
            val msgCount = goodsBean.msgCards?.sumOf { it.getMessageCountInt() } ?: 0

            tv_money.text = payBtnText
            dtv_coins.text = "${goodsBean.amount} 金币"

            tv_free_video_message.visibility = View.VISIBLE
            tv_free_video_message.text = "视频卡 ×$videoCount"

            tv_free_chat_message.visibility = View.VISIBLE
            tv_free_chat_message.text = "免费消息 ×$msgCount"

            findViewById<View>(R.id.xy_d_big_tile_video)?.visibility =
                if (videoCount > 0) View.VISIBLE else View.GONE

            findViewById<View>(R.id.xy_d_big_tile_msg)?.visibility =
                if (msgCount > 0) View.VISIBLE else View.GONE

            val bulletParts = mutableListOf<String>()
            bulletParts += "金币"
            if (videoCount > 0) bulletParts += "视频卡"
            if (msgCount > 0) bulletParts += "免费消息"

            // Joins the gift names with "、" and puts "和" before the last one. For example, all
            // three give "金币、视频卡和免费消息". Coins alone give just "金币".
            val bulletsText = when {
                bulletParts.size <= 1 -> bulletParts.firstOrNull().orEmpty()
                else -> bulletParts.dropLast(1).joinToString("、") + "和" + bulletParts.last()
            }

            findViewById<TextView>(R.id.xy_d_big_subtitle)?.text =
                "支付 $payBtnText 后，${bulletsText}立即到账"

            tv_total_money.visibility = View.GONE
            return
        }

        if (TheConstants.isQyUi()) {
            dtv_coins.text = goodsBean.amount.toString()
            tv_free_video_message.visibility = View.VISIBLE
            tv_free_video_message.text = (goodsBean.videoCards?.size ?: 0).toString()
            tv_free_chat_message.visibility = View.VISIBLE
            tv_free_chat_message.text = (goodsBean.msgCards?.sumOf { it.getMessageCountInt() } ?: 0).toString()

            val originMoney = goodsBean.cost / 100.0f
            val discountedMoney = if (goodsBean.cost_discount_rate > 0f) {
                originMoney * goodsBean.cost_discount_rate / 100.0f
            } else {
                originMoney
            }
            tv_money.text = "¥${String.format("%.2f", discountedMoney)}"

            // The original price and the savings show only when a discount exists and actually
            // lowers the price. Otherwise both are INVISIBLE, so they keep their space.
            if (goodsBean.cost_discount_rate > 0f && originMoney > discountedMoney) {
                tv_total_money.apply {
                    visibility = View.VISIBLE
                    text = "原价 ¥${String.format("%.2f", originMoney)}"
                }
                qy_d04_save?.apply {
                    visibility = View.VISIBLE
                    // Savings are rounded to whole cents. For example, 99 − 79.2 gives 1980 cents,
                    // shown as "立省 ¥19.80". 2000 cents would show "立省 ¥20".
                    val savedCents = Math.round((originMoney - discountedMoney) * 100)
                    text = if (savedCents % 100 == 0) "立省 ¥${savedCents / 100}" else "立省 ¥${String.format("%.2f", savedCents / 100.0f)}"
                }
            } else {
                tv_total_money.visibility = View.INVISIBLE
                qy_d04_save?.visibility = View.INVISIBLE
            }
            return
        }

        // Zz layout: the price is cost / 100 with no discount rate applied. Whole yuan drop the
        // decimals.
        if (TheConstants.isZzUi()) {
            dtv_coins.text = "赠 ${goodsBean.amount} 金币"
            tv_free_video_message.visibility = View.VISIBLE
            tv_free_video_message.text = "${goodsBean.videoCards?.size ?: 0} 张视频卡"
            val priceYuan = goodsBean.cost / 100f
            tv_money.text = if (priceYuan % 1f == 0f) {
                "¥${priceYuan.toInt()}"
            } else {
                "¥${String.format("%.2f", priceYuan)}"
            }
            return
        }

        dtv_coins.text = "赠送" + goodsBean.amount.toString() + "金币"
        // Default layout: the message line shows only when the summed message count is positive.
        // The video line is only ever made visible here, never hidden.
        if (goodsBean.msgCards?.isNotEmpty() == true) {
            val messageCount = goodsBean.msgCards?.sumOf { it.getMessageCountInt() } ?: 0
            if (messageCount > 0) {
                tv_free_chat_message.visibility = View.VISIBLE
                tv_free_chat_message.text = "X$messageCount"
            } else {
                tv_free_chat_message.visibility = View.GONE
            }
        } else {
            tv_free_chat_message.visibility = View.GONE
        }

        if (goodsBean.videoCards?.size ?: 0 > 0) {
            tv_free_video_message.visibility = View.VISIBLE
            tv_free_video_message.text = "X${goodsBean.videoCards?.size ?: 0}"
        }
        tv_money.text = "￥" + String.format("%.2f", goodsBean.cost / 100f)


    }

    /**
     * Type 0 and type 1 each set a download page for the intent. Any other type leaves the
     * intent's data null, so no activity is started.
     */
    private fun installAlipayOrWeChat(type: Int, str: String) {
        PopupKit.PopupBuilder(context)
            .asConfirm("温馨提示", str, "取消", "立即安装", {
                val intent = Intent(Intent.ACTION_VIEW)
                when (type) {
                    0 -> intent.data = Uri.parse("https://m.alipay.com")
                    1 -> intent.data = Uri.parse("https://weixin.qq.com")
                }
                if (intent.data != null) {
                    context.startActivity(intent)
                }
            }, {}, false)
            .show()
    }
}
