package com.pridedex.interfaces.entities

/** Online-remind and intimacy state of one conversation. */
data class OnlineRemindEntity(
    val targetId: String = "",
    val status: Int = 0,
    val intimacy: Float = 0f,
)
