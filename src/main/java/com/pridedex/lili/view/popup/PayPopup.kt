/*
 * A bottom-sheet popup that lets the user pick a coin tier and a payment channel, then starts the
 * charge. onCreate injects services, registers with the presenter and builds the views, then fires
 * the agreement-URL and payment-display requests. onShow asks the presenter for goods, and the
 * presenter answers through onGoodsChanged, onInfoUpdated, onStartPay and onPayError. The goods
 * list, the adapter's selectIndex and the ClickGuard key LOCK_PAY are shared by these paths. A
 * channel click takes the lock and disables the buttons, then calls confirmCharge; onStartPay or
 * onPayError releases the lock, and onStartPay dismisses the popup and hands the PayEntity to
 * PayDispatcher.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.ext.transform
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.AppUtils
import com.foundation.base.utils.ClickGuard
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.IPayPopup
import com.pridedex.lili.adapter.RechargeAdapter
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.adapter.RechargeSignInAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.view.activity.NewskinRechargeEntry
import com.pridedex.lili.view.widget.PayChannelBar
import com.wcn.yinian.R

import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.lxj.xpopup.XPopup

/**
 * msg picks the tip text shown in initView, and needDiamonds drives automatic tier preselection in
 * onGoodsChanged; the default 0 turns that preselection off.
 */
open class PayPopup(
    val type: String,
    val msg: String,
    context: Context,
    private val needDiamonds: Int = 0,
) : BottomPopupView(context), IPayPopup {
    /**
     * Stays 0 until the recharge protection popup has been shown once for this instance, then set
     * to 1 so later goods refreshes do not show it again.
     */
    private var Protect = 0

    @Inject
    lateinit var payPresenter: IPayPresenter

    @Inject
    lateinit var chargeService: IRechargeSupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * Lazy so the injected services are read only on first dispatch, after onCreate has injected
     * them.
     */
    private val payDispatcher by lazy {
        PayDispatcher(
            wxService,
            alipayService,
            routerService,
            loginService
        )
    }

    /**
     * Tracking is skipped when recharge is hidden, because onCreate already posted a dismiss in
     * that case.
     */
    override fun onShow() {
        if (!loginService.isRechargeHidden()) {
            // 充值漏斗埋点: 进入充值页 / 开启会话(session)
            val tracker = RechargeFunnelTracker.getInstance(context)
            tracker.startSession("pay_popup")
            tracker.track("recharge_page_enter")
        }
        payPresenter.requestDiamondGood(true)
        payPresenter.refreshClient()
    }


    /**
     * The view fields are bound in initView; they are lateinit and must not be touched before
     * onCreate reaches initView.
     */
    lateinit var cl_video_reward: View

    lateinit var iv_close: ImageView

    lateinit var rv_charge_list: RecyclerView

    lateinit var tv_more: TextView

    lateinit var tv_protocol: TextView

    lateinit var tv_diamond: TextView

    lateinit var linear_charge: LinearLayout

    lateinit var tv_recharge_tip: TextView

    lateinit var rv_video_reward: RecyclerView

    lateinit var tv_video_reward_number: TextView

    lateinit var tv_sign_in: TextView

    lateinit var payChannelBar: PayChannelBar

    // 协议地址（点击协议时弹出的 WebView 用）
    private var prootocolUrl = ""

    /**
     * Set from the package channel in onCreate, falling back to "toutiao"; initView hides the
     * protocol text when it equals "official".
     */
    private lateinit var channelType: String

    /**
     * Backing list handed to RechargeAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list instance.
     */
    internal val goods by lazy { mutableListOf<DiamondGoodsBean>() }
    private val goodsAdapter by lazy { RechargeAdapter(context, goods) }
    private val rechargeSignInAdapter by lazy { RechargeSignInAdapter() }

    /** TY 皮新 UI 充值入口；其余皮走原生支付流程。 */
    private val newskinEntry = NewskinRechargeEntry()

    override fun getImplLayoutId(): Int = R.layout.popup_pay

    /**
     * The first four constants are the msg values mapped to tip texts in initView; LOCK_PAY is the
     * ClickGuard key that keeps payment attempts from overlapping.
     */
    companion object {
        const val INSUFFICIENT_BALANCE = "INSUFFICIENT_BALANCE"

        const val MESSAGE_CARD_USED_LIMIT = "MESSAGE_CARD_USED_LIMIT"

        const val REGISTRATION_GOLD_USED = "REGISTRATION_GOLD_USED"

        const val REGISTRATION_MESSAGE_CARD_USED = "REGISTRATION_MESSAGE_CARD_USED"

        const val TYPE_INITIATIVE = "initiative"

        private const val LOCK_PAY = "recharge:PayPopup"
    }

    /**
     * Order matters here: injection must come before presenter.onCreate, and channelType must be
     * set before initView reads it for the protocol visibility.
     */
    override fun onCreate() {
        super.onCreate()
        //初始化组件
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)
        val packageChannel = AppConfigUtils.getChannel()
        channelType = packageChannel ?: "toutiao"
        initView()
        // 充值隐藏开关开启时,充值弹窗被拉起就立即关掉
        if (loginService.isRechargeHidden()) post { dismiss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        payPresenter.onDestroy(this)
    }
    private var rechargeBonusEntity: RechargeBonusEntity? = null

    /**
     * An empty list is ignored, so the previous tiers stay on screen. One-time tiers are filtered
     * out first, so createGoodsBean then keeps at most 9. For example, 12 tiers with 2 one-time
     * ones leave 10, and the first 9 are shown.
     */
    override fun onGoodsChanged(goodList: MutableList<DiamondGoodsBean>) {
        if (goodList.isEmpty()) return
        val newList = goodList.filterNot { it.only_once }.toMutableList()
        goods.clear()
        goods.addAll(createGoodsBean(newList))
        goodsAdapter.selectIndex = getPosition(goods)
        // 带了所需金币数:选中够用的最小一档(都不够则选最大档),并给提示
        if ((TheConstants.isQyUi() || TheConstants.isXyUi()
                    || TheConstants.isTyUi()) && needDiamonds > 0 && goods.isNotEmpty()
        ) {
            // Picks the cheapest tier that covers needDiamonds, or the largest tier if none does.
            // With amounts [60, 300, 980] and needDiamonds 200, index 1 is chosen; with 5000,
            // index 2 is chosen. maxByOrNull cannot return null because the condition above
            // requires goods to be non-empty.
            val idx = goods.indices
                .filter { goods[it].amount >= needDiamonds }
                .minByOrNull { goods[it].amount } ?: goods.indices.maxByOrNull { goods[it].amount }!!
            goodsAdapter.selectIndex = idx
            goodsAdapter.recommendIndex = idx
            tv_recharge_tip.visibility = View.VISIBLE
            if (TheConstants.isTyUi()) {
                tv_recharge_tip.text = "余额不足，还差${needDiamonds}金币"
                findViewById<TextView>(R.id.ns_pay_sub)?.apply {
                    text = "已为您选好${goods[idx].amount}币档"; visibility = View.VISIBLE
                }
            } else if (!TheConstants.isSet5Ui() && !TheConstants.isSet6Ui()) {
                tv_recharge_tip.text =
                    "余额不足，还差 $needDiamonds 金币 · 已为你选好 ${goods[idx].amount} 币档"
                if (TheConstants.isXyUi()) {
                    findViewById<View>(R.id.xy_d_pay_header)?.visibility = View.VISIBLE
                }
            } else {
                tv_recharge_tip.text = "余额不足，还差${needDiamonds}金币"
                findViewById<TextView>(R.id.ns_pay_sub)?.apply {
                    text = "已为您选好${goods[idx].amount}币档"; visibility = View.VISIBLE
                }
                findViewById<View>(R.id.xy_d_pay_header)?.visibility = View.VISIBLE
            }
        }
        goodsAdapter.notifyDataSetChanged()
        // Guarded because this method can run before initView has bound the channel bar.
        if (this::payChannelBar.isInitialized) refreshChannelsForSelectedTier()
        // The protection popup depends only on the first tier of the incoming list, before
        // filtering, and is never shown on the TY skin.
        if (!TheConstants.isTyUi() && Protect == 0 && goodList[0].isProtect) {
            iPopSupport.showRechargeProtectionPopup(null)
            Protect = 1
        }
    }

    /**
     * 更新余额显示
     */
    override fun onInfoUpdated() {
        loadWallet()
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
    }

    /**
     * The lock is released first so the channel buttons come back regardless of the message. The
     * exact daily-limit text gets its own popup instead of a toast.
     */
    override fun onPayError(message: String) {
        releasePayLock()
        if (message == "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。") {
            iPopSupport.showRechargeTipPopup(null)
        } else {
            toast(message)
        }
    }

    /**
     * The selected goods id is read before dismiss; when there is no valid selection, null is
     * passed on. The top activity is preferred over the popup's own context for launching payment.
     */
    override fun onStartPay(payEntity: PayEntity) {
        releasePayLock()
        // MVP presenter 不带 goodsId — 从 goods 列表拿选中项
        val idx = goodsAdapter.selectIndex
        val selGoodsId: String? = if (idx in goods.indices) goods[idx].id else null
        dismiss()
        val activity = ActivityUtils.getTopActivity() ?: context
        payDispatcher.dispatch(activity, payEntity, selGoodsId, null) { toast(it) }
    }

    /**
     * Returns 0 for a null or empty list, or as soon as any one-time tier appears. Otherwise it
     * returns the last index whose default is 1, or 0 if there is none. For example, defaults [0,
     * 1, 0, 1] give 3.
     */
    private fun getPosition(lists: MutableList<DiamondGoodsBean>?): Int {
        if (lists.isNullOrEmpty()) return 0
        // 默认选中 default == 1 的那一档
        var defaultIndex = 0
        for (i in lists.indices) {
            // 一次性档 → 默认就是首档
            if (lists[i].only_once) return 0
            if (lists[i].default == 1) {
                defaultIndex = i
            }
        }
        return defaultIndex
    }

    /**
     * Caps the list at 10 tiers when a one-time tier is present and at 9 otherwise, which fills
     * three rows of the 3-column grid plus the full-width one-time row.
     */
    private fun createGoodsBean(goodList: MutableList<DiamondGoodsBean>): MutableList<DiamondGoodsBean> {
        val newGoodsList = mutableListOf<DiamondGoodsBean>()
        val hasOnceExists = goodList.any { it.only_once }
        newGoodsList.addAll(goodList.take(if (hasOnceExists) 10 else 9))
        return newGoodsList
    }

    /**
     * Views are bound before any listener or adapter is set, and payChannelBar is bound before the
     * cached goods are applied further down.
     */
    private fun initView() {
        //关闭按钮
        iv_close = findViewById(R.id.iv_close)
        //充值方式列表
        rv_charge_list = findViewById(R.id.rv_charge_list)
        //支付渠道栏
        payChannelBar = findViewById(R.id.pay_channel_bar)
        //显示金钻
        tv_diamond = findViewById(R.id.tv_diamond)
        //更多充值
        tv_more = findViewById(R.id.tv_more)
        //用户协议
        tv_protocol = findViewById(R.id.tv_protocol)
        //充值布局
        linear_charge = findViewById(R.id.linear_charge)
        // 充值提示
        tv_recharge_tip = findViewById(R.id.tv_recharge_tip)
        // 充值视频奖励
        rv_video_reward = findViewById(R.id.rv_video_reward)
        // 可领取的视频卡数量
        tv_video_reward_number = findViewById(R.id.tv_video_reward_number)
        // 立即领取
        tv_sign_in = findViewById(R.id.tv_sign_in)
        // 视频奖励卡片区
        cl_video_reward = findViewById(R.id.cl_video_reward)

        rv_video_reward.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_video_reward.adapter = rechargeSignInAdapter
        tv_protocol.text = Html.fromHtml("未成年人禁止充值，充值即默认同意<u>《用户充值协议》</u>")
        tv_protocol.visibility = if (channelType == "official") View.GONE else View.VISIBLE
        // 支付渠道栏按钮（微信/支付宝/客服微信）
        payChannelBar.setOnChannelClick { channel -> onChannelClick(channel) }
        payChannelBar.setOnUnsupportedClick {
            toast("当前档位不支持该支付方式，请换一个档位或支付方式")
        }
        // 档位切换 → 重新评估各通道可用性
        goodsAdapter.onTierSelected = { refreshChannelsForSelectedTier() }

        if (msg.isEmpty()) {
            tv_recharge_tip.visibility = View.GONE
            tv_recharge_tip.text = ""
        } else {
            tv_recharge_tip.visibility = View.VISIBLE
            val text = when (msg) {
                REGISTRATION_GOLD_USED -> "注册金币用完"
                REGISTRATION_MESSAGE_CARD_USED -> "注册搭讪卡用完"
                INSUFFICIENT_BALANCE -> "余额不足"
                MESSAGE_CARD_USED_LIMIT -> "今日与该对象免费聊天已达上限，请充值或更换对象"
                else -> "余额不足"
            }
            tv_recharge_tip.text = text
        }

        //更多充值
        tv_more.setOnClickListener {
            if (!AppUtils.isFastClick()) {
                routerService.routeToPath(context, "ui/charge/main")
            }
        }

        // 请求协议地址
        getAgreement()
        tv_protocol.setOnClickListener {
            if (!AppUtils.isFastClick()) {
                XPopup.Builder(context)
                    .asCustom(WebviewPopup(context, prootocolUrl, { }))
                    .show()
            }
        }
        //关闭
        iv_close.setOnClickListener { dismiss() }
        // The first cell spans all 3 columns when it is a one-time tier; every other cell takes
        // one column.
        rv_charge_list.layoutManager = GridLayoutManager(context, 3).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (position == 0 && goods[0].only_once) 3 else 1
            }
        }
        rv_charge_list.adapter = goodsAdapter

        val localGoods = iAppConfigSupport.getGoodsList()
        // Cached goods are rendered at once, before the presenter's network result arrives in a
        // later onGoodsChanged call.
        if (!localGoods.isNullOrEmpty()) onGoodsChanged(iAppConfigSupport.getGoodsList()!!)

        if (TheConstants.isTyUi()) {
            // TY：隐藏余额行
            tv_diamond.visibility = View.GONE
        }
        if (TheConstants.isQyUi()) {
            // 亲友 UI：隐藏余额行
            tv_diamond.visibility = View.GONE
            // 给支付渠道栏加底部间距
            findViewById<View?>(R.id.pay_channel_bar)?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
                    lp.bottomMargin = XPopupUtils.dp2px(context, 24f)
                    it.layoutParams = lp
                }
            }
        }
        if (TheConstants.isXyUi()) {
            // XY：隐藏余额行，头部跟随充值提示显隐
            tv_diamond.visibility = View.GONE
            findViewById<View?>(R.id.xy_d_pay_header)?.visibility = tv_recharge_tip.visibility
        }
        // 首充奖励卡：QY/XY/TY 皮不展示
        if (!TheConstants.hideRechargeFirstBonusCard() && !TheConstants.isQyUi()
            && !TheConstants.isXyUi() && !TheConstants.isTyUi()
        ) {
            // The bonus list is fetched after a 1200 ms delay, and only on skins that show the
            // first-recharge card.
            handler.postDelayed({
                getRechargeBouns()
            }, 1200L)
        } else {
            cl_video_reward.visibility = View.GONE
        }
        // Not clickable until dealRechargeBonus enables it when todayIsGet is true.
        tv_sign_in.isClickable = false
        tv_sign_in.setOnClickListener {
            // Takes the first unclaimed award and claims only when today is claimable. On success
            // it opens the reward dialog in the top AppCompatActivity, then reloads the list after
            // 600 ms so the button state updates.
            val entity = rechargeBonusEntity ?: return@setOnClickListener
            val it = entity.awardList?.firstOrNull { !it.isGet() } ?: return@setOnClickListener
            if (entity.todayIsGet) {
                iAppConfigSupport.rechargeBonus(object : IBaseCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        // 领取成功后，直接弹窗
                        val currentActivity = ActivityUtils.getTopActivity()
                        if (currentActivity is AppCompatActivity) {
                            val manager = currentActivity.supportFragmentManager
                            ARouteManager.openRechargeSignInGetReward(manager, it)
                        }
                        // 稍微延时后刷新奖励列表
                        handler.postDelayed({
                            getRechargeBouns()
                        }, 600L)
                    }

                    override fun onFailed(msg: String?) {
                        if (!msg.isNullOrEmpty()) {
                            toast(msg)
                        }
                    }
                })
            }
        }
    }

    /**
     * A negative balance is shown as an arrears label with its absolute value; for example, -3.5
     * becomes the prefix followed by "3.50". String.format uses the default locale, so the decimal
     * separator follows the device.
     */
    private fun loadWallet() {
        // 直接调用 presenter 进行余额查询并更新显示
        val wallerEntity = payPresenter.loadWallet()
        val coin = if (wallerEntity >= 0) {
            "${String.format("%.2f", wallerEntity)}"
        } else {
            "已欠费${String.format("%.2f", -wallerEntity)}"
        }
        tv_diamond.text = coin
    }

    /**
     * 请求协议地址
     */
    private fun getAgreement() {
        // If the request fails or returns no data, prootocolUrl stays empty, so the protocol
        // WebView opens with an empty address.
        webApi.getSettingsWithApkType(loginService.getToken(), AppConfigUtils.getChannelId())
            .subscribeOn(Schedulers.io()) // 指定操作在IO线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SettingsResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: BaseResponseEntity<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val settingsResponse = t.data
                        if (null != settingsResponse) {
                            prootocolUrl = settingsResponse.prootocolUrl?.recharge?.transform("") ?: ""
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }
            })
        // 拿支付方式显示开关
        getPaymentDisplay()
    }

    /**
     * 拉取后台支付方式显隐开关，请求不成功时隐藏充值区
     */
    private fun getPaymentDisplay() {
        // On error only a log is written, so the charge area keeps its layout-defined visibility.
        webApi.getPaymentDisplaySwitch(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<DisplaySwitch>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.d("", e.getShowCustomMsg())
                }

                override fun onNext(t: BaseResponseEntity<DisplaySwitch>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // Switches are applied before the channel refresh so that per-tier support
                        // is evaluated against the current display switches.
                        linear_charge.visibility = View.VISIBLE
                        payChannelBar.applySwitch(t.data)
                        // 开关就位 → 按当前档位刷新通道可用性（onGoodsChanged 可能先于本回调落地）
                        refreshChannelsForSelectedTier()
                    } else {
                        // INVISIBLE rather than GONE keeps the area's space in the sheet layout.
                        linear_charge.visibility = View.INVISIBLE
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }
            })
    }

    override fun toast(message: String) {
        Toast.makeText(context,message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The local val shadows the field; inside its initializer, goods still refers to the field
     * list. Null is passed when the selection is out of range.
     */
    private fun refreshChannelsForSelectedTier() {
        val goods = goodsAdapter.selectIndex.let { idx ->
            if (idx in goods.indices) goods[idx] else null
        }
        payChannelBar.applySupportedChannels(goods)
    }

    /**
     * The TY skin hands off to the new-skin entry and skips tracking and the pay lock.
     * Customer-service WeChat uses its own path with its own locking.
     */
    private fun onChannelClick(channel: String) {
        if (TheConstants.isTyUi()) {
            // TY 皮走新皮充值入口
            newskinEntry.open(
                context,
                goods.getOrNull(goodsAdapter.selectIndex),
                channel,
                iAppConfigSupport,
                { isShow },
                { dismiss() },
            )
            return
        }
        if (channel == "kefu_wechat") {
            // 客服微信：走 kefuWechatRequest 客服链路（不走 presenter）
            kefuWechatRequest()
            return
        }
        // Tracking happens before the lock, so clicks that are rejected by an active lock are
        // still recorded.
        RechargeFunnelTracker.getInstance(context).track(
            "recharge_click_confirm",
            mapOf(
                "channel" to channel,
                "goods_id" to goods.getOrNull(goodsAdapter.selectIndex)?.id,
            ),
        )
        // If another payment attempt holds the lock, the click does nothing. After this point,
        // every exit must release the lock, either here or later in onStartPay or onPayError.
        if (!ClickGuard.tryAcquire(LOCK_PAY)) return
        disablePayButtons()
        val selIdx = goodsAdapter.selectIndex
        // The range check uses the adapter's item count rather than the goods list size.
        if (selIdx in 0..(goodsAdapter.itemCount - 1)) {
            val goodsBean = goods[selIdx]
            if (channel == "wechat") {
                // 微信分支：先等待 SDK 初始化完成再唤起
                wxService.awaitInit(3000L) { ready ->
                    if (!ready) {
                        toast(context.getString(R.string.wechat_init_failed))
                        releasePayLock()
                        return@awaitInit
                    }
                    if (!wxService.isWechatInstall()) {
                        installAlipayOrWeChat(1, "是否下载并安装微信?")
                        releasePayLock()
                        return@awaitInit
                    }
                    payPresenter.confirmCharge(channel, goodsBean)
                }
                return
            }
            payPresenter.confirmCharge(channel, goodsBean)
        } else {
            toast("请选择充值金额")
            releasePayLock()
        }
    }

    /**
     * 客服微信：请求客服支付二维码，刷新系统用户并打开与客服的会话。
     */
    private fun kefuWechatRequest() {
        val selIdx = goodsAdapter.selectIndex
        if (selIdx !in 0..(goods.size - 1)) {
            toast("请选择充值金额")
            return
        }
        val goodsBean = goods[selIdx]
        if (!ClickGuard.tryAcquire(LOCK_PAY)) return
        disablePayButtons()
        // Whether or not the request succeeds, the callback releases the lock, refreshes the
        // system user, opens a conversation with the system user id and dismisses the popup;
        // failure only adds a toast.
        chargeService.sendKefuPayQr(goodsBean.id) { success, msg ->
            releasePayLock()
            if (!success) {
                toast(msg ?: "请求失败，请稍后重试")
            }
            imService.updateSystemUser()
            ActivityUtils.getTopActivity()?.let { activity ->
                imService.startConversation(activity, AppUtils.getSystemUserId())
            }
            dismiss()
        }
    }

    private fun disablePayButtons() = payChannelBar.setButtonsEnabled(false)

    /**
     * Pairs with disablePayButtons: it frees the ClickGuard key and re-enables the channel
     * buttons.
     */
    private fun releasePayLock() {
        ClickGuard.release(LOCK_PAY)
        payChannelBar.setButtonsEnabled(true)
    }

    /**
     * type 0 maps to the Alipay site and type 1 to the WeChat site; any other value leaves the
     * intent without data.
     */
    private fun installAlipayOrWeChat(type: Int, content: String) {
        XPopup.Builder(context).asConfirm(
            "温馨提示",
            content,
            "取消",
            "立即安装",
            {
                val intent = Intent(Intent.ACTION_VIEW)
                when (type) {
                    0 -> intent.data = Uri.parse("https://m.alipay.com")   // 支付宝官网
                    1 -> intent.data = Uri.parse("https://weixin.qq.com")  // 微信官网
                }
            },
            {},
            false,
        ).show()
    }

    /**
     * 拉取充值奖励列表
     */
    fun getRechargeBouns() {
        iAppConfigSupport.getRechargeBonusList(object : IBaseCallback<RechargeBonusEntity?> {
            override fun onSuccess(result: RechargeBonusEntity?) {
                dealRechargeBonus(result)

            }

            override fun onFailed(msg: String?) {

            }

        })
    }

    /**
     * 获取奖励后数据处理
     */
    private fun dealRechargeBonus(rechargeBonusEntity: RechargeBonusEntity?) {
        if (rechargeBonusEntity == null) {
            return
        }

        this.rechargeBonusEntity = rechargeBonusEntity
        rechargeSignInAdapter.setNewData(rechargeBonusEntity.awardList)
        tv_video_reward_number.text = "领取${(rechargeBonusEntity.awardList.size)}张视频卡"
        // 今日可领时显示立即领取，否则按是否全部领完显示
        tv_sign_in.isSelected = rechargeBonusEntity.todayIsGet
        tv_sign_in.isClickable = rechargeBonusEntity.todayIsGet
        tv_sign_in.text = if (rechargeBonusEntity.todayIsGet) {
            "立即领取"
        } else {
            if (rechargeBonusEntity.awardList.firstOrNull { !it.isGet() } == null) {
                "全部领完"
            } else {
                "明日再来"
            }
        }
        // The whole sign-in button is hidden unless the user has already recharged.
        tv_sign_in.visibility = if (rechargeBonusEntity.hasRecharged) View.VISIBLE else View.GONE
    }
}
