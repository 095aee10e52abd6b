package com.pridedex.interfaces.support

import android.content.Context
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.User
import io.rong.imlib.model.Conversation

/** Instant messaging. */
interface IImSupport {
    /** Connects with the user's IM token. */
    fun initIMService(token: String, user: User)

    /** Connects a not yet signed-in user (for customer service); answers whether it connected. */
    fun connectTemporary(token: String, user: User, callback: (Boolean) -> Unit)

    /** Refreshes the system user's name and avatar. */
    fun updateSystemUser()

    /** Opens the chat with targetId. */
    fun startConversation(context: Context, targetId: String?)

    fun startConversation(context: Context, targetId: String?, fromType: MessageResourceType)

    fun startConversation(context: Context, targetId: String?, actionType: Int)

    /** Where the open chat was started from. */
    fun setCurrentFromType(fromType: MessageResourceType)

    fun sendMessage(targetId: String?, text: String)

    fun sendMessage(targetId: String?, text: String, fromType: MessageResourceType)

    /** Sends the images at these paths to targetId. */
    fun startSendImage(paths: List<String>, targetId: String)

    fun getHistoryMessages(targetId: String, count: Int)

    fun getUnReadList(callback: IBaseCallback<List<Conversation>>)

    /** The next chat with unread messages after targetId, or null. */
    fun getNextUnReadTargetId(targetId: String): String?

    fun sessionSetTop(targetId: String, isTop: Boolean, needCreate: Boolean)

    fun removeConversation(targetId: String, type: Int)

    fun deleteMessages(targetId: String)

    fun removeRoom(targetId: String, callback: IBaseCallback<Boolean>)

    fun clearRemoteHistoryMessages(targetId: String, callback: IBaseCallback<Boolean>)

    fun deleteHarassmentList(callback: IBaseCallback<Boolean>)

    fun insertChatReminderMessages(targetId: String, sex: Int)

    fun insertServiceAutoReplyMessage()

    fun insertAuthenticationMessages(targetId: String)

    fun insertNullAuthenticationMessages(targetId: String)

    fun setOnIntimacyChangeListener(listener: OnIntimacyChangeListener)

    fun clearOnIntimacyChangeListener()

    fun setOnIMServiceSendMessageListener(listener: OnIMServiceSendMessageListener)

    fun clearOnIMServiceSendMessageListener()
}
