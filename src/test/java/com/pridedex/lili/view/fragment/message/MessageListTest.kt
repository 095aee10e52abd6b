/*
 * Drives the conversation list of the main screen under Robolectric, with a local backend started
 * before and stopped after each test. Each test opens the main screen through TestBackend and
 * finds the message tab by its visible label. It then waits with TestBackend.idleUntil for the
 * list, which loads asynchronously, to reach the expected state. Rows and menu items are matched
 * by their shown text through texts and find, not by id, and rows are looked up again after each
 * reload instead of being kept.
 */
package com.pridedex.lili.view.fragment.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.utils.BadgeHelper
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.wcn.yinian.R
import io.rong.imkit.utils.RongUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import server.BackendServer

/** The message tab of the main screen, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class MessageListTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // saveLogin is given the server just started, so it must run after start and before any
        // screen opens.
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
    }

    @After
    fun tearDown() {
        // Each test gets its own server, so it is stopped here before the next setUp starts
        // another.
        server.stop()
    }

    /**
     * Gathers the text of every shown TextView under v, depth first in child order. Hidden text
     * views and views of other kinds add nothing, so a row under a hidden parent yields an empty
     * list.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anIncomingMessageShowsInTheListWithItsUnreadCountOpensItsChatAndIsPinnedThenDeleted() {
        // A recommended user no other test chats with writes first.
        val sender = Network.webApi().requestStrangers(ClientPrefsManager.token, ClientPrefsManager.userId, 1, 3, false, false, null)
            .blockingFirst().data!!.list.last().id
        // The message reaches the IM client before the main screen opens, so the unread count read
        // at startup already includes it and the tab shows 1.
        RongIMClient.getInstance().deliverMessage(
            Message.obtain(sender, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗？"))
        )
        val main = TestBackend.openMain()
        val bar = main.findViewById<ViewGroup>(R.id.main_navigation_bar)
        // The tab is chosen by label, not position: the first bar child whose shown texts include
        // it. first throws if none does.
        val tab = (0 until bar.childCount).map { bar.getChildAt(it) }.first { texts(it).contains("消息") }
        assertEquals("1", tab.findViewById<TextView>(R.id.tv_main_nav_unread).text.toString())
        // One more arrives while the screen shows: the tab and the app icon count it.
        RongIMClient.getInstance().deliverMessage(Message.obtain(sender, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗？")))
        // This message arrives while the screen is up, so the badge updates asynchronously and the
        // wait runs until it reads 2 before the app icon count is checked.
        TestBackend.idleUntil { tab.findViewById<TextView>(R.id.tv_main_nav_unread).text.toString() == "2" }
        assertEquals(2, BadgeHelper.lastCount)

        tab.performClick()
        val list = main.findViewById<RecyclerView>(RongUtils.viewId(main, "rc_conversation_list"))
        // The wait ends only when one row shows both the message text and the unread count 2.
        TestBackend.idleUntil {
            (0 until list.childCount).map { texts(list.getChildAt(it)) }.any { it.contains("在吗？") && it.contains("2") }
        }
        // This is a lambda rather than a value because pinning and deleting rebind the list's
        // children. Each call searches the current children and returns null once the row is gone.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("在吗？") } }

        row()!!.performClick()
        // nextStartedActivity consumes the recorded intent, so the chat screen is checked through
        // its intent but never created.
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component?.className)
        assertEquals(sender, chat.getStringExtra("clientId"))

        // Long press: pin, then (the menu now offers to unpin) delete.
        row()!!.performLongClick()
        // The long-press menu appears asynchronously, and find matches only shown text under the
        // window's decor view.
        TestBackend.idleUntil { find(main.window.decorView, "置顶该聊天") != null }
        find(main.window.decorView, "置顶该聊天")!!.performClick()
        // A pinned row is drawn grey once the list reloads.
        TestBackend.idleUntil { (row()?.background as? ColorDrawable)?.color == Color.parseColor("#F0F0F0") }
        row()!!.performLongClick()
        // Waiting for the unpin label confirms the pin took effect before delete is picked from
        // the same menu.
        TestBackend.idleUntil { find(main.window.decorView, "取消置顶") != null }
        find(main.window.decorView, "删除该聊天")!!.performClick()
        TestBackend.idleUntil { row() == null }
    }

    @Test
    fun theServiceChatShowsItsWelcomeOnceAfterARestart() {
        val welcome = "您好，欢迎咨询！请问有什么可以帮您？"
        // These hold the screen and list from the second pass, used after the loop.
        lateinit var main: MainActivity
        lateinit var list: RecyclerView
        // The list adds the welcome when it finds none; a second start with the saved login finds it.
        repeat(2) {
            main = TestBackend.openMain()
            val bar = main.findViewById<ViewGroup>(R.id.main_navigation_bar)
            (0 until bar.childCount).map { bar.getChildAt(it) }.first { texts(it).contains("消息") }.performClick()
            list = main.findViewById(RongUtils.viewId(main, "rc_conversation_list"))
            // Moves the main looper's clock three seconds ahead, so work the list posted with a
            // delay runs before the wait for the welcome row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            TestBackend.idleUntil { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(welcome) } }
        }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(welcome) }.performClick()

        // The chat is actually created from the recorded intent so that its messages can be
        // counted. Exactly one welcome shows the second start did not add another.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestBackend.idleUntil { texts(chat.window.decorView).count { it == welcome } == 1 }
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly. It returns
     * that text view itself and returns null when nothing matches.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
