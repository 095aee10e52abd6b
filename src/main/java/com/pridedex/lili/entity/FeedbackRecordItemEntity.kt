package com.pridedex.lili.entity

/** One complaint or suggestion the user sent: its text ("content@type"), state and time. */
data class FeedbackRecordItemEntity(
    val content: String? = null,
    /** "pending" until the service handles it. */
    val status: String? = null,
    val createdAt: String? = null,
)
