/*
 * Shows a special-offer page that creates a native-QR payment order and opens the payment screen
 * with its URL. In the TyUi skin, goods load on start and up to three offer rows are drawn, and a
 * buy tap records the chosen good in pendingNewskinGood before requesting the order. In other
 * skins, the main button loads the goods list and orders its first entry automatically. The view
 * model's success and failure events drive every step, and each step is logged to
 * RechargeFunnelTracker. pendingNewskinGood is shared across these calls, so it must be cleared on
 * each failure and after navigation.
 */
package com.pridedex.lili.target.view.activity

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.lili.databinding.ActivitySuperValueBinding
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.SuperValueViewModel
import java.text.DecimalFormat
import kotlin.math.roundToInt
import com.blankj.utilcode.util.SPStaticUtils

@Route(path = "/Common/SuperValue")
class SuperValueActivity : BaseMVVMActivity<ActivitySuperValueBinding, SuperValueViewModel>() {

    /**
     * Holds at most three goods, as cut by renderNewskinGoods; the main button in TyUi orders the
     * first of them.
     */
    private var newskinGoods: List<DiamondGoodsBean> = emptyList()
    /**
     * Acts as an in-flight marker: while it is non-null, requestNewskinOrder ignores new taps. It
     * is also read by the order-success observer to pass the chosen good's details to the payment
     * screen.
     */
    private var pendingNewskinGood: DiamondGoodsBean? = null

    override fun initData() {
        // Only TyUi preloads goods here; other skins fetch them when the main button is clicked.
        if (TheConstants.isTyUi()) {
            showLoading()
            mViewModel.getFriendsGoodsList()
        }
    }

    override fun initObserver() {
        mViewModel.apply {
            // The same event serves two flows: in TyUi it renders the list, otherwise it continues
            // a purchase that the button click started.
            onGetFriendsGoodsListSuccessEvent.observe(this@SuperValueActivity) { goods ->
                if (TheConstants.isTyUi()) {
                    hideLoading()
                    renderNewskinGoods(goods ?: emptyList())
                } else {
                    // Outside TyUi the loading indicator is left showing while the order is
                    // requested; it is hidden by the order success or failure observer.
                    goods?.takeIf { it.isNotEmpty() }?.let {
                        RechargeFunnelTracker.getInstance(this@SuperValueActivity)
                            .track("recharge_create_order", mapOf("channel" to "wechat", "goods_id" to it[0].id, "phase" to "request", "source" to "super_value_activity"))
                        mViewModel.requestOrder(it[0].id, "wechat_native")
                    } ?: run {
                        RechargeFunnelTracker.getInstance(this@SuperValueActivity)
                            .track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "empty_goods_list", "source" to "super_value_activity"))
                        hideLoading()
                        showToast("调起支付失败")
                    }
                }
            }
            onGetFriendsGoodsListFailedEvent.observe(this@SuperValueActivity) { errMsg ->
                RechargeFunnelTracker.getInstance(this@SuperValueActivity)
                    .track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "goods_list_failed", "err_msg" to errMsg, "source" to "super_value_activity"))
                hideLoading()
                // Rendering an empty list in TyUi hides every row and disables the main button, so
                // no order can be started without goods.
                if (TheConstants.isTyUi()) renderNewskinGoods(emptyList())
                showToast(errMsg)
            }

            onRequestOrderSuccessEvent.observe(this@SuperValueActivity) {
                hideLoading()
                val funnel = RechargeFunnelTracker.getInstance(this@SuperValueActivity)
                val wxNativePayUrl = it?.wxNativePayUrl
                // A missing URL stops the flow before payment is marked as invoked. In TyUi,
                // pendingNewskinGood is reset so the user can tap again.
                if (wxNativePayUrl.isNullOrEmpty()) {
                    funnel.track("recharge_create_order", mapOf("channel" to "wechat", "phase" to "fail", "err_msg" to "empty_wxNativePayUrl", "source" to "super_value_activity"))
                    if (TheConstants.isTyUi()) {
                        pendingNewskinGood = null
                        showToast("代付链接生成失败")
                    }
                    return@observe
                }
                funnel.track("recharge_create_order", mapOf("channel" to "wechat", "phase" to "success", "order_id" to it?.order?.id, "source" to "super_value_activity"))
                // Records the payment attempt under the order id before navigation, so the tracker
                // can link later results to this order.
                funnel.markPaymentInvoked(it?.order?.id, "wechat")
                funnel.track("recharge_sdk_invoke", mapOf("channel" to "wechat", "order_id" to it?.order?.id, "server_type" to "wechat_native", "via" to "super_value_qr"))
                if (TheConstants.isTyUi()) {
                    val good = pendingNewskinGood
                    // When no good is pending, TyUi falls through to the plain navigation below
                    // with only the URL and amount.
                    if (good != null) {
                        ARouteManager.gotoSuperValuePayment(
                            wxNativePayUrl,
                            it?.order?.amount ?: 0,
                            good.id,
                            good.amount,
                            good.bonus_amount,
                            good.videoCardIds.size,
                            good.msgCardIds.size,
                            good.img_url,
                            good.supportedChannels
                        )
                        // Cleared after navigating, so a later order success without a new tap
                        // takes the plain path.
                        pendingNewskinGood = null
                        return@observe
                    }
                }
                ARouteManager.gotoSuperValuePayment(wxNativePayUrl, it?.order?.amount ?: 0)
            }
            onRequestOrderFailedEvent.observe(this@SuperValueActivity) { errMsg ->
                RechargeFunnelTracker.getInstance(this@SuperValueActivity)
                    .track("recharge_create_order", mapOf("channel" to "wechat", "phase" to "fail", "err_msg" to errMsg, "source" to "super_value_activity"))
                hideLoading()
                // Reset here so a failed request does not block further taps through the guard in
                // requestNewskinOrder.
                pendingNewskinGood = null
                showToast(errMsg)
            }
        }
    }

    override fun initView(root: View) {
        mBinding.beh24.fbvd6.visibility = View.VISIBLE
        mBinding.beh24.fbvd6.text = "特价活动"

        // Written on every entry, not only the first, so the flag stays false after any visit.
        SPStaticUtils.put("is_first_enter_super_value", false)

        if (TheConstants.isTyUi()) {
            BarUtils.setStatusBarColor(this, Color.parseColor("#FFF7F9"))
            BarUtils.setStatusBarLightMode(this, true)
            // Skin views are found by tag; the safe calls make each step a no-op when a layout
            // lacks that tag.
            mBinding.root.findViewWithTag<View>("newskin_offer_countdown")?.visibility = View.GONE
            mBinding.root.findViewWithTag<TextView>("newskin_offer_subtitle")?.text = "好友代付 · 心意不等待"
            mBinding.root.findViewWithTag<View>("newskin_offer_hero")?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Converts 64 dp to pixels; for example, density 3.0 gives 192 px.
            mBinding.root.findViewWithTag<View>("newskin_offer_rocket")?.layoutParams?.height =
                (64 * resources.displayMetrics.density).roundToInt()
            renderNewskinPaymentText()
        } else if (TheConstants.isZzUi()) {
            SpanUtils.with(mBinding.ry09)
                    .append("仅 ")
                    .append("¥1")
                    .setFontSize(16, true)
                    .setBold()
                    .create()

            SpanUtils.with(mBinding.ey26)
                    .append("视频卡 ")
                    .append("×1")
                    .setFontSize(16, true)
                    .setBold()
                    .create()
        } else {
            SpanUtils.with(mBinding.ry09)
                    .append("1")
                    .setFontSize(16, true)
                    .setBold()
                    .append("元")
                    .create()

            SpanUtils.with(mBinding.ey26)
                    .append("1")
                    .setFontSize(16, true)
                    .setBold()
                    .append("视频卡")
                    .create()
        }

        // The session is started before the page-enter event so that event belongs to this
        // session.
        RechargeFunnelTracker.getInstance(this)
            .startSession("super_value_activity")
        RechargeFunnelTracker.getInstance(this)
            .track("recharge_page_enter", mapOf("source" to "super_value_activity"))
    }

    override fun initViewListener() {
        mBinding.beh24.bdob2.setOnClickListener { finish() }
        if (TheConstants.isTyUi()) {
            mBinding.root.findViewWithTag<View>("newskin_back")?.setOnClickListener { finish() }
        }
        if (TheConstants.isXyUi()) {
            mBinding.root.findViewWithTag<View>("xy_d_back")?.setOnClickListener { finish() }
        }
        // Non-TyUi clicks report a fixed 100 fen and then fetch goods; the order itself is placed
        // by the goods-success observer.
        mBinding.rbkpf6.setOnClickListener {
            if (TheConstants.isTyUi()) {
                // Uses the first loaded good. Before loading finishes the list is empty, so a
                // toast is shown instead.
                newskinGoods.firstOrNull()?.let { requestNewskinOrder(it) } ?: showToast("商品加载中，请稍后再试")
                return@setOnClickListener
            }
            val amountFen = 100
            RechargeFunnelTracker.getInstance(this)
                .track("recharge_click_confirm", mapOf("channel" to "wechat", "amount_fen" to amountFen, "source" to "super_value_activity"))
            showLoading()
            mViewModel.getFriendsGoodsList()
        }
    }

    private fun renderNewskinGoods(goods: List<DiamondGoodsBean>) {
        // Caps the list at three, matching the three row slots below.
        newskinGoods = goods.take(3)
        mBinding.root.findViewWithTag<TextView>("newskin_offer_summary")?.apply {
            text = "${newskinGoods.size} 款特惠"
            visibility = if (newskinGoods.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        // Rows without a matching good are hidden, so two goods show rows 0 and 1 and hide row 2.
        for (index in 0 until 3) {
            // Offer rows are looked up by resource name, so layouts without them are skipped.
            val rootId = resources.getIdentifier("ns_super_value_offer_$index", "id", packageName)
            // getIdentifier returns 0 when no such id exists, so such rows are skipped.
            val row = if (rootId == 0) null else mBinding.root.findViewById<View>(rootId)
            row?.let { rowView ->
                val good = newskinGoods.getOrNull(index)
                if (good == null) {
                    rowView.visibility = View.GONE
                } else {
                    rowView.visibility = View.VISIBLE
                    val imageView = rowView.findViewWithTag<ImageView>("newskin_good_image")
                    // The fallback icon depends on row position, not on the good: row 1 uses the
                    // video-card drawable, row 2 the gift, and row 0 the coin.
                    val fallbackRes = newskinDrawable(
                        when (index) {
                            1 -> "ns_super_value_video_card"
                            2 -> "ns_super_value_gift"
                            else -> "ns_super_value_coin"
                        }
                    )
                    // The fallback is set first, so the row shows an image when img_url is blank
                    // or before Glide loads.
                    if (fallbackRes != 0) {
                        imageView.setImageResource(fallbackRes)
                    }
                    if (good.img_url.isNotBlank()) {
                        Glide.with(this)
                            .load(good.img_url)
                            .apply {
                                // The placeholder and error drawables are set only when the
                                // fallback exists, because 0 is not a valid resource.
                                if (fallbackRes != 0) {
                                    placeholder(fallbackRes).error(fallbackRes)
                                }
                            }
                            .into(imageView)
                    }
                    rowView.findViewWithTag<TextView>("newskin_good_title").text = buildNewskinGoodTitle(good)
                    renderNewskinBenefits(rowView.findViewWithTag("newskin_good_bonus"), good)
                    renderNewskinDiscount(rowView.findViewWithTag("newskin_good_discount"), good)
                    renderNewskinPrice(rowView, good)
                    rowView.findViewWithTag<View>("newskin_good_buy").setOnClickListener { requestNewskinOrder(good) }
                }
            }
        }
        // Gaps separate adjacent rows. With three goods (lastIndex 2), both gaps show; with two,
        // only gap 0 shows; with one or none, both are hidden.
        for (index in 0 until 2) {
            mBinding.root.findViewWithTag<View>("newskin_offer_gap_$index")
                ?.visibility = if (index < newskinGoods.lastIndex) View.VISIBLE else View.GONE
        }
        // Disabling and dimming the main button when there are no goods matches the empty-list
        // toast path in the click listener.
        val enabled = newskinGoods.isNotEmpty()
        mBinding.rbkpf6.isEnabled = enabled
        mBinding.rbkpf6.alpha = if (enabled) 1f else 0.5f
    }

    private fun renderNewskinPaymentText() {
        val text = "喊 TA 帮我付\n一键求代付 · 心意不等待"
        // The split point between the two lines. The newline character itself gets no span.
        val separator = text.indexOf('\n')
        mBinding.rbkpf6.text = SpannableString(text).apply {
            // The text before the newline is 20 dp and bold, and the text after it is 10 dp.
            setSpan(AbsoluteSizeSpan(20, true), 0, separator, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, separator, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(10, true), separator + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun buildNewskinGoodTitle(good: DiamondGoodsBean): String {
        // The first matching field decides the title, so a good with coins and cards shows only
        // the coin amount.
        return when {
            good.amount > 0 -> "${good.amount} 金币"
            good.videoCardIds.isNotEmpty() -> "视频卡 × ${good.videoCardIds.size}"
            good.msgCardIds.isNotEmpty() -> "消息卡 × ${good.msgCardIds.size}"
            else -> "超值礼包"
        }
    }

    private fun renderNewskinBenefits(view: TextView, good: DiamondGoodsBean) {
        val benefits = mutableListOf<String>()
        if (good.bonus_amount > 0) {
            benefits.add("额外赠 ${good.bonus_amount} 金币")
        }
        if (good.videoCardIds.isNotEmpty()) {
            benefits.add("赠 ${good.videoCardIds.size} 张视频卡")
        }
        if (good.msgCardIds.isNotEmpty()) {
            benefits.add("赠 ${good.msgCardIds.size} 张消息卡")
        }
        // Bonus items take priority; the fallback texts are used only when no bonus, video card or
        // message card is present.
        view.text = when {
            benefits.isNotEmpty() -> benefits.joinToString(" · ")
            good.amount > 0 -> "代付成功即到账 ${good.amount} 金币"
            good.videoCardIds.isNotEmpty() -> "代付成功即到账视频卡"
            good.msgCardIds.isNotEmpty() -> "代付成功即到账消息卡"
            else -> "好友代付专享 · 支付后立即到账"
        }
        view.visibility = View.VISIBLE
    }

    private fun renderNewskinDiscount(view: TextView, good: DiamondGoodsBean) {
        // Only rates strictly between 0 and 100 count as a discount; other values hide the label.
        if (good.cost_discount_rate <= 0f || good.cost_discount_rate >= 100f) {
            view.text = ""
            view.visibility = View.GONE
            return
        }
        // A rate of 85 becomes 8.5 through formatDiscount, giving "限时 8.5 折".
        view.text = "限时 ${formatDiscount(good.cost_discount_rate)} 折"
        view.visibility = View.VISIBLE
    }

    private fun renderNewskinPrice(row: View, good: DiamondGoodsBean) {
        // Example: cost 1990 fen at rate 80 gives 1592 fen, shown as "¥15.92".
        val finalCostFen = if (good.cost_discount_rate in 0f..99.999f && good.cost_discount_rate > 0f) {
            good.cost * good.cost_discount_rate / 100f
        } else {
            good.cost
        }

        row.findViewWithTag<TextView>("newskin_good_price").text = "¥${formatFen(finalCostFen)}"
        val originView = row.findViewWithTag<TextView>("newskin_good_original_price")
        // The struck-through original price is shown only when the discount actually lowered the
        // price.
        if (finalCostFen < good.cost) {
            originView.text = "¥${formatFen(good.cost)}"
            originView.paintFlags = originView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originView.visibility = View.VISIBLE
        } else {
            originView.text = ""
            // The strike flag is cleared explicitly, because row views keep their paint flags
            // between renders.
            originView.paintFlags = originView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            originView.visibility = View.GONE
        }
    }

    private fun requestNewskinOrder(good: DiamondGoodsBean) {
        // Drops repeat taps while an order for a good is still pending.
        if (pendingNewskinGood != null) return
        pendingNewskinGood = good
        RechargeFunnelTracker.getInstance(this)
            .track("recharge_click_confirm", mapOf("channel" to "wechat", "amount_fen" to effectiveCostFen(good), "goods_id" to good.id, "source" to "super_value_activity"))
        RechargeFunnelTracker.getInstance(this)
            .track("recharge_create_order", mapOf("channel" to "wechat", "goods_id" to good.id, "phase" to "request", "source" to "super_value_activity"))
        showLoading()
        mViewModel.requestOrder(good.id, "wechat_native")
    }

    private fun effectiveCostFen(good: DiamondGoodsBean): Int {
        // Uses the same discount rule as renderNewskinPrice but rounds to whole fen; for example,
        // 1990 at rate 80 gives 1592.
        return if (good.cost_discount_rate in 0f..99.999f && good.cost_discount_rate > 0f) {
            (good.cost * good.cost_discount_rate / 100f).roundToInt()
        } else {
            good.cost.roundToInt()
        }
    }

    private fun formatDiscount(rate: Float): String {
        // Divides a percentage rate by 10 to give the local "折" unit, with at most one decimal
        // place; 90 gives "9".
        val value = DecimalFormat("0.#").format(rate / 10f)
        return value
    }

    private fun formatFen(fen: Float): String {
        // Converts fen to yuan with up to two decimals and no trailing zeros; 1990 gives "19.9".
        return DecimalFormat("0.##").format(fen / 100f)
    }

    private fun newskinDrawable(name: String): Int {
        // Returns 0 when the drawable does not exist in this package, and callers check for that
        // value.
        return resources.getIdentifier(name, "drawable", packageName)
    }
}
