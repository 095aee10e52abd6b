package com.foundation.base.utils

/** Click guard under another name; see [ClickUtils]. */
object BaseUtil {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()
}
