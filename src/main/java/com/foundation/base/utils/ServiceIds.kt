package com.foundation.base.utils

/** The ids of the customer-service account and the official (system) account. */
object ServiceIds {
    @JvmStatic
    fun serviceAccountId(): String? = SavedSettings.customerServiceId()

    @JvmStatic
    fun officialAccountId(): String = SavedSettings.systemUserId()
}
