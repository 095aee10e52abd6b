package com.pridedex.interfaces.entities

/** Asks for the gift popup towards targetId. */
data class ShowGiftEntity(
    val targetId: String = "",
    val giftLimit: Int = 0,
)
