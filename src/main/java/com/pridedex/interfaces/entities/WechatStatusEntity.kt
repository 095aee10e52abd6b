package com.pridedex.interfaces.entities

/**
 * The partner's WeChat state: 0 not set, 1 reminded, 2 in review, 3 intimacy not reached,
 * 4 viewable. current is the intimacy reached, intimacy the one needed.
 */
data class WechatStatusEntity(
    val intimacy: Float = 0f,
    val current: Float = 0f,
    val status: Int = 0,
)
