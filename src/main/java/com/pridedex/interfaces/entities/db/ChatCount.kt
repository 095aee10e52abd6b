package com.pridedex.interfaces.entities.db

/** Messages exchanged with one user, as counted locally. */
data class ChatCount(
    val userId: String = "",
    val count: Int = 0,
    val isCall: Boolean = false,
)
