/*
 * Builds a recharge-item badge pair from the gift card id lists of a goods bean: the first string
 * is the free prefix followed by each present card kind joined with slashes, and the second has
 * one gift line per kind joined by newlines.
 */
package com.pridedex.lili.adapter

import com.pridedex.interfaces.entities.DiamondGoodsBean

/**
 * 根据赠送卡片信息生成充值页角标文本：
 * - first：有视频卡 → "免费视频"，有消息卡 → "免费消息"，有语音卡 → "免费语音"，
 *   可叠加为 "免费视频/语音"
 * - second：每种卡片一行，如 "送2张视频卡"
 * 没有任何赠送卡片时返回 null
 */
object RechargeBonusLabel {

    fun of(good: DiamondGoodsBean): Pair<String, String>? {
        val userDesc = mutableListOf<String>()
        val cardDesc = mutableListOf<String>()
        val videoCount = good.videoCardIds?.size ?: 0
        val messageCount = good.msgCardIds?.size ?: 0
        val audioCount = good.voiceCardIds?.size ?: 0
        // Kinds are checked in the order video, message, voice, which fixes the join order: 2
        // video ids and 1 voice id give "免费视频/语音" and "送2张视频卡\n送1张语音卡".
        if (videoCount > 0){
            userDesc.add("视频")
            cardDesc.add("送${videoCount}张视频卡")
        }
        if (messageCount > 0){
            userDesc.add("消息")
            cardDesc.add("送${messageCount}张消息卡")
        }
        if (audioCount > 0){
            userDesc.add("语音")
            cardDesc.add("送${audioCount}张语音卡")
        }
        if (userDesc.isNullOrEmpty()) return null

        return "免费${userDesc.joinToString("/")}" to cardDesc.joinToString("\n")
    }
}
