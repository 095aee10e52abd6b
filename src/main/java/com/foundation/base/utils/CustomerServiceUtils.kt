package com.foundation.base.utils

/** Customer-service id under another name; see [ServiceIds]. */
object CustomerServiceUtils {
    @JvmStatic
    fun getServiceId(): String? = ServiceIds.serviceAccountId()
}
