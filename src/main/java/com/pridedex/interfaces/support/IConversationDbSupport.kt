package com.pridedex.interfaces.support

/** The local conversation store. */
interface IConversationDbSupport {
    /** Counts the chat with targetId; the result reaches the chat screen's onChatCount. */
    fun findChatCount(targetId: String)

    /** The text to show when targetId is busy or offline. */
    fun getOfflineMessageState(targetId: String): String
}
