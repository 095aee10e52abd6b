/*
 * Sets up the process in two stages. onCreate records the application as instance, starts the
 * server setting and resets the network and component helpers. initOtherSdk runs later and does
 * its work at most once: it starts the IM kit, registers the app's custom message kinds, swaps in
 * the app's data processor and row providers, runs dependency injection and hooks taps on
 * conversation rows and messages. Row taps open a chat through imService, while long presses are
 * posted as events on LiveEventBus keys. One video proxy is shared by the whole app and built the
 * first time it is asked for.
 */
package com.pridedex.lili

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.foundation.base.api.Network
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.im.ChatReminderMessage
import com.pridedex.lili.im.EmptyLayoutNotify
import com.pridedex.lili.im.FreeMsgRequest
import com.pridedex.lili.im.GiftCustomMessage
import com.pridedex.lili.im.GiftPlayNotify
import com.pridedex.lili.im.GreetingCustomMessage
import com.pridedex.lili.im.NameAuthenticationNotify
import com.pridedex.lili.im.PrivateConversationProcessor
import com.pridedex.lili.im.RechargeRewardDiamondNotify
import com.pridedex.lili.im.RechargeRewardFreeMsgCardNotify
import com.pridedex.lili.im.RechargeRewardFreeVideoCardNotify
import com.pridedex.lili.im.RegisterRewardDiamondNotify
import com.pridedex.lili.im.RegisterRewardFreeMsgCardNotify
import com.pridedex.lili.im.RegisterRewardFreeVideoCardNotify
import com.pridedex.lili.im.RemindMessage
import com.pridedex.lili.im.ServiceAutoReplyMsgRequest
import com.pridedex.lili.im.ServiceEvaluateMsgRequest
import com.pridedex.lili.im.ViolationNotify
import com.pridedex.lili.im.VirtualMessageNotify
import com.pridedex.lili.im.WeakRelationshipReminder
import com.pridedex.lili.im.provider.ChatReminderProvider
import com.pridedex.lili.im.provider.CustomGiftProvider
import com.pridedex.lili.im.provider.CustomGreetingProvider
import com.pridedex.lili.im.provider.CustomImageMessageItemProvider
import com.pridedex.lili.im.provider.CustomMessageRemindProvider
import com.pridedex.lili.im.provider.CustomPrivateConversationProvider
import com.pridedex.lili.im.provider.CustomTextMessageItemProvider
import com.pridedex.lili.im.provider.EmptyLayoutProvider
import com.pridedex.lili.im.provider.FreeMsgProvider
import com.pridedex.lili.im.provider.GiftNotificationProvider
import com.pridedex.lili.im.provider.NameAuthProvider
import com.pridedex.lili.im.provider.ServiceEvaluateMsgProvider
import com.pridedex.lili.im.provider.ServiceAutoReplyMsgProvider
import com.pridedex.lili.prefers.ClientPrefsManager
import android.view.View
import com.pridedex.interfaces.entities.ConversationEntity
import com.pridedex.interfaces.support.IImSupport
import io.rong.imkit.IMCenter
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Message
import j1.LiveEventBus
import javax.inject.Inject
import io.rong.imkit.config.RongConfigCenter
import io.rong.imlib.RongIMClient

/**
 * The application: reads the server setting at start, and sets up the outside SDKs once the user
 * has agreed to the privacy policy (initOtherSdk).
 */
class MyApp : BaseApplication() {

    /**
     * Read only inside the row-click handler, at tap time. Because it is lateinit, reading it
     * before it has been set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var imService: IImSupport

    /** True once initOtherSdk has run in this process. */
    var otherSdkInitialized = false
        /**
         * Only this class can set the flag, so outside code can check the guard but cannot reset
         * it.
         */
        private set

    /**
     * Runs once per process. After this, MyApp.instance is set; reading it before onCreate throws,
     * because it is lateinit.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        TheConstants.AppServer.init(this)
        Network.reset()
        ComponentUtils.reset()
    }

    /**
     * The flag is set before any SDK call, so any later call returns at once. Nothing below is
     * registered or swapped twice within one app instance.
     */
    fun initOtherSdk() {
        if (otherSdkInitialized) return
        otherSdkInitialized = true
        // The kit is started here, before any message type, provider or listener is registered
        // with it.
        IMCenter.init(this, IM_APP_KEY, false)
        // These calls register the app's 19 custom message classes with the client, one call per
        // class.
        RongIMClient.registerMessageType(ViolationNotify::class.java)
        RongIMClient.registerMessageType(VirtualMessageNotify::class.java)
        RongIMClient.registerMessageType(WeakRelationshipReminder::class.java)
        RongIMClient.registerMessageType(RegisterRewardDiamondNotify::class.java)
        RongIMClient.registerMessageType(RegisterRewardFreeMsgCardNotify::class.java)
        RongIMClient.registerMessageType(RegisterRewardFreeVideoCardNotify::class.java)
        RongIMClient.registerMessageType(RechargeRewardDiamondNotify::class.java)
        RongIMClient.registerMessageType(RechargeRewardFreeMsgCardNotify::class.java)
        RongIMClient.registerMessageType(RechargeRewardFreeVideoCardNotify::class.java)
        RongIMClient.registerMessageType(ChatReminderMessage::class.java)
        RongIMClient.registerMessageType(GiftCustomMessage::class.java)
        RongIMClient.registerMessageType(GiftPlayNotify::class.java)
        RongIMClient.registerMessageType(GreetingCustomMessage::class.java)
        RongIMClient.registerMessageType(RemindMessage::class.java)
        RongIMClient.registerMessageType(NameAuthenticationNotify::class.java)
        RongIMClient.registerMessageType(EmptyLayoutNotify::class.java)
        RongIMClient.registerMessageType(FreeMsgRequest::class.java)
        RongIMClient.registerMessageType(ServiceEvaluateMsgRequest::class.java)
        RongIMClient.registerMessageType(ServiceAutoReplyMsgRequest::class.java)
        RongConfigCenter.conversationListConfig().setDataProcessor(PrivateConversationProcessor())
        // The kit keeps its providers for the process; a new app instance puts its own in their place.
        RongConfigCenter.conversationListConfig().replaceConversationProvider(
            CustomPrivateConversationProvider::class.java, CustomPrivateConversationProvider(true)
        )
        // The text and image providers are given the sex read from ClientPrefsManager at this
        // moment. Since this code runs only once, a later change in the prefs does not reach these
        // providers.
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            CustomTextMessageItemProvider::class.java, CustomTextMessageItemProvider(ClientPrefsManager.sex)
        )
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            CustomImageMessageItemProvider::class.java, CustomImageMessageItemProvider(ClientPrefsManager.sex)
        )
        // Each replaceMessageProvider call is keyed by the provider's own class, so this instance
        // takes the slot of that class.
        val conversationConfig = RongConfigCenter.conversationConfig()
        conversationConfig.replaceMessageProvider(ChatReminderProvider::class.java, ChatReminderProvider())
        conversationConfig.replaceMessageProvider(CustomGiftProvider::class.java, CustomGiftProvider())
        conversationConfig.replaceMessageProvider(GiftNotificationProvider::class.java, GiftNotificationProvider())
        conversationConfig.replaceMessageProvider(CustomGreetingProvider::class.java, CustomGreetingProvider())
        conversationConfig.replaceMessageProvider(CustomMessageRemindProvider::class.java, CustomMessageRemindProvider())
        conversationConfig.replaceMessageProvider(NameAuthProvider::class.java, NameAuthProvider())
        conversationConfig.replaceMessageProvider(EmptyLayoutProvider::class.java, EmptyLayoutProvider())
        conversationConfig.replaceMessageProvider(FreeMsgProvider::class.java, FreeMsgProvider())
        conversationConfig.replaceMessageProvider(ServiceEvaluateMsgProvider::class.java, ServiceEvaluateMsgProvider())
        conversationConfig.replaceMessageProvider(ServiceAutoReplyMsgProvider::class.java, ServiceAutoReplyMsgProvider())
        // A tapped row opens its chat; long presses go to the popups listening on the bus (PopSupportImpl).
        ComponentUtils.inject(this)
        // Both handlers return true, which tells the kit the press was handled, so the kit's own
        // default action for the row does not run.
        RongConfigCenter.conversationListConfig().setBehaviorListener(object : ConversationListBehaviorListener {
            override fun onConversationClick(context: Context, view: View?, conversation: BaseUiConversation): Boolean {
                imService.startConversation(context, conversation.mCore.targetId)
                return true
            }

            override fun onConversationLongClick(context: Context, view: View?, conversation: BaseUiConversation): Boolean {
                // The entity carries the conversation's target id and its pinned state as a
                // number. For example, a pinned chat posts (targetId, 1) and an unpinned one posts
                // (targetId, 0).
                LiveEventBus.get("key_conversation_list_long_click_popup")
                    .post(ConversationEntity(conversation.mCore.targetId, if (conversation.mCore.isTop) 1 else 0))
                return true
            }
        })
        conversationConfig.setConversationClickListener(object : ConversationClickListener {
            // Returning false leaves a plain tap on a message to the kit's own handling. Only long
            // presses are taken over, and they post the Message object itself on the bus.
            override fun onMessageClick(context: Context, view: View, message: Message) = false

            override fun onMessageLongClick(context: Context, view: View, message: Message): Boolean {
                LiveEventBus.get("key_conversation_long_click_popup").post(message)
                return true
            }
        })
    }

    fun initFaceunity() {
        markFaceInitialized()
    }

    companion object {
        private const val IM_APP_KEY = "pridedex-im"

        @JvmStatic
        lateinit var instance: MyApp
            private set

        /**
         * Built by lazy on the first getVideoProxy call, using Kotlin's default synchronized mode.
         * Every later call returns that same server.
         */
        private val videoProxy by lazy { HttpProxyCacheServer() }

        /** The proxy that videos play through (one for the app). */
        @JvmStatic
        fun getVideoProxy(context: Context): HttpProxyCacheServer = videoProxy
    }
}
