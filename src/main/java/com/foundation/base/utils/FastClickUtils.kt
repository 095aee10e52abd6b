package com.foundation.base.utils

/** Click guard under another name; see [ClickUtils]. */
object FastClickUtils {
    @JvmStatic
    @JvmOverloads
    fun isFastClick(windowMs: Long = ClickUtils.DEFAULT_WINDOW_MS): Boolean =
        ClickUtils.isFastClick(windowMs)

    @JvmStatic
    fun isRepeatClick(): Boolean = ClickUtils.isFastClick()
}
