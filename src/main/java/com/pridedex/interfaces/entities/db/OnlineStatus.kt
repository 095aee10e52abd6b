package com.pridedex.interfaces.entities.db

/** A user's online state as last seen. */
data class OnlineStatus(
    val userId: String = "",
    val targetId: String = "",
    val rt_status: Int = 0,
    val updatedAt: Long = 0L,
)
