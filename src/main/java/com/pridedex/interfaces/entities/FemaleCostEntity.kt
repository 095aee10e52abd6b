/*
 * Holds a diamond balance, minimum costs per interaction and free-message counters, with helpers
 * that derive their values directly from these fields.
 */
package com.pridedex.interfaces.entities

/**
 * needCheckFace, isblock, msg and useMsgCard have no defaults and must always be passed; the
 * free-message counters default to -1 rather than 0.
 */
data class FemaleCostEntity (
    val remainDiamonds: Int = 0,
    val minChatCost: Int = 0,
    val minGiftCost: Int = 0,
    val minVoiceCost: Int = 0,
    val minVideoCost: Int = 0,
    val needCheckFace: Boolean,
    val minIntimacy: Int = 0,
    val isblock: Boolean,
    val msg: String,
    val useMsgCard: Boolean,
    val freeMessageUsed: Int = -1,
    val freeMessageLimit: Int = -1,
    val freeMessageTotal: Int = -1,
    val showCostTips: Boolean? = null,
    val showFreeChatRuleCard: Boolean? = null,
) {
    /** 主动发起视频时的最低费用，取语音最低费用 */
    fun outboundVideoMinCost(): Int = minVoiceCost

    /** 弹窗展示文案，与 msg 相同 */
    val msgShowStr: String get() = msg

    /** 是否展示费用提示；后端未下发时默认展示 */
    fun shouldShowCostTips(): Boolean = showCostTips != false
}
