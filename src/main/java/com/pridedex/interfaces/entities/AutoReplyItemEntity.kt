package com.pridedex.interfaces.entities

/** A quick-reply chip in a conversation. */
data class AutoReplyItemEntity(
    val content: String = "",
) {
    companion object {
        val defaultList: List<AutoReplyItemEntity>
            get() = listOf("你好呀", "在吗？", "可以认识一下吗", "你在做什么呢").map { AutoReplyItemEntity(it) }
    }
}
