package com.pridedex.interfaces.entities

/** A gift shown in a chat message, passed on to send the same gift again. */
data class ChatGiftEntity(
    /** 1 when sent by this user. */
    val type: Int = 0,
    val giftId: String = "",
    val giftName: String = "",
    val giftImage: String = "",
    val diamondCount: Int = 0,
    /** Animation file address. */
    val giftAe: String = "",
)
