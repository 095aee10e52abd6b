package com.pridedex.interfaces.entities

/** A conversation long-pressed in the list. status 1 means pinned. */
data class ConversationEntity(
    val targetId: String = "",
    val status: Int = 0,
)
