package com.pridedex.lili.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/** Countdowns as flows of the seconds left. */
object CountDownUtils {
    /**
     * Counts [total] seconds down to 0, one tick every [step] seconds: emits total, total - step,
     * ..., 0 (never below 0) and calls [onTick] with each value. Nothing runs until the flow is
     * collected; cancelling the collector stops the countdown.
     */
    fun countdown(total: Long, step: Long, onTick: (Long) -> Unit): Flow<Long> = flow {
        val stepSeconds = step.coerceAtLeast(1L)
        var left = total.coerceAtLeast(0L)
        while (true) {
            emit(left)
            if (left == 0L) break
            delay(stepSeconds * 1000L)
            left = (left - stepSeconds).coerceAtLeast(0L)
        }
    }.onEach { onTick(it) }
}
