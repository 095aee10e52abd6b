package com.foundation.base.utils

object InputUtils {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /** True for an 11-digit mainland mobile number (1, then 3-9, then nine digits). */
    @JvmStatic
    fun isPhoneNum(text: String?): Boolean = text != null && PHONE.matches(text)
}
