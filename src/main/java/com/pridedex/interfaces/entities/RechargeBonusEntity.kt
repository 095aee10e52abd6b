package com.pridedex.interfaces.entities

/** The first-recharge sign-in reward: one item per day. */
data class RechargeBonusEntity(
    val awardList: List<RechargeBonusItemEntity> = emptyList(),
    val hasRecharged: Boolean = false,
    /** True while today's reward can still be claimed. */
    val todayIsGet: Boolean = false,
    val title: String? = null,
    val msgTitle: String? = null,
)
