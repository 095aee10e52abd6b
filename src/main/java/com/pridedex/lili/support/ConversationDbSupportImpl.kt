package com.pridedex.lili.support

import com.blankj.utilcode.util.ActivityUtils
import com.pridedex.interfaces.entities.db.ChatCount
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IConversationActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import javax.inject.Inject

/** The local conversation store, read from the IM client's message history. */
class ConversationDbSupportImpl : IConversationDbSupport {
    @Inject
    lateinit var loginService: ILoginSupport

    /** Hands the number of messages in the chat with targetId to the chat screen on top. */
    override fun findChatCount(targetId: String) {
        val count = messagesWith(targetId).size
        (ActivityUtils.getTopActivity() as? IConversationActivity)
            ?.onChatCount(ChatCount(loginService.userId.orEmpty(), count))
    }

    /**
     * What the user can do while targetId is busy: leave a message, and how many the user has left
     * since targetId last wrote.
     */
    override fun getOfflineMessageState(targetId: String): String {
        val me = loginService.userId
        val unanswered = messagesWith(targetId)
            .takeWhile { it.senderUserId != targetId }
            .count { it.senderUserId == me }
        return if (unanswered == 0) {
            "对方正在忙，你可以先给TA留言"
        } else {
            "对方正在忙，你已给TA留言${unanswered}条，TA空闲时会看到"
        }
    }

    /** The stored messages of the private chat with targetId, newest first. */
    private fun messagesWith(targetId: String): List<Message> {
        var found: List<Message> = emptyList()
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.PRIVATE,
            targetId,
            0,
            Int.MAX_VALUE,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>) {
                    found = messages
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            }
        )
        return found
    }
}
