/*
 * Renders daily recharge bonus cells in one of two modes. Outside TyUi, each cell is marked
 * selected when claimed and labelled either by day number (TjUi) or by reward type. In TyUi,
 * exactly one cell at most is claimable: the first unclaimed entry in data, and only when
 * todayCanClaim is true. That state drives the click handling, drawable, margin, elevation, text
 * and colours. convert reads todayCanClaim only at bind time, so cells already on screen keep
 * their old state until they are rebound.
 */
package com.pridedex.lili.target.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.wcn.yinian.R

class RechargeSignInAdapter : BaseQuickAdapter<RechargeBonusItemEntity, BaseViewHolder>(R.layout.item_recharge_sign_in) {
    /**
     * Invoked without arguments, so the caller has to work out which day is being claimed on its
     * own.
     */
    var onRewardClick: (() -> Unit)? = null
    var todayCanClaim: Boolean = false

    public override fun convert(helper: BaseViewHolder, item: RechargeBonusItemEntity?) {
        val ivIcon = helper.getView<ImageView>(io.rong.imkit.R.id.iv_icon)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // The views are fetched before this check, so a null item leaves whatever a recycled row
        // last showed.
        if (item == null) return
        if (!TheConstants.isTyUi()) {
            ivIcon.isSelected = item.isGet
            tvType.isSelected = item.isGet
            tvContent.isSelected = item.isGet
            tvType.text = if (TheConstants.isTjUi()) {
                "${helper.adapterPosition - headerLayoutCount + 1}天"
            } else {
                when (item.type) {
                    "video_card", "message_card" -> "视频卡"
                    else -> "金币"
                }
            }
            tvContent.text = "+" + item.count
            return
        }

        val container = helper.getView<LinearLayout>(R.id.ll_container)
        val index = helper.adapterPosition - headerLayoutCount
        // Only the first unclaimed day can be claimed today
        val nextId = data.indexOfFirst { !it.isGet }
        // Example: isGet values [true, true, false, false] with todayCanClaim true give nextId 2,
        // so only index 2 is claimable. When all days are claimed, nextId is -1 and no cell
        // matches.
        val canClaim = !item.isGet && todayCanClaim && index == nextId
        container.isSelected = item.isGet
        container.isActivated = canClaim
        // Passing null on non-claimable cells clears a listener left over from recycling.
        // setOnClickListener also makes the view clickable, so isClickable must be reset after it.
        container.setOnClickListener(if (canClaim) View.OnClickListener { onRewardClick?.invoke() } else null)
        container.isClickable = canClaim

        val drawableName = when {
            item.isGet -> "ns_reward_claimed"
            canClaim -> "ns_reward_claimable"
            else -> "ns_reward_future"
        }
        val drawableId = helper.itemView.resources.getIdentifier(drawableName, "drawable", helper.itemView.context.packageName)
        // getIdentifier returns 0 when the drawable is missing; the icon then keeps its previous
        // image.
        if (drawableId != 0) ivIcon.setImageResource(drawableId)
        ivIcon.alpha = 1f
        val density = container.resources.displayMetrics.density
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginEnd = if (index == data.lastIndex) 0 else (5 * density).toInt()
            container.layoutParams = params
        }
        // Only the claimable cell is raised, by 4dp.
        container.elevation = if (canClaim) 4 * density else 0f
        tvType.text = "第${index + 1}天"
        tvContent.text = when {
            item.isGet -> "已领取"
            canClaim -> "今日可领"
            item.type == "video_card" -> "视频卡×${item.count}"
            item.type == "message_card" -> "消息卡×${item.count}"
            else -> "金币×${item.count}"
        }
        val highlighted = Color.parseColor("#F0463C")
        val inactive = Color.parseColor("#7A7180")
        val labelInactive = Color.parseColor("#B5AEBB")
        tvType.setTextColor(when {
            canClaim -> Color.WHITE
            item.isGet -> highlighted
            else -> labelInactive
        })
        tvContent.setTextColor(when {
            canClaim -> Color.WHITE
            item.isGet -> highlighted
            else -> labelInactive
        })
    }
}
