package com.pridedex.lili.entity

/** A gift in the user's backpack, with who gave it and when. */
data class MyBackpackItemEntity(
    val gift_img: String? = null,
    val gift_name: String? = null,
    val createdAt: String? = null,
    val nickname: String? = null,
    val giver_id: String? = null,
)
