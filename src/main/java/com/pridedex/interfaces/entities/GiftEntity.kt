package com.pridedex.interfaces.entities

/** A gift to play on screen, received or just sent. */
data class GiftEntity(
    val giftId: String = "",
    val diamond_count: Int = 0,
    val gift_name: String = "",
    val gift_img: String = "",
    val giftAe: String = "",
    val total: Int = 0,
    val sender: String = "",
    val isSend: Boolean = false,
    val senderId: String = "",
    val senderAvatar: String = "",
    val type: Int = 0,
)
