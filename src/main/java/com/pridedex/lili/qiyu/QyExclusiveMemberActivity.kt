/*
 * Shows the purchase page for an exclusive membership tied to one target user, and starts payment
 * for it. On entry the activity reads targetId from the intent, asks the view model for the
 * status, and fetches which payment channels are enabled. The status event feeds render, which
 * stores the status, fills in the price, card and intimacy texts, and switches the call-to-action
 * button. Tapping the button picks a channel, and order asks the view model for an order whose
 * result goes to the pay dispatcher; pendingRefresh then makes onResume reload the status once.
 */
package com.pridedex.lili.qiyu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.interfaces.entities.WechatStatusEntity
import com.pridedex.lili.databinding.ActivityQyExclusiveMemberBinding
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.support.PaySupports
import com.wcn.yinian.R
import popup.PopupKit

@Route(path = "/Common/QyExclusiveMember")
class QyExclusiveMemberActivity : BaseMVVMActivity<ActivityQyExclusiveMemberBinding, QyExclusiveMemberViewModel>() {

    private val supports by lazy { PaySupports.obtain(this) }
    private val payDispatcher: PayDispatcher by lazy { supports.payDispatcher() }

    private var targetId: String = ""
    private var status: ExclusiveMemberStatusEntity? = null
    /**
     * Set only when an order succeeds and cleared in onResume, so the status reloads once after
     * the payment screen returns.
     */
    private var pendingRefresh = false
    /**
     * Stays null until the channel config callback succeeds; if it fails, onCtaClick finds no
     * channel and shows the no-payment toast.
     */
    private var paymentDisplay: DisplaySwitch? = null

    override fun initObserver() {
        mViewModel.onStatusSuccessEvent.observe(this) {
            hideLoading()
            render(it)
        }
        mViewModel.onStatusFailedEvent.observe(this) {
            hideLoading(); showToast(it)
        }
        mViewModel.onOrderSuccessEvent.observe(this) {
            hideLoading()
            // Set before dispatching so that the onResume following the payment flow refreshes
            // membership state.
            pendingRefresh = true
            payDispatcher.dispatch(this, it)
        }
        mViewModel.onOrderFailedEvent.observe(this) {
            hideLoading(); showToast(it)
        }
    }

    override fun initView(root: View) {
        // When recharge is hidden, the page closes before the intent is read or any request is
        // sent.
        if (supports.loginService.isRechargeHidden()) {
            finish(); return
        }
        // targetId 必须, 否则无法定位对象
        targetId = intent.getStringExtra("targetId") ?: ""
        if (targetId.isEmpty()) {
            showToast("缺少对方信息"); finish(); return
        }
        val topBarLp = mBinding.topBar.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height to the margin already in the layout, so the bar sits below
        // the status bar.
        topBarLp.topMargin += BarUtils.getStatusBarHeight()
        mBinding.topBar.layoutParams = topBarLp

        val funnel = RechargeFunnelTracker.getInstance(this)
        funnel.startSession("exclusive_member")
        funnel.track("recharge_page_enter")
        showLoading()
        mViewModel.loadStatus(targetId)
        // 拉支付通道配置, 在 onCtaClick 时按 ali/wechat 过滤
        supports.appConfigSupport.getPaymentDisplay(object : IBaseCallback<DisplaySwitch> {
            override fun onSuccess(result: DisplaySwitch) { paymentDisplay = result }
            override fun onFailed(msg: String?) {}
        })
    }

    override fun initData() {}

    override fun initViewListener() {
        mBinding.closeButton.setOnClickListener { finish() }
        mBinding.ctaButton.setOnClickListener { onCtaClick() }
    }

    override fun notAllowFontChange(): Boolean = true

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            mViewModel.loadStatus(targetId)
        }
    }

    private fun onCtaClick() {
        // A tap before the status arrives does nothing, and so does a tap from an existing member.
        val st = status ?: return
        if (st.isMember) return
        val display = paymentDisplay
        // 支付宝/微信做动态合法项: 任意开启的通道都进 popup, 用户选完再下单.
        // 单通道时不弹窗, 直接下单.
        val options = mutableListOf<Pair<String, String>>()
        if (display?.ali == "Y") options += "支付宝支付" to "alipay"
        if (display?.wechat == "Y") options += "微信支付" to "wechat"
        // With no enabled channel a toast is shown, one channel orders at once, and two open a
        // picker whose index w maps back to that option's server type.
        when (options.size) {
            0 -> showToast("暂无可用的支付方式")
            1 -> order(options[0].second)
            else -> {
                PopupKit.PopupBuilder(this)
                    .setItems("选择支付方式", options.map { it.first }.toTypedArray()) { w, _ ->
                        order(options[w].second)
                    }
                    .show()
            }
        }
    }

    /**
     * serverType is the second half of the chosen option, "alipay" or "wechat".
     */
    private fun order(serverType: String) {
        RechargeFunnelTracker.getInstance(this).track(
            "recharge_click_confirm", mapOf("channel" to serverType)
        )
        showLoading()
        mViewModel.requestOrder(targetId, serverType)
    }

    private fun render(st: ExclusiveMemberStatusEntity) {
        // Stored before the enabled check, so onCtaClick sees the latest status.
        status = st
        if (!st.enabled) {
            showToast("当前版本暂未开放专属会员")
            finish(); return
        }

        // 整数价格按整数显示 (70 而非 70.00)
        val priceYuan = st.priceFen / 100.0
        // Whole yuan drop the decimals: 7000 fen shows "70" and 6990 fen shows "69.90".
        mBinding.priceText.text = if (st.priceFen % 100L == 0L) {
            (st.priceFen / 100L).toString()
        } else {
            "%.2f".format(priceYuan)
        }
        // 7 张视频卡时显示价值, 否则显示张数
        mBinding.videoCardText.text = when (st.videoCardCount) {
            7 -> "价值70元"
            else -> "赠 ${st.videoCardCount} 张视频卡"
        }

        // 按微信状态切换亲密度文案
        val wc: WechatStatusEntity? = st.wechat
        val intimacy = wc?.intimacy ?: 0f
        val current = wc?.current ?: 0f
        // The ratio is scaled to 0..1000, so current 30 of intimacy 120 gives 250. A zero or
        // missing intimacy gives 0 instead of dividing by zero.
        mBinding.intimacyProgress.progress = if (intimacy > 0f) {
            ((current / intimacy) * 1000f).toInt().coerceIn(0, 1000)
        } else 0
        // A null wechat entry or an unlisted status falls through to the else text.
        mBinding.intimacyText.text = when (wc?.status) {
            3 -> "亲密度 ${fmt(current)} / ${fmt(intimacy)}"
            4 -> "亲密度已达标"
            2 -> "她已设置 · 审核中"
            0, 1 -> "与心动的她更进一步"
            else -> "亲密度达标后查看"
        }

        // Both branches set background, hints, text and enabled state, so a re-render after
        // payment fully switches the button.
        if (st.isMember) {
            mBinding.ctaButton.background = getDrawable(R.drawable.qy_member_cta_disabled)
            mBinding.benefitHint.isVisible = false
            mBinding.payHint.isVisible = false
            mBinding.ctaText.text = "已开通 · 回聊天页查看她的微信"
            mBinding.ctaButton.isEnabled = false
        } else {
            // 重置背景 + 显示提示 + 重置文案 + 恢复 enabled
            mBinding.ctaButton.background = getDrawable(R.drawable.qy_member_cta)
            mBinding.benefitHint.isVisible = true
            mBinding.payHint.isVisible = true
            mBinding.ctaText.text = "立即开通会员"
            mBinding.ctaButton.isEnabled = true
        }
    }

    /**
     * A whole value drops the decimal (3.0 gives "3"); any other value keeps one decimal (2.5
     * gives "2.5").
     */
    private fun fmt(v: Float): String = if (v % 1f == 0f) v.toInt().toString() else String.format("%.1f", v)
}
