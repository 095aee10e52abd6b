/*
 * Robolectric tests of voice and video calls and of gifts, started from a saved login against a
 * fresh backend. setUp pauses the shadow choreographer and tearDown restores its earlier state, so
 * frames run only as the looper clock moves. Results are read from popups found by walking the
 * window's view tree and from log lines under the "RongCallKit" tag. Started intents and the
 * server's coin, diamond, order and gift records are checked as well. Two tests post directly on
 * j1.LiveEventBus keys to reach popups that the chat would otherwise open.
 */
package com.pridedex.lili.view.activity.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.foundation.base.api.Network
import com.lxj.xpopup.core.BasePopupView
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.ShowGiftEntity
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.target.view.fragment.AllShortVideoFragment
import com.pridedex.lili.target.view.fragment.ShortVideoFragment
import com.pridedex.lili.view.activity.common.BusyVideoActivity
import com.pridedex.lili.view.popup.BusyTipsPopup
import com.pridedex.lili.view.popup.GiftDisplayPopup
import com.pridedex.lili.view.popup.GiftPopup
import com.wcn.yinian.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** Calls and gifts from the private chat, opened from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ChatCallAndGiftTest {
    private lateinit var server: BackendServer
    /**
     * Holds the paused state from before the test, so tearDown can put it back and later test
     * classes see it unchanged.
     */
    private var choreographerWasPaused = false

    @Before
    fun setUp() {
        // The chat's quick-reply row scrolls forever; frames then run only as the clock moves.
        choreographerWasPaused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(choreographerWasPaused)
        server.stop()
    }


    /**
     * Waiting past the tap guard after opening means the first tap in a test is not dropped as a
     * fast repeat.
     */
    private fun openChat(): ConversationActivity =
        TestBackend.openChat().also { TestBackend.waitPastTapGuard() }

    /**
     * Views are looked up under the conversation fragment's view; the !! and requireView fail the
     * test if the fragment or its view is missing.
     */
    private fun tapInChat(chat: ConversationActivity, id: Int) =
        chat.customCustomConversationFragment!!.requireView().findViewById<View>(id).performClick()

    /** The popups of this class shown over the activity. */
    private inline fun <reified P : BasePopupView> popups(activity: Activity): List<P> =
        views(activity.window.decorView).filterIsInstance<P>()

    /**
     * Lists the view itself first and then each subtree depth-first, so popups come back in tree
     * order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * A call start is detected only through these log messages, matched by substring below.
     */
    private fun callsLogged() = ShadowLog.getLogsForTag("RongCallKit").map { it.msg }

    @Test
    fun aVoiceCallWaitsForCoinsThenTheServerLetsCallKitStartIt() {
        val chat = openChat()
        // 20 coins from sign-up do not cover a voice call (50): the recharge offer shows, no call.
        tapInChat(chat, R.id.rl_voice)
        TestBackend.idleUntil { popups<BasePopupView>(chat).isNotEmpty() }
        // No logged call line may contain the partner's id yet.
        assertTrue(callsLogged().none { it.contains(chat.targetId) })

        val order = RequestBody.create(MediaType.parse("application/json"), "{\"goodsId\":\"g2\",\"channel\":\"alipay\"}")
        // The order for goods "g2" is placed through the API, and its pending orders are then
        // marked paid on the server, so the coins arrive without any payment screen.
        Network.webApi().requestOrder(ClientPrefsManager.token, order).blockingFirst()
        server.pendingOrders(ClientPrefsManager.userId).forEach { server.markPaid(it) }
        // The second tap comes soon after the first, so without this wait the guard could drop it.
        TestBackend.waitPastTapGuard()
        tapInChat(chat, R.id.rl_voice)
        // The log line must name the audio media type and the partner's id.
        TestBackend.idleUntil { callsLogged().any { it.contains("CALL_MEDIA_TYPE_AUDIO call to ${chat.targetId}") } }
    }

    @Test
    fun aVideoCallToABusyLineShowsTheBusyPopupOrScreen() {
        val author = server.userIdForPhone("13800000000")
        server.setShortVideo(author, server.url() + "files/video/a.mp4")
        server.setOnlineStatus(author, 0)
        val main = TestBackend.openMain()
        main.findViewById<ViewGroup>(R.id.main_navigation_bar).getChildAt(2).performClick()
        val all = main.supportFragmentManager.findFragmentByTag("main_tab_2") as AllShortVideoFragment
        TestBackend.idleUntil { all.childFragmentManager.findFragmentByTag("f0") != null }
        val page = all.childFragmentManager.findFragmentByTag("f0") as ShortVideoFragment
        // ViewPager2 holds its pages in a RecyclerView as child 0; the holder at position 0 is the
        // first video's page.
        val rv = page.requireView().findViewById<ViewPager2>(R.id.vp_short_video).getChildAt(0) as RecyclerView
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        val call = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_call_video)

        // Offline: the line check posts busy_line, and the busy popup shows.
        call.performClick()
        TestBackend.idleUntil { popups<BusyTipsPopup>(main).isNotEmpty() }

        // In another call: the busy screen opens; from there a message can be left instead.
        server.setOnlineStatus(author, 2)
        TestBackend.waitPastTapGuard()
        call.performClick()
        var next: Intent? = null
        // The intent is captured inside the wait because nextStartedActivity removes it from the
        // queue, so a second read would return null.
        TestBackend.idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(BusyVideoActivity::class.java.name, next!!.component?.className)
        val busy = Robolectric.buildActivity(BusyVideoActivity::class.java, next).setup().get()
        busy.findViewById<View>(R.id.tv_leave_message).performClick()
        // This is read without a wait, so leave-message must start the chat within the click, with
        // the author's id as the clientId extra.
        val chat = shadowOf(busy).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component?.className)
        assertEquals(author, chat.getStringExtra("clientId"))
    }

    /** Taps the shown text in the activity. */
    private fun tap(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            // Only shown TextViews match, so hidden copies of the same text are skipped; the !!
            // fails if nothing matches.
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
    }

    @Test
    fun aGiftSentInTheChatIsPaidRecordedAndPlayed() {
        val chat = openChat()
        val me = ClientPrefsManager.userId
        tapInChat(chat, R.id.rl_gift)
        // single() requires exactly one GiftPopup to be shown after the gift tap.
        val gifts = popups<GiftPopup>(chat).single().findViewById<RecyclerView>(R.id.rv_gifts)
        TestBackend.idleUntil { gifts.findViewHolderForAdapterPosition(0) != null }
        gifts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        popups<GiftPopup>(chat).single().findViewById<View>(R.id.tv_send).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "赠送成功" }
        // One rose leaves 10 diamonds and the second leaves 0, so each costs 10, the price given
        // in ChatGiftEntity. Received gifts are listed as "sender>gift name".
        assertEquals(10f, server.diamonds(me))
        assertEquals(listOf("$me>玫瑰"), server.receivedGifts(chat.targetId))

        // The same gift again from a gift message in the chat (what its icon posts), with the count
        // stepped from 2 to 1 on its price: sent, then played.
        chat.customCustomConversationFragment!!.onGiftListNumber(listOf("2", "1"))
        j1.LiveEventBus.get<ChatGiftEntity>("key_chat_gift_more").post(ChatGiftEntity(1, "gift1", "玫瑰", "", 10))
        TestBackend.idleUntil { popups<BasePopupView>(chat).any { it.isShown } }
        tap(chat, "10钻石/个")
        tap(chat, "赠送 ×1")
        TestBackend.idleUntil { popups<GiftDisplayPopup>(chat).isNotEmpty() }
        assertEquals(0f, server.diamonds(me))
        assertEquals(listOf("$me>玫瑰", "$me>玫瑰"), server.receivedGifts(chat.targetId))
    }

    @Test
    fun theGiftPopupsOpenOnTheirBusKeys() {
        val main = TestBackend.openMain()
        val target = server.userIdForPhone("13800000000")
        // Posting on this key with the target's id must make the main screen show a GiftPopup.
        j1.LiveEventBus.get<ShowGiftEntity>("key_show_gift_popup").post(ShowGiftEntity(target, 0))
        TestBackend.idleUntil { popups<GiftPopup>(main).isNotEmpty() }

        j1.LiveEventBus.get<GiftEntity>("gift_play_notification")
            .post(GiftEntity("gift2", 52, "爱心", "", total = 2, sender = "小雨"))
        TestBackend.idleUntil { popups<GiftDisplayPopup>(main).isNotEmpty() }
        // The toast is built from the posted sender, the gift name and the total of 2.
        assertEquals("收到小雨赠送的 爱心 x2", ShadowToast.getTextOfLatestToast())
        // (Popup hubs of earlier app instances in this JVM listen on the bus too.)
        val played = popups<GiftDisplayPopup>(main).map { it.findViewById<TextView>(R.id.tv_gift_text).text.toString() }
        // The texts are compared as a set, so repeated displays count once, while any display with
        // different text still fails.
        assertEquals(setOf("小雨 送你 爱心 x2"), played.toSet())
    }
}
