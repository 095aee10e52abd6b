/*
 * Drives the app through the test backend to a private chat, then makes partner messages of each
 * app-specific content kind arrive and reads the list item that draws each one. setUp pauses the
 * shadow choreographer, starts a backend and saves a login. openChat records the partner, so
 * tearDown can clear that conversation before it restores the choreographer and stops the server.
 * receive delivers one message and waits until the adapter's last entry is that message and has a
 * laid-out view holder. shownTexts flattens that item into visible strings for the assertions,
 * while the tap test watches two LiveEventBus keys and removes its observer in a finally block.
 */
package com.pridedex.lili.im.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.lili.TestBackend
import com.pridedex.lili.im.ChatReminderMessage
import com.pridedex.lili.im.EmptyLayoutNotify
import com.pridedex.lili.im.FreeMsgRequest
import com.pridedex.lili.im.GiftCustomMessage
import com.pridedex.lili.im.GiftPlayNotify
import com.pridedex.lili.im.GreetingCustomMessage
import com.pridedex.lili.im.NameAuthenticationNotify
import com.pridedex.lili.im.RemindMessage
import com.pridedex.lili.im.ServiceEvaluateMsgRequest
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.previewlibrary.GPreviewActivity
import com.wcn.yinian.R
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.utils.RongUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import j1.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer
import java.io.File

/** The app's own message kinds, arriving in the chat opened from the app's start, as their providers draw them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class MessageProvidersTest {
    /**
     * Each test starts a fresh backend in setUp and stops it in tearDown.
     */
    private lateinit var server: BackendServer
    /**
     * Holds the choreographer's paused state from before the test, so tearDown hands the same
     * state back to later tests in the JVM.
     */
    private var choreographerWasPaused = false
    /**
     * Stays null until openChat runs, and tearDown then skips the message cleanup.
     */
    private var partnerId: String? = null

    @Before
    fun setUp() {
        // The chat's quick-reply row scrolls forever; frames then run only as the clock moves.
        choreographerWasPaused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        // The login is saved against this server instance, so it has to follow start; the phone
        // number picks the account the app signs in as.
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000002")
    }

    @After
    fun tearDown() {
        // The IM stand-in keeps messages for the JVM: later chat tests with this partner find the list as before.
        partnerId?.let { RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, it, null) }
        // Restored only after the IM cleanup, and before the server goes away.
        ShadowChoreographer.setPaused(choreographerWasPaused)
        server.stop()
    }

    /** Splash -> main -> greets the first recommended user; the chat the app opens then. */
    private fun openChat(): ConversationActivity = TestBackend.openChat().also { partnerId = it.targetId }

    /** A message of the partner's arrives (as decoded from the wire); the list item that then shows it. */
    private fun receive(chat: ConversationActivity, content: MessageContent): View {
        // The returned message carries the id it was given, which is then used to tell this item
        // apart from any earlier one in the list.
        val message = RongIMClient.getInstance()
            .deliverMessage(Message.obtain(chat.targetId, Conversation.ConversationType.PRIVATE, content))
        // The chat's fragment must already hold its view here; requireView throws otherwise.
        val list = chat.customCustomConversationFragment!!.requireView()
            .findViewById<RecyclerView>(RongUtils.viewId(chat, "rc_message_list"))
        val adapter = list.adapter as MessageListAdapter
        var item: View? = null
        // Both halves must hold. The adapter's last entry has to be this message, not a previous
        // one, and a view holder has to exist at that position. The also block stores the item
        // view only when the holder is found.
        TestBackend.idleUntil {
            adapter.data.lastOrNull()?.message?.messageId == message.messageId &&
                list.findViewHolderForAdapterPosition(adapter.itemCount - 1)?.also { item = it.itemView } != null
        }
        // item was assigned by the same check that ended the wait, so it refers to this message's
        // row.
        return item!!
    }

    /** The texts shown in the view, in layout order. */
    private fun shownTexts(view: View): List<String> = when {
        // Hidden views and everything beneath them are skipped, so the GONE parts of a layout
        // never reach the assertions.
        !view.isShown -> emptyList()
        // A TextView is tested before ViewGroup, so text-bearing subclasses count as text; the
        // walk is depth-first in child order.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachKindOfMessageIsDrawnByItsProvider() {
        val chat = openChat()
        // Each message is built by its class's ByteArray constructor from the JSON bytes, in the
        // same way a received payload is decoded.
        fun texts(json: String, decode: (ByteArray) -> MessageContent) = shownTexts(receive(chat, decode(json.toByteArray())))

        // containsAll only checks for the expected lines, because an item can show other texts as
        // well. The gift_name "玫瑰" and count 3 are expected to appear together as "玫瑰x3".
        assertTrue(texts("""{"type":2,"giftId":"g1","gift_name":"玫瑰","gift_img":"","count":3}""", ::GiftCustomMessage)
            .containsAll(listOf("收到礼物", "玫瑰x3")))
        // Here the name comes from the nested gift object and the multiplier from total, so 跑车
        // with total 2 gives "跑车x2".
        assertTrue(texts("""{"type":1,"gift":{"gift_name":"跑车"},"total":2}""", ::GiftPlayNotify)
            .containsAll(listOf("送出礼物", "跑车x2")))
        assertTrue(texts("""{"text":"你好，交个朋友吧"}""", ::GreetingCustomMessage).contains("你好，交个朋友吧"))
        // With sex 2 the reminder is expected to use the line with 她.
        assertTrue(texts("""{"sex":2}""", ::ChatReminderMessage).contains("听听她的声音"))
        assertTrue(texts("""{"text":"对方已开启消息免打扰"}""", ::RemindMessage).contains("对方已开启消息免打扰"))
        assertTrue(texts("{}", ::NameAuthenticationNotify).contains("对方已通过本人头像认证"))
        assertTrue(texts("{}", ::EmptyLayoutNotify).contains("打个招呼吧"))
        // The question from extra and the two option labels are expected to be the last three
        // visible texts of the card.
        assertEquals(listOf("请问您的问题解决了吗？", "是", "否"),
            texts("""{"extra":"请问您的问题解决了吗？"}""", ::ServiceEvaluateMsgRequest).takeLast(3))
        // A free-message request stays in the list but takes no room.
        val free = receive(chat, FreeMsgRequest("{}".toByteArray()))
        // receive still found a view holder, so the request holds a row in the list even though
        // that row is GONE.
        assertEquals(View.GONE, free.visibility)
    }

    @Test
    fun tapsOnGiftReminderGreetingPictureAndEvaluation() {
        val chat = openChat()
        val posted = mutableListOf<Any?>()
        // A single observer serves both keys, so posted keeps the events of both in arrival order.
        val observer = Observer<Any?> { posted.add(it) }
        LiveEventBus.get("key_chat_gift_more").observeForever(observer)
        LiveEventBus.get("key_conversation_voice_call").observeForever(observer)
        try {
            // Lets pending work run before clearing, so that events posted while the chat opened
            // are not counted.
            TestBackend.idleUntil { true }
            posted.clear()
            val gift = receive(chat, GiftCustomMessage(
                """{"type":2,"giftId":"g1","gift_name":"玫瑰","gift_img":"","count":3,"diamondCount":10,"giftAe":"rose.svga"}""".toByteArray()))
            TestBackend.waitPastTapGuard()
            gift.findViewById<View>(R.id.iv_icon).performClick()
            TestBackend.idleUntil { posted.isNotEmpty() }
            // The entity is filled from type 2, giftId, gift_name, gift_img, diamondCount 10 and
            // giftAe; count 3 is not part of it.
            assertEquals(listOf(ChatGiftEntity(2, "g1", "玫瑰", "", 10, "rose.svga")), posted)

            val reminder = receive(chat, ChatReminderMessage("""{"sex":1}""".toByteArray()))
            TestBackend.waitPastTapGuard()
            reminder.findViewById<View>(R.id.ll_voice).performClick()
            TestBackend.idleUntil { posted.size == 2 }
            // The second event comes from the voice-call key, and its payload is expected to be
            // true.
            assertEquals(true, posted[1])
        } finally {
            // The bus outlives the test, so both observers are removed even when an assertion
            // fails.
            LiveEventBus.get("key_chat_gift_more").removeObserver(observer)
            LiveEventBus.get("key_conversation_voice_call").removeObserver(observer)
        }

        // The greeting's picture opens the full-screen preview of it.
        val picture = File.createTempFile("greeting", ".png").toURI().toString()
        val greeting = receive(chat, GreetingCustomMessage("""{"text":"看看我","imageUrl":"$picture"}""".toByteArray()))
        greeting.findViewById<View>(R.id.iv_greeting_image).performClick()
        // nextStartedActivity returns the recorded intent and consumes it.
        assertEquals(GPreviewActivity::class.java.name, shadowOf(chat).nextStartedActivity.component?.className)

        // Yes and no exclude each other: the first picked stays.
        val card = receive(chat, ServiceEvaluateMsgRequest("""{"extra":"满意本次服务吗？"}""".toByteArray()))
        card.findViewById<View>(R.id.ll_yes).performClick()
        // The tap on no comes second and is expected to change nothing.
        card.findViewById<View>(R.id.ll_no).performClick()
        assertTrue(card.findViewById<View>(R.id.iv_yes).isSelected)
        assertFalse(card.findViewById<View>(R.id.iv_no).isSelected)
    }
}
