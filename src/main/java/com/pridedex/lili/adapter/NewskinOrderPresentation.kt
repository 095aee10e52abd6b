/*
 * Decides how a charge order is presented: whether it is recent, whether it counts as VIP, and
 * what title it shows. title checks isVip first, so a VIP match wins over coin amounts and
 * remarks.
 */
package com.pridedex.lili.adapter

import com.pridedex.interfaces.entities.ChargeEntity

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

object NewskinOrderPresentation {
    /**
     * Recent means on or after three calendar months before now, and null is never recent.
     * Calendar clamps the day, so May 31 gives a cutoff of Feb 28 or 29.
     */
    fun isRecent(createdAt: Date?, now: Date = Date()): Boolean {
        val threeMonthsAgo = Calendar.getInstance().also { calendar ->
            calendar.time = now
            calendar.add(Calendar.MONTH, -3)
        }.time
        return createdAt != null && !createdAt.before(threeMonthsAgo)
    }

    /**
     * Any one match is enough. Null fields count as empty, and matchmaker is compared
     * case-sensitively.
     */
    fun isVip(order: ChargeEntity, vipGoodsIds: Set<String>): Boolean {
        val referenceType = order.reference_type.orEmpty()
        val remark = order.remark.orEmpty()
        return order.diamond_id in vipGoodsIds ||
            referenceType.contains("vip", ignoreCase = true) ||
            referenceType.contains("member", ignoreCase = true) ||
            referenceType == "matchmaker" ||
            remark.contains("VIP", ignoreCase = true) ||
            remark.contains("会员")
    }

    fun title(order: ChargeEntity, vipGoodsIds: Set<String>): String {
        val remark = order.remark.orEmpty().trim()
        return when {
            isVip(order, vipGoodsIds) -> {
                if (remark.contains("VIP", ignoreCase = true) || remark.contains("会员")) {
                    remark
                } else {
                    "VIP 会员"
                }
            }

            // stripTrailingZeros plus toPlainString turns 100.0 into 100 rather than 1E+2, and
            // 1.50 into 1.5.
            order.type == "recharge" && order.diamond_count > 0 -> {
                "${BigDecimal(order.diamond_count.toString()).stripTrailingZeros().toPlainString()} 金币"
            }

            remark.isNotBlank() -> remark
            order.type == "recharge" -> "金币充值"
            else -> "订单奖励"
        }
    }
}
