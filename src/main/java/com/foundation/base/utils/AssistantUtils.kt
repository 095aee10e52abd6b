package com.foundation.base.utils

/** The assistant is the official (system) account; see [ServiceIds]. */
object AssistantUtils {
    @JvmStatic
    fun getAssistantId(): String = ServiceIds.officialAccountId()

    @JvmStatic
    fun getAssistantUserId(): String = ServiceIds.officialAccountId()
}
