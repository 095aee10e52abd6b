package com.foundation.base.utils

import android.os.Build

object BrandUtils {
    /** The device brand (Build.BRAND), or null when it is unknown. */
    @JvmStatic
    fun getBrand(): String? = Build.BRAND?.takeIf { it.isNotBlank() && it != Build.UNKNOWN }
}
