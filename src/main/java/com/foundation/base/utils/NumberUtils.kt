package com.foundation.base.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    /**
     * A short count: below 1000 as is, then with one decimal and a unit, k for thousands and w
     * (万) for ten thousands. A trailing ".0" is dropped: 999 → "999", 1500 → "1.5k", 12000 →
     * "1.2w", 3.5 → "3.5".
     */
    @JvmStatic
    fun prettyCount(value: Double): String = when {
        value >= 10_000 -> oneDecimal(value / 10_000) + "w"
        value >= 1_000 -> oneDecimal(value / 1_000) + "k"
        else -> oneDecimal(value)
    }

    private fun oneDecimal(value: Double): String =
        BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).toPlainString().removeSuffix(".0")
}

/** [NumberUtils.prettyCount] for a Float. */
fun Float.formatCompact(): String = NumberUtils.prettyCount(toDouble())
