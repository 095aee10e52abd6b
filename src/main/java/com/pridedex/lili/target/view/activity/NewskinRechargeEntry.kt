/*
 * Starts a recharge from a goods item. It reads the payment on/off switches, keeps only the
 * methods that are switched on and that the goods allow, and picks the requested channel or else
 * the first allowed one. It then loads the first-recharge bonus and opens the confirmation payment
 * page. Both the success and failure path of the bonus request open the page. The pending flag
 * blocks repeated taps while the requests run, and each callback path here clears it.
 */
package com.pridedex.lili.target.view.activity

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.support.IAppConfigSupport

/**
 * 拉取支付开关，按商品可用渠道筛选支付方式，再打开确认支付页。
 */
class NewskinRechargeEntry {
    /**
     * Set while the request chain runs. It is cleared by openActive when the screen is gone, by
     * openFail, or just before the confirmation page starts.
     */
    private var pending = false

    fun open(
        context: Context,
        good: DiamondGoodsBean?,
        channel: String?,
        config: IAppConfigSupport,
        isActive: () -> Boolean,
        onOpened: () -> Unit
    ) {
        // Nothing happens outside the Ty UI or while an earlier open is pending. A null good only
        // shows a toast and never sets pending.
        if (!TheConstants.isTyUi() || pending) return
        if (good == null) {
            ToastUtils.showShort("商品加载中，请稍后再试")
            return
        }
        pending = true
        // The top activity is taken now and checked again in each callback, because it may finish
        // while the requests run.
        val activity = ActivityUtils.getTopActivity()
        config.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(setting: DisplaySwitch) {
                if (!openActive(isActive, activity, this@NewskinRechargeEntry)) return
                // linkedMapOf keeps insertion order, so the earliest enabled entry is the default
                // method. For example, ali "N" and wechat "Y" give wechat.
                val display = linkedMapOf(
                    "alipay" to (setting.ali == "Y"),
                    "wechat" to (setting.wechat == "Y"),
                    "bank" to (setting.bank == "Y"),
                    "wechat_qr" to (setting.wechat_qr == "Y"),
                    "kefu_wechat" to (setting.kefu_wechat == "Y")
                )
                // A method stays if it is switched on and the goods list is null or empty, meaning
                // no limit, or names it. For example, all switches on and supportedChannels
                // ["bank"] give {bank}.
                val methods = display.mapValues { (method, enabled) ->
                    enabled && (good.supportedChannels.isNullOrEmpty() || good.supportedChannels.contains(method))
                }.filterValues { it }.keys
                // An explicit channel takes priority but must still be in the filtered set. For
                // example, channel "alipay" with methods {bank} fails.
                val method = channel ?: methods.firstOrNull()
                if (method == null || !methods.contains(method)) {
                    openFail(this@NewskinRechargeEntry, isActive, "当前商品不支持该支付方式，请稍后重试")
                    return
                }
                // A failed bonus request does not block payment. It passes null, so no video-card
                // label is shown.
                config.getRechargeBonusList(object : IBaseCallback<RechargeBonusEntity> {
                    override fun onSuccess(result: RechargeBonusEntity?) {
                        showConfirmation(
                            this@NewskinRechargeEntry, activity, context, good, methods,
                            method, onOpened, isActive, result
                        )
                    }

                    override fun onFailed(msg: String?) {
                        showConfirmation(
                            this@NewskinRechargeEntry, activity, context, good, methods,
                            method, onOpened, isActive, null
                        )
                    }
                })
            }

            override fun onFailed(msg: String?) {
                openFail(this@NewskinRechargeEntry, isActive, msg)
            }
        })
    }

    companion object {
        private fun openActive(
            isActive: () -> Boolean,
            activity: Activity?,
            entry: NewskinRechargeEntry
        ): Boolean =
            (isActive() && activity != null && !activity.isFinishing && !activity.isDestroyed).also {
                // Clears pending when the chain stops here, so that a later open can run.
                if (!it) entry.pending = false
            }

        private fun openFail(
            entry: NewskinRechargeEntry,
            isActive: () -> Boolean,
            msg: String?
        ) {
            entry.pending = false
            // The toast appears only if the caller is still active. A null message becomes the
            // generic text.
            if (isActive()) ToastUtils.showShort(msg ?: "支付方式加载失败，请重试")
        }

        private fun showConfirmation(
            entry: NewskinRechargeEntry,
            activity: Activity?,
            context: Context,
            good: DiamondGoodsBean,
            methods: Set<String>,
            method: String,
            onOpened: () -> Unit,
            isActive: () -> Boolean,
            result: RechargeBonusEntity?
        ) {
            if (!openActive(isActive, activity, entry)) return
            // Counted only when hasRecharged is exactly false. A null result gives 0. For example,
            // awards video_card 2, video_card 3 and coin 5 give 5.
            val videoCards = if (result?.hasRecharged == false) {
                result.awardList.orEmpty()
                    .filter { it.type == "video_card" }
                    .sumOf { it.count }
            } else 0
            entry.pending = false
            // openActive just above proved that activity is non-null, so the context fallback is
            // never taken here.
            NewskinConfirmPaymentActivity.startRecharge(
                activity ?: context,
                good,
                methods,
                method,
                if (videoCards > 0) "首充视频卡 ×$videoCards（分日领取）" else ""
            )
            onOpened()
        }
    }
}
