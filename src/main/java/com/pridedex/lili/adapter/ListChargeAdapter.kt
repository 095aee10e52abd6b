/*
 * Shows a list of charge records (recharges, withdrawals, rewards and exchanges) in a
 * RecyclerView, where each row comes from the item_charge_list layout. Binding takes one of two
 * paths. When TheConstants.isTyUi() is true and the adapter is not in feedback mode,
 * bindNewskinOrder draws an order card with resolved skin colours, a status pill and a
 * continue-payment button. Otherwise the legacy binding fills the same views by type and status,
 * and in feedback mode each row can be checked. The backing list is mutated in place by the add
 * and replace methods, and taps are reported through itemClickListener.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ChargeEntity
import com.pridedex.lili.utils.NewskinResources
import com.wcn.yinian.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.apache.log4j.Logger

/**
 * chargeList is stored by reference, so addData and the newskin methods also change the caller's
 * list. sex and isFeedback are fixed for the adapter's lifetime.
 */
class ListChargeAdapter(
    private val context: Context?,
    private val sex: Int,
    private val chargeList: MutableList<ChargeEntity>,
    private val isFeedback: Boolean,
) :
    RecyclerView.Adapter<ListChargeAdapter.ViewHolder>() {
    companion object {
        /**
         * Records status strings that the legacy binding does not recognise.
         */
        private val logger = Logger.getLogger(ListChargeAdapter::class.java)
    }

    /**
     * Rows read this when they are tapped, not when they are bound, so setting it later still
     * reaches rows that are already bound.
     */
    var itemClickListener: OnItemClickListener? = null
    /**
     * Passed to NewskinOrderPresentation to choose each order's title and its crown or coin icon.
     * A new value only shows on rows that are bound after it is set.
     */
    var newskinVipGoodsIds: Set<String> = emptySet()
    /**
     * Created on first use and then reused for every row's timestamp.
     */
    private val sdf by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    /**
     * Notifies only the appended range so existing rows are not rebound. Unlike appendNewskinData,
     * this runs whatever the UI mode.
     */
    fun addData(charges: List<ChargeEntity>) {
        val startPosition = chargeList.size
        chargeList.addAll(charges)
        notifyItemRangeInserted(startPosition, charges.size)
    }

    fun appendNewskinData(newItems: List<ChargeEntity>) {
        // Does nothing outside the newskin UI, and an empty list is skipped to avoid a zero-length
        // insert notification.
        if (!TheConstants.isTyUi() || newItems.isEmpty()) return
        val startPosition = chargeList.size
        chargeList.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    /**
     * Builds a new list on each call, and it is empty when no entity is checked.
     */
    fun getCheckList(): List<ChargeEntity>? {
        val list: MutableList<ChargeEntity> = ArrayList()
        for (entity in chargeList) {
            if (entity.isCheck()) list.add(entity)
        }
        return list
    }

    /**
     * Replaces every row at once, so a full notifyDataSetChanged is used instead of range
     * notifications.
     */
    fun replaceNewskinData(newItems: List<ChargeEntity>) {
        if (!TheConstants.isTyUi()) return
        chargeList.clear()
        chargeList.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val iv_check = holder.iv_check
        val cl_container = holder.cl_container
        val tv_charge_cost = holder.tv_charge_cost
        val tv_charge_time = holder.tv_charge_time
        val tv_diamond = holder.tv_diamond
        val tv_status = holder.tv_status
        val chargeEntity: ChargeEntity = chargeList[position]
        // Returns early, so none of the legacy binding below runs for newskin rows.
        if (TheConstants.isTyUi() && !isFeedback) {
            bindNewskinOrder(holder, position, chargeEntity)
            return
        }
        // Visibilities are reset on every bind because the branches below hide these views for
        // some types, and holders are recycled.
        iv_check.visibility = if (isFeedback) View.VISIBLE else View.GONE
        iv_check.isSelected = chargeEntity.isCheck()
        tv_charge_cost.visibility = View.VISIBLE
        tv_diamond.visibility = View.VISIBLE
        if (isFeedback) {
            // Flips the entity's flag, rebinds the row so iv_check.isSelected is refreshed, and
            // then reports the new state.
            cl_container.setOnClickListener {
                chargeEntity.setCheck(!chargeEntity.isCheck())
                notifyItemChanged(position)
                itemClickListener?.onItemCheck(
                    position,
                    chargeEntity
                )
            }
        }

        // On Android, setOnClickListener makes a view clickable. The two lines after it therefore
        // turn clickability off again, and only refund_status "1" turns it back on.
        holder.tv_order_refund.setOnClickListener { itemClickListener?.onOrderRefund(position, chargeEntity) }
        holder.tv_order_refund.isSelected = false
        holder.tv_order_refund.isClickable = false
        holder.tv_order_refund.visibility = View.VISIBLE
        // A null refund_status falls into else, which hides the button. Codes "10" to "13" show a
        // fixed label that cannot be tapped.
        when (chargeEntity.refund_status?:"") {
            "1" -> {
                holder.tv_order_refund.text = "申请退款"
                holder.tv_order_refund.isSelected = true
                holder.tv_order_refund.isClickable = true
            }

            "11" -> {
                holder.tv_order_refund.text = "审核通过"
                holder.tv_order_refund.isSelected = false
                holder.tv_order_refund.isClickable = false
            }

            "12" -> {
                holder.tv_order_refund.text = "审核拒绝"
                holder.tv_order_refund.isSelected = false
                holder.tv_order_refund.isClickable = false
            }

            "13" -> {
                holder.tv_order_refund.text = "退款成功"
                holder.tv_order_refund.isSelected = false
                holder.tv_order_refund.isClickable = false
            }

            "10" -> {
                holder.tv_order_refund.text = "申请退款中"
                holder.tv_order_refund.isSelected = false
                holder.tv_order_refund.isClickable = false
            }
            else -> {
                holder.tv_order_refund.visibility = View.GONE
                holder.tv_order_refund.isSelected = false
                holder.tv_order_refund.isClickable = false
            }
        }

        // Restores the colours captured when the holder was created, because a recycled row may
        // still be red from an earlier "fail" bind.
        tv_status.setTextColor(holder.statusTextColors)
        tv_diamond.setTextColor(holder.diamondTextColors)
        var status = ""
        // A type that is not listed leaves status empty, so tv_status is blanked at the end.
        when (chargeEntity.type) {
            "recharge" -> {
                tv_status.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                status =
                    when (chargeEntity.status) {
                        "pending" -> "待支付"
                        "payBankcardProcessing" -> "提现中"
                        "paying" -> "支付中"
                        "done" -> "充值成功"
                        "fail" -> {
                            tv_status.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                            tv_diamond.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                            "充值失败"
                        }

                        "cancel" -> "取消"
                        else -> {
                            logger.info(chargeEntity.status)
                            ""
                        }
                    }
                // The stored amount is divided by 100 before it is shown with its unit.
                tv_charge_cost.text = (chargeEntity.amount / 100).toString() + "元"
                tv_diamond.text = "+" + chargeEntity.diamond_count + "金币"
            }

            "withdraw" -> {
                status =
                    when (chargeEntity.status) {
                        "pending" -> "待审核"
                        "payBankcardProcessing" -> "提现中"
                        "paying" -> "支付中"
                        "done" -> "已完成"
                        "fail" -> "失败"
                        "cancel" -> {
                            // A cancelled withdrawal hides the coin amount completely.
                            tv_diamond.visibility = View.GONE
                            "取消"
                        }

                        else -> {
                            logger.info(chargeEntity.status)
                            ""
                        }
                    }
                tv_charge_cost.visibility = View.GONE
                tv_diamond.text = "-" + chargeEntity.crystal_count + "金币"
            }

            "reward" -> {
                status =
                    when (chargeEntity.reference_type ?: "") {
                        "video_card" -> "收到视频卡奖励"
                        "voice_card" -> "收到语音卡奖励"
                        "message_card" -> "收到消息卡奖励"
                        else -> "收到奖励"
                    }
                tv_charge_cost.visibility = View.GONE
                // Checks the sign through the text form. A negative value already carries its
                // minus from the formatter, so "+" is added only to values that are not negative,
                // e.g. 3.5 gives "+3.50" and -2 gives "-2.00".
                if (chargeEntity.diamond_count.toString().startsWith("-")) {
                    tv_diamond.text = String.format("%.2f", chargeEntity.diamond_count) + "金币"
                } else {
                    tv_diamond.text = "+" + String.format("%.2f", chargeEntity.diamond_count) + "金币"
                }
                // When sex is 1 and the reward is one of the three card types, the coin text is
                // replaced by a count of one card.
                if (sex == 1 && (chargeEntity.reference_type == "video_card" || chargeEntity.reference_type == "voice_card" || chargeEntity.reference_type == "message_card")) {
                    tv_diamond.text = "+1张"
                }
            }

            "exchange" -> {
                // The entity's remark is used directly as the status line for exchanges.
                status = chargeEntity.remark.toString()
                if (chargeEntity.diamond_count.toString().startsWith("-")) {
                    tv_diamond.text = String.format("%.2f", chargeEntity.diamond_count) + "金币"
                } else {
                    tv_diamond.text = "+" + String.format("%.2f", chargeEntity.diamond_count) + "金币"
                }
            }
        }
        tv_status.text = status
        tv_charge_time.text = sdf.format(chargeEntity.createdAt)
    }

    override fun getItemCount(): Int {
        return chargeList.size
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself. The parent is still
     * passed so the layout params are inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View =
            LayoutInflater.from(
                context
            ).inflate(R.layout.item_charge_list, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * Looks up the views once per holder so binding does no findViewById calls.
     */
    inner class ViewHolder(inflate: View) :
        RecyclerView.ViewHolder(inflate) {
        val cl_container: ConstraintLayout = inflate.findViewById(R.id.cl_container)
        val tv_status: TextView = inflate.findViewById(R.id.tv_status)
        val tv_charge_cost: TextView = inflate.findViewById(R.id.tv_charge_cost)
        val tv_charge_time: TextView = inflate.findViewById(R.id.tv_charge_time)
        val tv_diamond: TextView = inflate.findViewById(R.id.tv_diamond)
        val iv_check: ImageView = inflate.findViewById(R.id.iv_check)
        val tv_order_refund: TextView = inflate.findViewById(R.id.tv_order_refund)
        /**
         * Keeps the layout's original colour lists so every bind can undo the red set for failed
         * recharges.
         */
        val statusTextColors = tv_status.textColors
        val diamondTextColors = tv_diamond.textColors
        /**
         * findViewWithTag returns null when the inflated layout has no view with that tag. The
         * binding uses safe calls, so rows without these views skip them.
         */
        val newskinOrderIcon: ImageView? = inflate.findViewWithTag("newskin_order_icon")
        val newskinOrderPayShadow: View? = inflate.findViewWithTag("newskin_order_pay_shadow")
        val newskinOrderPay: TextView? = inflate.findViewWithTag("newskin_order_pay")
    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
        fun onItemCheck(position: Int, expend: ChargeEntity)
        fun onOrderRefund(position: Int, expend: ChargeEntity)
        /**
         * Has an empty default body, so implementers that only need the legacy callbacks do not
         * have to override it.
         */
        fun onContinuePayment(position: Int, charge: ChargeEntity) {}
    }

    private fun bindNewskinOrder(
        holder: ViewHolder,
        position: Int,
        chargeEntity: ChargeEntity,
    ) {
        // Without a context no resources can be resolved, so the row keeps whatever it showed from
        // its previous bind.
        val ctx = context ?: return
        val status = chargeEntity.status ?: ""
        val isPending = status == "pending"
        val isVip = NewskinOrderPresentation.isVip(chargeEntity, newskinVipGoodsIds)
        holder.iv_check.visibility = View.GONE
        holder.tv_status.visibility = View.VISIBLE
        holder.tv_status.text = NewskinOrderPresentation.title(chargeEntity, newskinVipGoodsIds)
        holder.tv_charge_cost.visibility = View.VISIBLE
        holder.tv_charge_cost.text = "订单号：" + chargeEntity.id
        holder.tv_charge_time.text = "下单时间：" + formatCreatedAt(chargeEntity.createdAt)
        holder.tv_diamond.visibility = View.VISIBLE
        // "done" orders get a different amount prefix from every other status.
        val statusPrefix = if (status == "done") "实付 " else "应付 "
        // Locale.CHINA keeps a dot as the decimal separator, and float division keeps the fen,
        // e.g. amount 1999 gives "19.99".
        val amountText = String.format(Locale.CHINA, "%.2f", chargeEntity.amount / 100f)
        SpanUtils.with(holder.tv_diamond)
            .append(statusPrefix)
            .append("¥$amountText")
            .setFontSize(17, true)
            .setBold()
            .setForegroundColor(ContextCompat.getColor(ctx, NewskinResources.resolve(ctx, "color", "ns_text_primary")))
            .create()
        holder.tv_status.setTypeface(holder.tv_status.typeface, android.graphics.Typeface.BOLD)
        // Pending cards are taller to fit the pay button. Converted from dp, at density 2.0 this
        // is 296 px for pending and 276 px otherwise.
        holder.cl_container.minHeight = ((if (isPending) 148 else 138) * ctx.resources.displayMetrics.density).toInt()

        holder.tv_order_refund.visibility = View.VISIBLE
        holder.tv_order_refund.isClickable = false
        holder.tv_order_refund.isSelected = false
        holder.tv_order_refund.text = localizedStatus(chargeEntity)
        // Only "done" and "pending" get their own pill style, and every other status, including
        // empty, uses the neutral style.
        when (status) {
            "done" -> {
                holder.tv_order_refund.setBackgroundResource(NewskinResources.resolve(ctx, "drawable", "ns_order_status_done_bg"))
                holder.tv_order_refund.setTextColor(ContextCompat.getColor(ctx, NewskinResources.resolve(ctx, "color", "ns_order_status_done")))
            }

            "pending" -> {
                holder.tv_order_refund.setBackgroundResource(NewskinResources.resolve(ctx, "drawable", "ns_order_status_pending_bg"))
                holder.tv_order_refund.setTextColor(ContextCompat.getColor(ctx, NewskinResources.resolve(ctx, "color", "ns_order_status_pending")))
            }

            else -> {
                holder.tv_order_refund.setBackgroundResource(NewskinResources.resolve(ctx, "drawable", "ns_order_status_neutral_bg"))
                holder.tv_order_refund.setTextColor(ContextCompat.getColor(ctx, NewskinResources.resolve(ctx, "color", "ns_text_secondary")))
            }
        }
        // Clears any refund listener from an earlier bind so the pill cannot be tapped in this
        // layout.
        holder.tv_order_refund.setOnClickListener(null)

        holder.newskinOrderIcon?.setImageResource(
            NewskinResources.resolve(ctx, "drawable", if (isVip) "ns_ic_order_crown" else "ns_profile_coin")
        )
        holder.newskinOrderPayShadow?.visibility = if (isPending) View.VISIBLE else View.GONE
        holder.newskinOrderPay?.apply {
            visibility = if (isPending) View.VISIBLE else View.GONE
            // Non-pending rows get a null listener, so a recycled holder cannot keep a pay action
            // that belonged to another order.
            setOnClickListener(if (isPending) View.OnClickListener { itemClickListener?.onContinuePayment(position, chargeEntity) } else null)
        }
        // Newskin rows are not checkable, so container taps are cleared.
        holder.cl_container.setOnClickListener(null)
    }

    /**
     * Whole values drop the decimals, e.g. 3.0 gives "3". Other values are formatted to two places
     * and then have trailing zeros and the dot trimmed, e.g. 1.10 gives "1.1".
     */
    private fun formatQuantity(value: Float): String =
        if (value % 1f == 0f) value.toLong().toString() else String.format(Locale.CHINA, "%.2f", value).trimEnd('0').trimEnd('.')

    /**
     * A null date gives an empty string, so the row shows only its label prefix.
     */
    private fun formatCreatedAt(createdAt: Date?): String =
        createdAt?.let { sdf.format(it) }.orEmpty()

    /**
     * Known statuses map to fixed labels. Any other non-blank status is shown as it is, and a null
     * or blank status gets a fallback label.
     */
    private fun localizedStatus(chargeEntity: ChargeEntity): String =
        when (chargeEntity.status ?: "") {
            "pending" -> "待支付"
            "paying" -> "支付中"
            "done" -> "已完成"
            "fail" -> "支付失败"
            "cancel" -> "已取消"
            "payBankcardProcessing" -> "处理中"
            else -> (chargeEntity.status ?: "").ifBlank { "状态未知" }
        }

}
