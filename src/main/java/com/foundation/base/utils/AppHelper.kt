package com.foundation.base.utils

/** Click guard, customer-service id and interval check under another name. */
object AppHelper {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()

    @JvmStatic
    fun getCustomerServiceId(): String? = ServiceIds.serviceAccountId()

    @JvmStatic
    fun isIntervalTime(key: String, intervalMs: Long): Boolean =
        IntervalUtils.isIntervalTime(key, intervalMs)
}
