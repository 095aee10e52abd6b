/*
 * Carries minimum costs for chat, gifts, voice and video, a minimum intimacy, block and face-check
 * flags and the remaining diamond balance; showCostTips is null when omitted.
 */
package com.pridedex.interfaces.entities

data class CostInfo(
    val isblock: Boolean,
    val minChatCost: Double,
    val minGiftCost: Double,
    val minIntimacy: Double,
    val minVideoCost: Double,
    val minVoiceCost: Double,
    val needCheckFace: Boolean,
    val remainDiamonds: Double,
    val showCostTips: Boolean? = null
)
