package com.pridedex.interfaces.entities

/**
 * A coin recharge tier. cost is in fen; the discount rates are percentages, 0 meaning none.
 */
data class DiamondGoodsBean(
    val id: String = "",
    val amount: Int = 0,
    val bonus_amount: Int = 0,
    val cost: Float = 0f,
    val cost_discount_rate: Float = 0f,
    val amount_discount_rate: Float = 0f,
    val isNew: Boolean = false,
    val is_bonus_rewards: Boolean = false,
    /** A first-recharge tier that can be bought only once. */
    val only_once: Boolean = false,
    val isProtect: Boolean = false,
    /** 1 marks the tier selected by default. */
    val default: Int = 0,
    val img_url: String = "",
    /** Pay channels this tier allows; empty allows every channel. */
    val supportedChannels: List<String> = emptyList(),
    val videoCardIds: List<String> = emptyList(),
    val msgCardIds: List<String> = emptyList(),
    val voiceCardIds: List<String>? = null,
    val videoCards: List<Any>? = null,
    val msgCards: List<MsgCardsBean>? = null,
)
