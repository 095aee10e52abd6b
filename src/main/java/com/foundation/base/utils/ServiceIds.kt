package com.foundation.base.utils

/**
 * The ids of the service (管家) account, whose chat holds the service welcome, and the official
 * (system) account: both are the system user.
 */
object ServiceIds {
    @JvmStatic
    fun serviceAccountId(): String? = SavedSettings.systemUserId()

    @JvmStatic
    fun officialAccountId(): String = SavedSettings.systemUserId()
}
