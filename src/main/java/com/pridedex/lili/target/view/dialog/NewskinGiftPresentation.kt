/*
 * Derives display counts and a countdown fraction for a diamond goods item.
 */
package com.pridedex.lili.target.view.dialog

import com.pridedex.interfaces.entities.DiamondGoodsBean

object NewskinGiftPresentation {
    fun messageCount(good: DiamondGoodsBean): Int =
        good.msgCards?.takeIf { it.isNotEmpty() }?.sumOf { it.getMessageCountInt() }
            ?: good.msgCardIds.orEmpty().size

    fun videoCount(good: DiamondGoodsBean): Int =
        good.videoCards?.takeIf { it.isNotEmpty() }?.size ?: good.videoCardIds.orEmpty().size

    /**
     * Clamps to one day, then scales: 43200 seconds gives 0.5, and negatives give 0.
     */
    fun remainingFraction(seconds: Long): Float = seconds.coerceIn(0L, 86400L) / 86400f
}
