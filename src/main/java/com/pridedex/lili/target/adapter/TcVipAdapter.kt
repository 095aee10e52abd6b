/*
 * Renders a single-select list of VIP price tiers in one of two styles, chosen per bind by
 * TheConstants.isTyUi(), and tracks the selected row in curPos. submit sets curPos from the first
 * isChoose item, hands the list to setNewData, then reports that item through onSelectionChanged.
 * Tapping a row moves the isChoose flag from the row at curPos to the tapped row, refreshes both
 * rows and reports again. currentItem reads curPos against the adapter's data, so it reflects
 * whichever of these ran last.
 */
package com.pridedex.lili.target.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.target.bean.ItemVip
import com.wcn.yinian.R
import java.text.DecimalFormat

/**
 * VIP 档位选项列表 adapter.
 *
 * <p>按 [TheConstants.isTyUi] 渲染两套样式：
 * <ul>
 *   <li>true：卡片内显示标题 / 权益说明 / 立省 X 元 / 现价 + 原价删除线 /
 *       热门标记（仅 [ItemVip.isPopular] 时显示）.</li>
 *   <li>false：上 dayCost、下 cost.</li>
 * </ul>
 */
class TcVipAdapter : BaseQuickAdapter<ItemVip, BaseViewHolder>(
    R.layout.item_tc_vip
) {

    /** 当前选中位置. */
    private var curPos: Int = 0

    /** 选中状态变化回调. */
    var onSelectionChanged: ((ItemVip) -> Unit)? = null

    /** 当前选中的 item，越界时为 null. */
    val currentItem: ItemVip?
        get() = data.getOrNull(curPos)

    /** 重新提交数据，选中位置重置为第一个 [ItemVip.isChoose] 命中项，否则为 0，并回调选中项. */
    fun submit(items: List<ItemVip>) {
        val firstChoose = items.indexOfFirst { it.isChoose }
        // With no flagged item the first row is taken; flags [false, true, true] give curPos 1.
        curPos = if (firstChoose >= 0) firstChoose else 0
        setNewData(items)
        // An empty list leaves curPos at 0 and fires no callback.
        items.getOrNull(curPos)?.let { onSelectionChanged?.invoke(it) }
    }

    override fun convert(helper: BaseViewHolder, item: ItemVip?) {
        val containerView = helper.getView<LinearLayout>(R.id.ll_container)
        val dayCostView = helper.getView<TextView>(R.id.tv_day_cost)
        val costView = helper.getView<TextView>(R.id.tv_cost)

        // The views are fetched first, so a null item returns early and leaves the row showing its
        // previous binding.
        if (item == null) return

        if (TheConstants.isTyUi()) {
            // tv_day_cost 显示 displayTitle，tv_cost 显示 ¥现价；带 tag 的视图存在时再填权益 / 原价 / 立省 / 热门标记.
            // 有优惠时卡片更高.
            val hasSaving = item.originalCostFen > item.effectiveCostFen
            val heightDp = if (hasSaving) 128 else 84
            // Converts dp to px with rounding, e.g. 84dp at density 2.625 is 220.5 + 0.5, which
            // truncates to 221.
            containerView.minimumHeight = (heightDp * containerView.resources.displayMetrics.density + 0.5f).toInt()

            dayCostView.text = item.displayTitle
            // The "0.##" pattern drops trailing zeros, so 30.0 shows as "30" and 29.9 as "29.9".
            val costStr = DecimalFormat("0.##").format(item.cost)
            val span = SpannableString("¥$costStr")
            // The span covers only index 0 to 1, the "¥" sign, and sets it to 14 with the dip flag
            // on.
            span.setSpan(
                AbsoluteSizeSpan(14, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            costView.text = span

            // 权益说明.
            helper.itemView.findViewWithTag<TextView?>("newskin_vip_benefit")?.let {
                // findViewWithTag returns null when the layout has no view with that tag, so each
                // optional block is skipped on layouts without it.
                it.text = item.benefitLabel
            }

            // 原价文本，加删除线.
            helper.itemView.findViewWithTag<TextView?>("newskin_vip_original")?.let {
                // Converts fen to yuan, e.g. 3990 fen becomes 39.9 and shows "原价 ¥39.9".
                val originalDecimal = item.originalCostFen / 100.0
                it.text = "原价 ¥" + DecimalFormat("0.##").format(originalDecimal)
                // OR-ing keeps the other paint flags, and setting the flag again on a rebind
                // changes nothing.
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // 原价不高于现价时隐藏.
                it.visibility = if (hasSaving) View.VISIBLE else View.GONE
            }

            // 立省 X 元（仅当 originalCostFen > effectiveCostFen 时显示）.
            helper.itemView.findViewWithTag<TextView?>("newskin_vip_saving")?.let {
                // A negative gap is clamped to 0; original 3000 and effective 1990 give 1010 fen,
                // shown as "立省 10.1 元".
                val savingFen = (item.originalCostFen - item.effectiveCostFen).coerceAtLeast(0)
                val savingText = "立省 " + DecimalFormat("0.##").format(savingFen / 100.0) + " 元"
                it.text = savingText
                it.visibility = if (hasSaving) View.VISIBLE else View.GONE
            }

            // 热门标记（仅当 [ItemVip.isPopular] 命中）.
            helper.itemView.findViewWithTag<View?>("newskin_vip_popular")?.let {
                it.visibility = if (item.isPopular) View.VISIBLE else View.GONE
            }
        } else {
            // "%.1f" rounds to one decimal using the default locale, so 0.333 shows as "0.3".
            dayCostView.text = "¥${String.format("%.1f", item.dayCost)}"
            costView.text = "¥${String.format("%.1f", item.cost)}"
        }

        // 选中状态同步到 isSelected，供布局中的 state_selected 选择器使用.
        dayCostView.isSelected = item.isChoose
        costView.isSelected = item.isChoose
        containerView.isSelected = item.isChoose

        // 单选：取消旧选中项，选中当前项并回调.
        containerView.setOnClickListener {
            // Tapping the row that is already selected fires no callback.
            if (item.isChoose) return@setOnClickListener
            if (curPos >= 0) {
                // Clears the old flag before the new one is set, which keeps a single isChoose
                // row; curPos must index the current data.
                data[curPos].isChoose = false
                notifyItemChanged(curPos)
            }
            item.isChoose = true
            notifyItemChanged(helper.position)
            // helper.position is read when the tap happens, not when the row was bound.
            curPos = helper.position
            onSelectionChanged?.invoke(item)
        }
    }
}
