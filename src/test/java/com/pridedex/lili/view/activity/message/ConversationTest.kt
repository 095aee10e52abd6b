package com.pridedex.lili.view.activity.message

import android.content.Intent
import android.widget.EditText
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.SplashActivity
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.home.HomeRecommendFragment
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The private chat, opened from the app's start with a saved login through the recommend list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ConversationTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash -> main -> greets the first recommended user; the chat the app opens then. */
    private var partnerName = ""

    private fun openChat(): ConversationActivity {
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        TestBackend.idleUntil { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        TestBackend.idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rec = home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment
        val rv: RecyclerView = rec.binding.rvSuggest
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        partnerName = row.findViewById<TextView>(R.id.tv_name).text.toString()
        row.findViewById<View>(R.id.round_greet).performClick()
        var next: Intent? = null
        TestBackend.idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(ConversationActivity::class.java.name, next!!.component?.className)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, next).setup().get()
        TestBackend.idleUntil { chat.customCustomConversationFragment?.view != null }
        return chat
    }

    @Test
    fun greetingOpensTheChatWithTheRecommendedUser() {
        val chat = openChat()
        val card = chat.customCustomConversationFragment!!.requireView()
        // The partner's card heads the messages, with the name the recommend list showed.
        TestBackend.idleUntil { card.findViewById<TextView?>(R.id.tv_nickname)?.text == partnerName }
    }

    /** The texts the chat's message list shows, oldest first. */
    private fun messageTexts(chat: ConversationActivity): List<String> {
        val list = chat.customCustomConversationFragment!!.requireView()
            .findViewById<RecyclerView>(RongUtils.viewId(chat, "rc_message_list"))
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(RongUtils.viewId(chat, "rc_text"))?.text?.toString() }
    }

    /** The texts stored in the IM stand-in for the chat, oldest first. */
    private fun storedTexts(chat: ConversationActivity): List<String> {
        var stored = emptyList<String>()
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, chat.targetId, -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>) {
                    stored = t.reversed().mapNotNull { (it.content as? TextMessage)?.content }
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
        return stored
    }

    @Test
    fun aTypedTextIsSentAndShown() {
        val chat = openChat()
        val view = chat.customCustomConversationFragment!!.requireView()
        view.findViewById<EditText>(R.id.edit_btn).setText("你好呀")
        view.findViewById<View>(R.id.input_panel_send_btn).performClick()
        TestBackend.idleUntil { messageTexts(chat).contains("你好呀") }

        assertEquals("你好呀", storedTexts(chat).last())
    }
}
