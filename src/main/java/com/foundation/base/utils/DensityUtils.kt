package com.foundation.base.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

object DensityUtils {
    /** [dp] in pixels of the device's display, rounded. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** [dp] in pixels of [context]'s display (the device's when context is null), rounded. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return (dp * metrics.density).roundToInt()
    }
}
