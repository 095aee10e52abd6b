/*
 * Holds a message card whose numeric values arrive as strings, with helpers that parse them.
 */
package com.pridedex.interfaces.entities

data class MsgCardsBean(
    val diamond: String = "",
    val effectEnd: Long,
    val effectStart: Long,
    val id: String,
    val messageCount: String,
    val name: String,
    val rate: String,
    val status: String
) {
    /**
     * Empty or unparsable diamond text yields 0f.
     */
    fun getDiamondFloat(): Float {
        return diamond.toFloatOrNull() ?: 0f
    }
    
    /**
     * Any parse failure, such as "" or "12a", returns 0.
     */
    fun getMessageCountInt(): Int {
        return try { messageCount.toInt() } catch (e: Exception) { 0 }
    }
}
