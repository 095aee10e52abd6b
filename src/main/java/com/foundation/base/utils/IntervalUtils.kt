package com.foundation.base.utils

import com.blankj.utilcode.util.SPStaticUtils

object IntervalUtils {
    private const val KEY_PREFIX = "interval_time_"
    private const val KEY_LAUNCH = "app_launch_time"

    /**
     * True when at least [intervalMs] passed since the last time this returned true for [key] (or
     * never did); then the time is recorded. The times are kept across launches.
     */
    @JvmStatic
    @Synchronized
    fun isIntervalTime(key: String, intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        val last = SPStaticUtils.getLong(KEY_PREFIX + key, 0L)
        if (last in 1..now && now - last < intervalMs) return false
        SPStaticUtils.put(KEY_PREFIX + key, now)
        return true
    }

    /** Records the time of this launch. */
    @JvmStatic
    fun markLaunch() {
        SPStaticUtils.put(KEY_LAUNCH, System.currentTimeMillis())
    }
}
