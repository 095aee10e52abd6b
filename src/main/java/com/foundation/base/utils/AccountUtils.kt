package com.foundation.base.utils

object AccountUtils {
    /** True when [userId] is the official (system) account. */
    @JvmStatic
    fun isOfficialAccount(userId: String?): Boolean {
        val official = ServiceIds.officialAccountId()
        return !userId.isNullOrEmpty() && userId == official
    }
}
