/*
 * Carries exclusive membership status; every field defaults to off, zero or null.
 */
package com.pridedex.interfaces.entities

data class ExclusiveMemberStatusEntity(
    val enabled: Boolean = false,
    val isMember: Boolean = false,
    val priceFen: Long = 0L,
    val videoCardCount: Int = 0,
    val wechat: WechatStatusEntity? = null
)
