package com.pridedex.lili.support

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.foundation.base.api.WebApi
import com.foundation.base.utils.AppUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.OnlineRemindEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.User
import com.pridedex.interfaces.entities.ViolationEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.support.OnIMServiceSendMessageListener
import com.pridedex.interfaces.support.OnIntimacyChangeListener
import com.pridedex.lili.guide.OnboardingGuide
import com.pridedex.lili.im.ChatReminderMessage
import com.pridedex.lili.im.EmptyLayoutNotify
import com.pridedex.lili.im.NameAuthenticationNotify
import com.pridedex.lili.im.RechargeRewardDiamondNotify
import com.pridedex.lili.im.RechargeRewardFreeMsgCardNotify
import com.pridedex.lili.im.RechargeRewardFreeVideoCardNotify
import com.pridedex.lili.im.RegisterRewardDiamondNotify
import com.pridedex.lili.im.RegisterRewardFreeMsgCardNotify
import com.pridedex.lili.im.RegisterRewardFreeVideoCardNotify
import com.pridedex.lili.im.ServiceAutoReplyMsgRequest
import com.pridedex.lili.im.ViolationNotify
import com.pridedex.lili.utils.BackgroundPermissionGuide
import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imkit.event.actionevent.ClearEvent
import io.rong.imkit.event.actionevent.DeleteEvent
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.event.actionevent.RecallEvent
import io.rong.imkit.event.actionevent.RefreshEvent
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.event.actionevent.SendMediaEvent
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import j1.LiveEventBus
import org.apache.log4j.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Instant messaging over RongIMClient: connecting (the IM token is the user's id), opening the
 * chat screen, sending text and images, the private conversations (unread, pinned, removed,
 * emptied), and the audio/video call checks before RongCallKit starts a call.
 */
class IMSupportImpl : IImSupport {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var routerService: IRouterManager
    @Inject lateinit var appConfigService: IAppConfigSupport

    /** The time format of the video-call event. */
    val sdfDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /** isFree of the latest video call started. */
    var isEvaluate = false

    /**
     * Whether a call is connected now, and its media ("VIDEO" or another). Nothing tracks call
     * sessions here: the CallKit stand-in connects no call.
     */
    val isCallConnected = false
    val callType: String? = null

    /** Set once the IM client is connected. */
    @Volatile private var ready = false
    private var currentFromType = MessageResourceType.TYPE_FROM_CHAT
    /** The chat last opened through startConversation; its screen owns the intimacy listener. */
    private var openTargetId: String? = null
    private var intimacyListener: OnIntimacyChangeListener? = null
    private var sendMessageListener: OnIMServiceSendMessageListener? = null

    override fun initIMService(token: String, user: User) {
        connect(token, user) { connected -> logger.info("initIMService ${user.id}: connected=$connected") }
    }

    override fun connectTemporary(token: String, user: User, callback: (Boolean) -> Unit) {
        connect(token, user, callback)
    }

    /**
     * Hands each message received on: a notice the popup hub (PopSupportImpl) shows goes to its bus
     * key (a violation as the video-check entity of the same fields), and the background-permission
     * prompt hears of it.
     */
    private val received = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            val content = message.content
            NOTICE_KEYS[content.javaClass]?.let { key ->
                LiveEventBus.get(key).post(
                    if (content !is ViolationNotify) content
                    else GsonUtils.fromJson(String(content.encode(), Charsets.UTF_8), ViolationEntity::class.java)
                )
            }
            BackgroundPermissionGuide.onMessageReceived(loginService.isTCMode) { routerService.routeToPath(it, "ui/set/background_run") }
            return false
        }
    }

    /**
     * Connects as user; on success the service is ready, hears of the texts sent and the messages
     * received (in place of an earlier service's listener), and key_im_connected is posted.
     */
    private fun connect(token: String, user: User, done: (Boolean) -> Unit) {
        RongIMClient.getInstance().connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
                if (userId != user.id) Log.w(TAG, "IM token names $userId, not user ${user.id}")
                ready = true
                IMCenter.getInstance().addMessageEventListener(TextSent)
                IMCenter.getInstance().removeOnReceiveMessageListener(receiver)
                receiver = received
                IMCenter.getInstance().addOnReceiveMessageListener(received)
                LiveEventBus.get("key_im_connected").post(true)
                done(true)
            }

            override fun onError(e: RongIMClient.ErrorCode) {
                Log.w(TAG, "IM connect failed: $e")
                done(false)
            }
        })
    }

    /**
     * Keeps the system user's id, name and avatar from the saved settings (what the app's
     * lookups read), then from fresh settings.
     */
    override fun updateSystemUser() {
        saveSystemUser(appConfigService.getSettingFromLocal())
        appConfigService.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse?) {
                saveSystemUser(data)
            }

            override fun onFailed(msg: String?) {
                Log.w(TAG, "updateSystemUser: $msg")
            }
        })
    }

    private fun saveSystemUser(settings: SettingsResponse?) {
        val systemUser = settings?.systemUser ?: return
        SPStaticUtils.put("system_user_id", systemUser.id)
        SPStaticUtils.put("system_user_name", systemUser.name)
        SPStaticUtils.put("system_user_avatar", systemUser.avatar)
    }

    override fun startConversation(context: Context, targetId: String?) {
        openConversation(context, targetId) {}
    }

    override fun startConversation(context: Context, targetId: String?, fromType: MessageResourceType) {
        openConversation(context, targetId) { it.putExtra("fromType", fromType) }
    }

    override fun startConversation(context: Context, targetId: String?, actionType: Int) {
        openConversation(context, targetId) { it.putExtra("actionType", actionType) }
    }

    /**
     * Starts the chat screen by class name with the extras it reads ("clientId", "fromType",
     * "actionType") and the ones the conversation fragment reads ("targetId", "ConversationType").
     */
    private fun openConversation(context: Context, targetId: String?, extras: (Intent) -> Unit) {
        if (targetId.isNullOrEmpty()) {
            Log.w(TAG, "startConversation without a target")
            return
        }
        try {
            Class.forName(CONVERSATION_ACTIVITY, false, javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            Log.w(TAG, "no chat screen ($CONVERSATION_ACTIVITY) to open the chat with $targetId")
            return
        }
        val intent = Intent()
            .setComponent(ComponentName(context.packageName, CONVERSATION_ACTIVITY))
            .putExtra("clientId", targetId)
            .putExtra("targetId", targetId)
            .putExtra("ConversationType", Conversation.ConversationType.PRIVATE.name.lowercase(Locale.ROOT))
        extras(intent)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        openTargetId = targetId
        context.startActivity(intent)
    }

    override fun setCurrentFromType(fromType: MessageResourceType) {
        currentFromType = fromType
    }

    override fun sendMessage(targetId: String?, text: String) {
        sendMessage(targetId, text, currentFromType)
    }

    /** fromType is only logged: the stand-in's TextMessage has no field to carry it. */
    override fun sendMessage(targetId: String?, text: String, fromType: MessageResourceType) {
        if (targetId.isNullOrEmpty() || text.isBlank()) {
            Log.w(TAG, "sendMessage needs a target and a text")
            return
        }
        if (!ready) Log.w(TAG, "sendMessage before the IM service is connected")
        logger.info("sendMessage to $targetId from $fromType")
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text))
        RongIMClient.getInstance().sendMessage(message, null, null, IMSupportImplSendMessageCallback())
        onSent(targetId)
    }

    /** Sends each image file that exists as an ImageMessage. */
    override fun startSendImage(paths: List<String>, targetId: String) {
        var sent = 0
        for (path in paths) {
            val file = File(path)
            if (!file.isFile) {
                Log.w(TAG, "startSendImage: no file $path")
                continue
            }
            val uri = Uri.fromFile(file)
            val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, ImageMessage.obtain(uri, uri))
            RongIMClient.getInstance().sendImageMessage(message, null, null, SendImageCallback)
            sent++
        }
        if (sent > 0) onSent(targetId)
    }

    /**
     * Tells the send listener, and for the open chat posts its intimacy (key_find_intimacy_status,
     * read by the conversation list).
     */
    private fun onSent(targetId: String) {
        sendMessageListener?.onSendMessage()
        val listener = intimacyListener
        if (listener != null && targetId == openTargetId) {
            LiveEventBus.get("key_find_intimacy_status")
                .post(OnlineRemindEntity(targetId, 0, listener.getIntimacyChange()))
        }
    }

    /** Reads the latest count messages of the chat (nothing is handed on). */
    override fun getHistoryMessages(targetId: String, count: Int) {
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.PRIVATE, targetId, -1, count,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) {
                    logger.info("history of $targetId: ${t?.size ?: 0} messages")
                }

                override fun onError(e: RongIMClient.ErrorCode?) {
                    Log.w(TAG, "history of $targetId failed: $e")
                }
            })
    }

    /** The private conversations with unread messages, in list order. */
    override fun getUnReadList(callback: IBaseCallback<List<Conversation>>) {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                callback.onSuccess(t.orEmpty().filter { it.unreadMessageCount > 0 })
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                callback.onFailed(e?.name)
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    /** The first chat with unread messages after targetId in list order, wrapping round. */
    override fun getNextUnReadTargetId(targetId: String): String? {
        var all: List<Conversation> = emptyList()
        // The stand-in answers at once.
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                all = t.orEmpty()
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                Log.w(TAG, "conversation list failed: $e")
            }
        }, Conversation.ConversationType.PRIVATE)
        val at = all.indexOfFirst { it.targetId == targetId }
        val ordered = if (at < 0) all else all.subList(at + 1, all.size) + all.subList(0, at)
        return ordered.firstOrNull { it.unreadMessageCount > 0 }?.targetId
    }

    override fun sessionSetTop(targetId: String, isTop: Boolean, needCreate: Boolean) {
        RongIMClient.getInstance().setConversationToTop(
            Conversation.ConversationType.PRIVATE, targetId, isTop, needCreate,
            logged("sessionSetTop $targetId $isTop") { refreshList() })
    }

    /** type: every caller passes 0; the private conversation is removed whatever it is. */
    override fun removeConversation(targetId: String, type: Int) {
        RongIMClient.getInstance().removeConversation(
            Conversation.ConversationType.PRIVATE, targetId,
            logged("removeConversation $targetId") { refreshList() })
    }

    override fun deleteMessages(targetId: String) {
        RongIMClient.getInstance().deleteMessages(
            Conversation.ConversationType.PRIVATE, targetId,
            logged("deleteMessages $targetId") { messagesGone(targetId) })
    }

    /** Takes the conversation off the list; false when there was none. */
    override fun removeRoom(targetId: String, callback: IBaseCallback<Boolean>) {
        RongIMClient.getInstance().removeConversation(
            Conversation.ConversationType.PRIVATE, targetId,
            logged("removeRoom $targetId", { callback.onFailed(it) }) { removed ->
                refreshList()
                callback.onSuccess(removed)
            })
    }

    /** The stand-in's one store is also the server's history, so its messages are deleted. */
    override fun clearRemoteHistoryMessages(targetId: String, callback: IBaseCallback<Boolean>) {
        RongIMClient.getInstance().deleteMessages(
            Conversation.ConversationType.PRIVATE, targetId,
            logged("clearRemoteHistoryMessages $targetId", { callback.onFailed(it) }) { done ->
                messagesGone(targetId)
                callback.onSuccess(done)
            })
    }

    /**
     * Which peers count as harassing is the server's to say, and neither the server stand-in nor
     * the IM stand-in marks any: there is nothing to delete, and that is reported as done.
     */
    override fun deleteHarassmentList(callback: IBaseCallback<Boolean>) {
        logger.info("deleteHarassmentList: no harassing conversations marked")
        callback.onSuccess(true)
    }

    override fun insertChatReminderMessages(targetId: String, sex: Int) {
        insertNotice(targetId, ChatReminderMessage.obtain(sex))
    }

    /** The welcome and auto-reply of the system user's (service) chat. */
    override fun insertServiceAutoReplyMessage() {
        insertNotice(AppUtils.getSystemUserId(), ServiceAutoReplyMsgRequest.obtain(SERVICE_WELCOME))
    }

    override fun insertAuthenticationMessages(targetId: String) {
        insertNotice(targetId, NameAuthenticationNotify.obtain())
    }

    override fun insertNullAuthenticationMessages(targetId: String) {
        insertNotice(targetId, EmptyLayoutNotify.obtain())
    }

    /** Puts a local notice in the chat with targetId, as from the partner and already read. */
    private fun insertNotice(targetId: String, content: MessageContent) {
        IMCenter.getInstance().insertIncomingMessage(
            Conversation.ConversationType.PRIVATE, targetId, targetId, Message.ReceivedStatus(1), content,
            System.currentTimeMillis(),
            object : RongIMClient.ResultCallback<Message>() {
                override fun onSuccess(t: Message?) {}

                override fun onError(e: RongIMClient.ErrorCode?) {
                    Log.w(TAG, "notice not inserted in $targetId: $e")
                }
            })
    }

    override fun setOnIntimacyChangeListener(listener: OnIntimacyChangeListener) {
        intimacyListener = listener
    }

    override fun clearOnIntimacyChangeListener() {
        intimacyListener = null
    }

    override fun setOnIMServiceSendMessageListener(listener: OnIMServiceSendMessageListener) {
        sendMessageListener = listener
    }

    override fun clearOnIMServiceSendMessageListener() {
        sendMessageListener = null
    }

    /** Asks the server before an audio call; RongCallKit starts it only when allowed. */
    fun startSingleAudioCall(context: Context, targetId: String) {
        webApi.getCallPermission(loginService.token, targetId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                IMSupportImplStartSingleAudioCallObserver(
                    context, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO
                )
            )
    }

    /**
     * Checks the peer's state, then the call permission; the call starts only when both allow
     * it. isFree: the call costs the caller nothing.
     */
    fun startSingleVideoCall(context: Context, targetId: String, isRandomChat: Boolean, isFree: Boolean) {
        webApi.checkCallBefore(loginService.token, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                IMSupportImplStartSingleVideoCallObserver(
                    this, targetId, isRandomChat, context,
                    RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, isFree
                )
            )
    }

    private fun refreshList() {
        LiveEventBus.get("refresh_list").post(true)
    }

    /** The open chat reloads (it ignores delete events) and the list reads again. */
    private fun messagesGone(targetId: String) {
        LiveEventBus.get("key_reload_chat_messages").post(targetId)
        refreshList()
    }

    /** A callback that logs a failure and hands it to onFailed, and hands a success to onDone. */
    private fun logged(what: String, onFailed: (String?) -> Unit = {}, onDone: (Boolean) -> Unit) =
        object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                onDone(t == true)
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                Log.w(TAG, "$what failed: $e")
                onFailed(e?.name)
            }
        }

    /** Each text the user sends, from the chat's input box or through sendMessage, goes to the onboarding guide. */
    private object TextSent : MessageEventListener {
        override fun onSendMessage(event: SendEvent?) {
            val message = event?.message ?: return
            if (event.event == SendEvent.SUCCESS && message.content is TextMessage) OnboardingGuide.notifyTextSent(message.targetId)
        }

        override fun onSendMediaMessage(event: SendMediaEvent?) {}
        override fun onDeleteMessage(event: DeleteEvent?) {}
        override fun onInsertMessage(event: InsertEvent?) {}
        override fun onClearMessages(event: ClearEvent?) {}
        override fun onRefreshEvent(event: RefreshEvent?) {}
        override fun onDownloadMessage(event: DownloadEvent?) {}
        override fun onRecallEvent(event: RecallEvent?) {}
    }

    private object SendImageCallback : RongIMClient.SendImageMessageCallback() {
        override fun onAttached(message: Message) {}

        override fun onError(message: Message, code: RongIMClient.ErrorCode) {
            logger.info("image not sent: ${code.value}/${code.name} $message")
        }

        override fun onSuccess(message: Message) {
            logger.info("image sent: $message")
        }

        override fun onProgress(message: Message, progress: Int) {}
    }

    companion object {
        val logger: Logger = Logger.getLogger(IMSupportImpl::class.java)

        /** The receive listener of the service connected last. */
        private var receiver: RongIMClient.OnReceiveMessageWrapperListener? = null

        /** The notices the popup hub listens for, by message type: its bus key. */
        private val NOTICE_KEYS = mapOf(
            RegisterRewardDiamondNotify::class.java to "key_register_reward_diamond_notify",
            RechargeRewardDiamondNotify::class.java to "key_recharge_reward_diamond_notify",
            RegisterRewardFreeMsgCardNotify::class.java to "key_register_free_msg_card_notify",
            RechargeRewardFreeMsgCardNotify::class.java to "key_recharge_free_msg_card_notify",
            RegisterRewardFreeVideoCardNotify::class.java to "key_register_free_video_card_notify",
            RechargeRewardFreeVideoCardNotify::class.java to "key_recharge_free_video_card_notify",
            ViolationNotify::class.java to "key_video_check_tip_popup",
        )

        private const val TAG = "IMSupportImpl"

        private const val SERVICE_WELCOME = "您好，欢迎咨询！请问有什么可以帮您？"

        private const val CONVERSATION_ACTIVITY = "com.pridedex.lili.view.activity.message.ConversationActivity"
    }
}
