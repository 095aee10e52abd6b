/*
 * A centered popup that offers a single one-time recharge item and takes payment through WeChat or
 * Alipay. In onCreate it injects its services, binds its views, feeds a shared countdown into an
 * HH:MM:SS label, finds the only_once goods item from the cached list or a remote load, and shows
 * the payment buttons that a remote display switch allows. A pay click either hands off to
 * NewskinRechargeEntry when TheConstants.isTyUi() is set, or asks payPresenter.confirmCharge. The
 * presenter answers through the IPayPopup callbacks, and onStartPay dispatches the payment and
 * closes the popup. diamondGoodsBean is the state that clicks, tracking and dispatch share, and it
 * stays null until the goods lookup succeeds.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.mvp.ComponentUtils
import com.lxj.xpopup.core.CenterPopupView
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
import com.wcn.yinian.R
import popup.PopupKit
import java.util.Locale
import javax.inject.Inject

/**
 * Implements IPayPopup so that payPresenter, attached in onCreate and detached in onDestroy, can
 * report order and payment results back into this popup.
 */
open class GiftPackDialog(context: Context, val isFromAuto : Boolean = false) :
    CenterPopupView(context), IPayPopup {

    /**
     * These lateinit services are filled by ComponentUtils.inject in onCreate. Reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var payPresenter: IPayPresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var loginSupport: ILoginSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    /**
     * Both pay paths return early while this is still null, so clicks before the goods lookup
     * finishes do nothing outside the TyUi path.
     */
    private var diamondGoodsBean: DiamondGoodsBean? = null

    companion object {
        private const val VIDEO_CARD_COUNT = 7
    }

    private lateinit var tv_banner : TextView

    /**
     * Renders the coin amount and the first-recharge banner, with only the card count drawn in its
     * own colour. A null item leaves both views as the layout defined them.
     */
    private fun setupData(data: DiamondGoodsBean?) {
        if (data == null) return

        dtv_coins.text = "赠送${data.amount}金币"

        tv_banner.visibility = View.VISIBLE
        SpanUtils.with(tv_banner)
            .append("首次充值赠送 ")
            .append(VIDEO_CARD_COUNT.toString())
            .setForegroundColor(Color.parseColor("#FF0505"))
            .append(" 张视频卡")
            .create()
    }

    private lateinit var ll_wechat_pay : LinearLayout

    private lateinit var ll_alipay : LinearLayout


    private lateinit var dtv_coins : TextView

    private lateinit var iv_close : ImageView

    /**
     * Lazy, so the dispatcher is built on the first onStartPay, after injection. Building it
     * during construction would read lateinit fields that are not yet set.
     */
    private val payDispatcher: PayDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginSupport)
    }

    /**
     * In TyUi mode the Alipay click skips tracking and the presenter, and the newskin entry takes
     * over with the "alipay" channel.
     */
    private fun alipayOrderRequest() {
        if (TheConstants.isTyUi()) {
            openNewskinConfirmation("alipay")
            return
        }
        diamondGoodsBean ?: return
        trackClick("alipay")

        payPresenter.confirmCharge("alipay", diamondGoodsBean!!)
    }

    /**
     * realType chooses the page to view: 0 for Alipay and 1 for WeChat. Any other value leaves the
     * intent without data.
     */
    private fun installAlipayOrWeChat(realType: Int, platform: String) {
        PopupKit.PopupBuilder(context)
            .asConfirm("温馨提示",
                platform,
                "取消",
                "立即安装",
                {
                    val intent = Intent(Intent.ACTION_VIEW)
                    when (realType) {
                        0 -> intent.data = Uri.parse("https://m.alipay.com")
                        1 -> intent.data = Uri.parse("https://weixin.qq.com")
                    }
                },
                {},
                false).show()
    }

    private val newskinEntry = NewskinRechargeEntry()

    /**
     * Passes isShow as a visibility check and dismiss as a close action, so the entry can query
     * and close this popup. The guard repeats the caller's TyUi check.
     */
    private fun openNewskinConfirmation(channel: String? = null) {
        if (!TheConstants.isTyUi()) return
        newskinEntry.open(
            context,
            diamondGoodsBean,
            channel,
            iAppConfigSupport,
            {
                isShow()
            },
            {
                dismiss()
            }
        )
    }

    /**
     * goods_id is sent as null if no goods item has been resolved.
     */
    private fun trackClick(channel: String) {
        RechargeFunnelTracker.getInstance(context).track(
            "recharge_click_confirm",
            mapOf(
                "channel" to channel,
                "goods_id" to diamondGoodsBean?.id
            )
        )
    }

    private fun wechatOrderRequest() {
        if (TheConstants.isTyUi()) {
            openNewskinConfirmation("wechat")
            return
        }
        diamondGoodsBean ?: return
        trackClick("wechat")
        // The checks run in order inside the callback: a failed init shows a toast, a missing
        // WeChat app offers installation, and only then is the charge confirmed. diamondGoodsBean
        // is read again at that point.
        wxService.awaitInit(3000) { initSuccess ->
            if (!initSuccess) {
                ToastUtils.showShort(R.string.wechat_init_failed)
                return@awaitInit
            }

            if (!wxService.isWechatInstall()) {
                installAlipayOrWeChat(1, "是否下载并安装微信?")
                return@awaitInit
            }

            payPresenter.confirmCharge("wechat", diamondGoodsBean!!)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gift_pack
    }

    /**
     * Caps the width at 412dp. For example, on a 360dp-wide screen the popup takes the full app
     * width.
     */
    override fun getMaxWidth(): Int {
        return kotlin.math.min(XPopupUtils.getAppWidth(context), XPopupUtils.dp2px(context, 412f))
    }

    private lateinit var tv_time: TextView

    private val bigPackageCountdownManager = BigPackageCountdownManager.instance

    private val countdownListener = object : BigPackageCountdownManager.OnBigPackageListener {
        // Splits the total seconds into hours, minutes and seconds. For example, 3725 becomes 1, 2
        // and 5 and shows "01:02:05". Hours are not wrapped, so 90000 shows "25:00:00".
        override fun onTicking(seconds: Long) {
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60
            tv_time.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs)
        }

        override fun onTicking(mmss: String) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before payPresenter.onCreate and before any other injected field is used below.
        ComponentUtils.inject(this, context)
        payPresenter.onCreate(this)
        val tracker = RechargeFunnelTracker.getInstance(context)
        // The session is started before the enter event so that the event is recorded under
        // "gift_pack".
        tracker.startSession("gift_pack")
        tracker.track("recharge_page_enter")

        tv_time = findViewById(R.id.tv_time)
        tv_banner = findViewById(R.id.tv_banner)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_alipay = findViewById(R.id.ll_alipay)
        dtv_coins = findViewById(R.id.dtv_coins)
        iv_close = findViewById(R.id.iv_close)


        // The shared manager is started with an empty completion callback. This popup only
        // consumes its ticks through countdownListener.
        bigPackageCountdownManager.startCount {
        }

        bigPackageCountdownManager.addListener(countdownListener)

        iv_close.setOnClickListener {
            dismiss()
        }

        ll_wechat_pay.setOnClickListener {
            wechatOrderRequest()
        }

        ll_alipay.setOnClickListener {
            alipayOrderRequest()
        }

        // Use the cached one-time offer if present, otherwise load the goods list remotely.
        val goodsList = iAppConfigSupport.getGoodsList()
        // A cached list counts as a hit only if it holds an only_once item. An empty list or no
        // match falls through to the remote load.
        val cached = if (goodsList.isNullOrEmpty()) null else goodsList.firstOrNull { it.only_once }
        if (cached != null) {
            diamondGoodsBean = cached
            setupData(cached)
        } else {
            iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>?> {
                override fun onSuccess(data: List<DiamondGoodsBean>?) {
                    // Reads the item from getGoodsList() and ignores the callback's data argument.
                    // onFailed leaves diamondGoodsBean null.
                    diamondGoodsBean = iAppConfigSupport.getGoodsList()?.firstOrNull() { it.only_once }
                    setupData(diamondGoodsBean)
                }
                override fun onFailed(message: String?) {}
            }, null)
        }

        iAppConfigSupport.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(data: DisplaySwitch) {
                val gotData = data

                // The cases are checked in order. When neither flag is "Y", no branch runs and
                // both buttons keep their layout visibility.
                when {
                    gotData.ali == "Y" && gotData.wechat == "Y" -> {
                        ll_alipay.visibility = View.VISIBLE
                        ll_wechat_pay.visibility = View.VISIBLE
                    }

                    gotData.ali == "Y" -> {
                        ll_alipay.visibility = View.VISIBLE
                        ll_wechat_pay.visibility = View.GONE
                        (ll_alipay.layoutParams as? LinearLayout.LayoutParams)?.let {
                            it.marginEnd = 0
                            ll_alipay.layoutParams = it
                        }
                    }

                    gotData.wechat == "Y" -> {
                        ll_alipay.visibility = View.GONE
                        ll_wechat_pay.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailed(message: String?) {
                // INVISIBLE rather than GONE keeps the buttons' space in the layout while blocking
                // taps.
                ll_alipay.visibility = View.INVISIBLE
                ll_wechat_pay.visibility = View.INVISIBLE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        payPresenter.onDestroy(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        // The countdown manager is a shared instance. Without this removal it would keep calling a
        // listener that writes to this dismissed popup's tv_time.
        bigPackageCountdownManager.removeListener(countdownListener)
    }

    override fun toast(msg: String) {}

    fun doAction() {}

    override fun onInfoUpdated() {}

    override fun onGoodsChanged(goodList: List<DiamondGoodsBean>) {}

    override fun onStartPay(bean: PayEntity) {
        // Falls back to the popup's own context when there is no top activity. The popup closes
        // right after the payment is handed off.
        payDispatcher.dispatch(ActivityUtils.getTopActivity() ?: context, bean, diamondGoodsBean?.id, null)
        dismiss()
    }

    override fun onPayError(msg: String) {
        // Presenter errors are shown as a toast, and the popup stays open so the user can retry.
        ToastUtils.make().show(msg)
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        msg: String
    ) {}

}
