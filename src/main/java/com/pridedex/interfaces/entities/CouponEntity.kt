package com.pridedex.interfaces.entities

/** A card in the coupon package. Times are epoch milliseconds. */
data class CouponEntity(
    val name: String = "",
    /** "msg", "voice" or "video". */
    val type: String = "",
    val message_count: Int = 0,
    val effect_start: Long = 0L,
    val effect_end: Long = 0L,
)
