/*
 * Binds a list of coupon entities into item_coupon rows and forwards row taps to an optional
 * listener. onBindViewHolder styles each row in two passes. First, a block keyed on
 * TheConstants.isTyUi() sets the count badge, icon, background and badge colour. Then a switch on
 * entity.type fills the date and content text and, outside that mode, the icon and badge text.
 * addData appends to the same list that getItemCount reads.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.foundation.base.utils.DateUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.CouponEntity
import com.wcn.yinian.R

import org.apache.log4j.Logger

/**
 * couponList is the caller's own list object, so edits made to it elsewhere appear only after the
 * caller notifies the adapter.
 */
class CouponAdapter(private val context: Context, private val couponList: MutableList<CouponEntity>) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {

    companion object {
        private val logger: Logger = Logger.getLogger(CouponAdapter::class.java)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: View = view.findViewById(R.id.rl_view)
        val iv_icon: ImageView = view.findViewById(io.rong.imkit.R.id.iv_icon)
        val tv_name: TextView = view.findViewById(R.id.tv_name)
        val tv_rule: TextView = view.findViewById(R.id.tv_rule)
        val tv_num: TextView = view.findViewById(R.id.tv_num)
        val tv_date: TextView = view.findViewById(R.id.tv_date)
        val tv_detail: TextView = view.findViewById(R.id.tv_detail)
        val tv_content: TextView = view.findViewById(R.id.tv_content)
        /**
         * Found by tag rather than by id, so it is null when the inflated layout has no view with
         * that tag; hence the safe call when its background is set.
         */
        val newskinIconContainer: View? = view.findViewWithTag("ns_coupon_icon_container")
    }

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * their taps; while it is null, taps are dropped.
     */
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onGotoUser(position: Int)
        fun onRule(position: Int, type: String)
    }

    /**
     * Appends after the existing coupons. The inserted range starts at the old size, so earlier rows
     * keep their binding.
     */
    fun addData(list: List<CouponEntity>) {
        val start = couponList.size
        couponList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = couponList[position]
        holder.tv_name.text = entity.name
        if (TheConstants.isTyUi()) {
            holder.tv_num.visibility = View.VISIBLE
            // Example: a "msg" coupon with message_count 5 shows ×5, and every other type shows
            // ×1.
            holder.tv_num.text = "×${if (entity.type == "msg") entity.message_count else 1}"
            // Any type other than "msg" or "voice", including "video", falls to the pink/video
            // set.
            val (bgRes, iconRes, colorStr) = when (entity.type) {
                "msg" -> Triple("ns_coupon_gold_bg", "ns_coupon_greeting", "#B26A00")
                "voice" -> Triple("ns_coupon_purple_bg", "ns_coupon_heart", "#7C4DFF")
                else -> Triple("ns_coupon_pink_bg", "ns_coupon_video", "#F0463C")
            }
            // Drawables are resolved by name at runtime, and getIdentifier returns 0 when the app
            // package has no drawable of that name.
            holder.newskinIconContainer?.setBackgroundResource(
                context.resources.getIdentifier(bgRes, "drawable", context.packageName)
            )
            holder.iv_icon.setImageResource(
                context.resources.getIdentifier(iconRes, "drawable", context.packageName)
            )
            holder.tv_num.setTextColor(Color.parseColor(colorStr))
        } else {
            // Hidden here, but the "msg" case below makes it visible again, so outside Ty mode
            // only message coupons show a count.
            holder.tv_num.visibility = View.GONE
        }
        val startTime = DateUtils.formatDate(entity.effect_start, "yyyy-MM-dd")
        val endTime = DateUtils.formatDate(entity.effect_end, "yyyy-MM-dd")
        when (entity.type) {
            "msg" -> {
                holder.tv_num.visibility = View.VISIBLE
                // Outside Ty mode the badge uses a * prefix instead of the × above; for example,
                // message_count 3 gives *3.
                if (!TheConstants.isTyUi()) holder.tv_num.text = "*${entity.message_count}"
                if (!TheConstants.isTyUi()) holder.iv_icon.setImageResource(R.mipmap.ic_coupon_message)
                // Conditions are checked in order (Ty or Xy, then Zz, then the start-to-end
                // range), so if several flags are true the first match wins.
                holder.tv_date.text = when {
                    TheConstants.isTyUi() || TheConstants.isXyUi() -> "有效期至 $endTime"
                    TheConstants.isZzUi() -> "有效期至：$endTime"
                    else -> "有效期：$startTime 至 $endTime"
                }
                holder.tv_content.text = if (TheConstants.isTyUi()) {
                    "和心动的 TA 先打个招呼吧"
                } else {
                    "可用于免费给异性用户发消息"
                }
            }

            "video" -> {
                if (!TheConstants.isTyUi()) holder.iv_icon.setImageResource(R.mipmap.ic_coupon_video)
                holder.tv_date.text = when {
                    TheConstants.isTyUi() || TheConstants.isXyUi() -> "有效期至 $endTime"
                    TheConstants.isZzUi() -> "有效期至：$endTime"
                    else -> "$startTime - $endTime"
                }
                holder.tv_content.text = if (TheConstants.isTyUi()) {
                    "可免费与 TA 视频通话 1 分钟"
                } else {
                    "免费视频通话1分钟"
                }
            }

            "voice" -> {
                if (!TheConstants.isTyUi()) holder.iv_icon.setImageResource(R.mipmap.ic_coupon_message)
                holder.tv_date.text = when {
                    TheConstants.isTyUi() || TheConstants.isXyUi() -> "有效期至 $endTime"
                    TheConstants.isZzUi() -> "有效期至：$endTime"
                    else -> "$startTime - $endTime"
                }
                holder.tv_content.text = if (TheConstants.isTyUi()) {
                    "可免费与 TA 语音通话 1 分钟"
                } else {
                    "免费语音通话1分钟"
                }
            }

            else -> {
                // For unlisted types, only Ty mode sets date and content text, and it uses the
                // coupon name as the content.
                if (TheConstants.isTyUi()) {
                    holder.tv_date.text = "有效期至 $endTime"
                    holder.tv_content.text = entity.name
                }
            }
        }
        holder.rl_view.setOnClickListener {
            // Passes the position captured at bind time together with the coupon type; taps on the
            // whole row go to onRule, and taps on tv_detail go to onGotoUser.
            itemClickListener?.onRule(position, entity.type)
        }
        holder.tv_detail.setOnClickListener {
            itemClickListener?.onGotoUser(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }
}
