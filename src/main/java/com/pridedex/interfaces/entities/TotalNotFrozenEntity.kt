package com.pridedex.interfaces.entities

/** A settled bonus entry; diamonds is negative for a deduction. */
data class TotalNotFrozenEntity(
    val createdAt: String = "",
    val updatedAt: String = "",
    val diamonds: Float = 0f,
)
