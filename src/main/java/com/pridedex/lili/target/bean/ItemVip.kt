/*
 * Converts server coin tiers into rows for the membership purchase page and also supplies a fixed
 * demo list. Prices arrive in fen and are shown in yuan, and exactly one row is marked as chosen.
 */
package com.pridedex.lili.target.bean

import com.pridedex.interfaces.entities.DiamondGoodsBean
import kotlin.math.roundToInt

data class ItemVip(
    val dayCost: Double,
    val cost: Double,
    val displayTitle: String = "",
    val benefitLabel: String = "",
    val originalCostFen: Int = 0,
    val effectiveCostFen: Int = 0,
    val isPopular: Boolean = false
) {
    /**
     * The source tier that this row came from, set only by fromGoods; it stays null for the rows
     * in the fixed list.
     */
    var diamondGoodsBean: DiamondGoodsBean? = null
    /**
     * This is a mutable selection flag, so changing it on a row changes the shared instance held
     * in the list.
     */
    var isChoose: Boolean = false

    companion object {
        /**
         * 将 API 返回的金币档位（DiamondGoodsBean）转换为开通会员页展示 item 列表。
         * 仅用于展示：取前 2 项，实付金额以分为单位（cost_discount_rate 有效时按折扣后价更新）。
         */
        fun fromGoods(goods: List<DiamondGoodsBean>): List<ItemVip> {
            // Only the first two tiers are used. A discount rate strictly between 0 and 100 is
            // read as a percentage, so a cost of 600 at rate 80 gives 480 fen, which is 4.80 yuan.
            // Any other rate, including 0 and 100, keeps the full cost.
            return goods.take(2).mapIndexed { index, bean ->
                val effectiveCostFen = if (bean.cost_discount_rate > 0f && bean.cost_discount_rate < 100f) {
                    (bean.cost * bean.cost_discount_rate / 100f)
                } else {
                    bean.cost
                }
                val costYuan = effectiveCostFen / 100.0
                val displayTitle = "${bean.amount} 金币"
                val benefitLabel = if (bean.videoCardIds.isNotEmpty())
                    "赠免费视频卡 ×${bean.videoCardIds.size}"
                else
                    ""
                ItemVip(
                    dayCost = 0.0,
                    cost = costYuan,
                    displayTitle = displayTitle,
                    benefitLabel = benefitLabel,
                    originalCostFen = bean.cost.roundToInt(),
                    effectiveCostFen = effectiveCostFen.roundToInt(),
                    isPopular = index == 1
                ).apply {
                    // The second row is preselected when there are at least two tiers. Otherwise
                    // the single row is preselected.
                    isChoose = index == (if (goods.size > 1) 1 else 0)
                    diamondGoodsBean = bean
                }
            }
        }

        /**
         * The getter builds new instances on every read, so a selection made on a previous read is
         * not kept.
         */
        val list: List<ItemVip>
            get() {
                val listOf = listOf(
                    ItemVip(1.06, 500.00),
                    ItemVip(3.87, 1500.00),
                    ItemVip(8.27, 3000.00),
                )
                listOf[0].isChoose = true
                return listOf
            }
    }
}
