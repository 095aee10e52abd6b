package com.foundation.base.utils

object CheckUtils {
    /** True when [text] has something besides white space. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
