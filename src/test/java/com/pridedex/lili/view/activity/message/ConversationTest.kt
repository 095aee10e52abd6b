/*
 * Tests of the private chat screen. Most tests open it from the main screen by greeting the first
 * recommended user, storing that row's name in partnerName for later checks. A fresh backend and a
 * saved login are set up for each test, and the choreographer is paused so frames advance with the
 * looper clock. Helpers read the chat's message list, query the RongIM client's stored history,
 * collect shown texts and tap a text through its nearest clickable parent. The tests cover sending
 * text and quick replies, copying, images, liking, reporting and blacklisting, the member page,
 * remarks, the free chat card and the service call.
 */
package com.pridedex.lili.view.activity.message

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.RadioGroup
import com.pridedex.lili.target.view.activity.HelpActivity
import com.pridedex.lili.target.view.dialog.ReportDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import android.view.MotionEvent
import android.widget.EditText
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.qiyu.QyExclusiveMemberActivity
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.home.HomeRecommendFragment
import com.wcn.yinian.R
import io.rong.imkit.utils.RongUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.io.File
import com.luck.picture.lib.PictureSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer
import router.Router

/** The private chat, opened from the app's start with a saved login through the recommend list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class ConversationTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The quick-reply row scrolls forever; frames then run only as the clock moves.
        choreographerWasPaused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
    }

    private var choreographerWasPaused = false

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(choreographerWasPaused)
        server.stop()
    }

    /** Splash -> main -> greets the first recommended user; the chat the app opens then. */
    private var partnerName = ""

    private fun openChat(): ConversationActivity {
        val main = TestBackend.openMain()
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        TestBackend.idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rec = home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment
        val rv: RecyclerView = rec.binding.rvSuggest
        // Position 0 must be bound before its name and greet button are read.
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        partnerName = row.findViewById<TextView>(R.id.tv_name).text.toString()
        row.findViewById<View>(R.id.round_greet).performClick()
        var next: Intent? = null
        // The intent is captured inside the wait because each nextStartedActivity read removes the
        // intent it returns.
        TestBackend.idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(ConversationActivity::class.java.name, next!!.component?.className)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, next).setup().get()
        // The wait ensures the fragment has a view, since every helper below calls requireView on
        // it.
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
        // stored is filled only if the callback runs before the call returns. If it runs later or
        // reports an error, the empty list is returned.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, chat.targetId, -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>) {
                    // The list is reversed so the result reads oldest first, and messages that are
                    // not text are dropped.
                    stored = t.reversed().mapNotNull { (it.content as? TextMessage)?.content }
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
        return stored
    }

    @Test
    fun aTypedTextAndAQuickReplyAreSentAndShown() {
        val chat = openChat()
        val view = chat.customCustomConversationFragment!!.requireView()
        view.findViewById<EditText>(R.id.edit_btn).setText("你好呀")
        view.findViewById<View>(R.id.input_panel_send_btn).performClick()
        TestBackend.idleUntil { messageTexts(chat).contains("你好呀") }

        // A tap on a quick reply of the row under the input box sends it at once.
        TestBackend.waitPastTapGuard()
        val replies = view.findViewById<RecyclerView>(R.id.rv_reply)
        // getChildAt(0) is the first laid-out child, which is not necessarily adapter position 0;
        // its text is what the tap should send.
        val first = replies.getChildAt(0)
        val reply = first.findViewById<TextView>(R.id.tv_content).text.toString()
        val now = SystemClock.uptimeMillis()
        // DOWN and then UP at the same time and point, 2 px inside the child's top-left corner,
        // form a tap on that child as the row's touch handling sees it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            replies.dispatchTouchEvent(MotionEvent.obtain(now, now, action, first.left + 2f, first.top + 2f, 0))
        }
        TestBackend.idleUntil { messageTexts(chat).contains(reply) }
        // The IM stand-in keeps what other tests sent too: the latest two are these.
        assertEquals(listOf("你好呀", reply), storedTexts(chat).takeLast(2))

        // A long press on a text offers to copy it.
        val list = view.findViewById<RecyclerView>(RongUtils.viewId(chat, "rc_message_list"))
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(RongUtils.viewId(chat, "rc_text")) }
            .last { it.text.toString() == "你好呀" }.performLongClick()
        // Half a second of idling lets the long-press menu appear before its copy entry is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tap(chat.window.decorView, "复制")
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        val clipboard = chat.getSystemService(android.content.ClipboardManager::class.java)
        // A missing clip turns into the string "null" here and fails the comparison.
        assertEquals("你好呀", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun afterARestartATextIsSentAsTheUserAndRecalled() {
        // The IM stand-in outlives the app between tests: it starts out as another user's.
        RongIMClient.getInstance().connect("guest", object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {}

            override fun onError(e: RongIMClient.ErrorCode) {}
        })
        TestBackend.sendAndRecall(TestBackend.openChat(), "在忙吗")
    }

    @Test
    fun aTapOnTheTurntableUnderTheDragViewReachesIt() {
        val chat = TestBackend.openChat()
        TestBackend.waitPastTapGuard()
        // The tap goes to the window where the picture shows, so whatever lies over it takes it first.
        val turntable = chat.iv_turntable
        assertTrue(turntable.drawable != null && turntable.isShown)
        // The tap point is the centre in window coordinates: for example, a 100x100 view at (20,
        // 300) is tapped at (70, 350). Dispatching through the decor view lets any view lying
        // above it take the touch first.
        val at = IntArray(2).also { turntable.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            chat.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + turntable.width / 2f, at[1] + turntable.height / 2f, 0))
        }
        // The handler has been reached once its toast appears.
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "请求地址为空" }
    }

    @Test
    fun picturesPickedFromTheGalleryAreSentAsImages() {
        // Two temp files of three bytes each; the gallery is set to return their paths in this
        // order.
        val pictures = (1..2).map { File.createTempFile("photo$it", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path }
        PictureSelector.setGallery(pictures)
        val chat = openChat()
        TestBackend.waitPastTapGuard()
        chat.customCustomConversationFragment!!.requireView().findViewById<View>(R.id.rl_image).performClick()

        var sent = emptyList<String?>()
        // History is queried again on each pass. sent holds the last two image paths, oldest
        // first, and the wait ends when they equal pictures in order.
        TestBackend.idleUntil {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, chat.targetId, -1, 20,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(t: List<Message>) {
                        sent = t.reversed().mapNotNull { (it.content as? ImageMessage)?.localUri?.path }.takeLast(2)
                    }

                    override fun onError(e: RongIMClient.ErrorCode) {}
                })
            sent == pictures
        }
        val list = chat.customCustomConversationFragment!!.requireView()
            .findViewById<RecyclerView>(RongUtils.viewId(chat, "rc_message_list"))
        // Both pictures show: only the upload overlay is hidden once they are sent.
        TestBackend.idleUntil { (0 until list.childCount).count { list.getChildAt(it).findViewById<View?>(R.id.rc_image)?.isShown == true } == 2 }
    }

    @Test
    fun likingThePartnerFromTheCardFollowsThem() {
        val chat = openChat()
        val card = chat.customCustomConversationFragment!!.requireView()
        TestBackend.idleUntil { card.findViewById<TextView?>(R.id.tv_nickname)?.text == partnerName }
        card.findViewById<View>(R.id.cl_like).performClick()

        TestBackend.idleUntil { card.findViewById<TextView>(R.id.tv_like).text == "已喜欢" }
        // Page 1 of the backend's like list, 20 per page, must hold only the chat's partner.
        val follows = Network.webApi().getLikes(ClientPrefsManager.token, 1, 20, "like").blockingFirst().data!!.list
        assertEquals(listOf(chat.targetId), follows.map { it.followed_id })
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: error("no \"$text\" shown")
        // A text inside a clickable row is tapped through the row, by climbing parents until one
        // is clickable.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Past the app's guard against fast repeated taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    }

    @Test
    fun thePartnerIsReportedAndBlacklistedFromTheMenu() {
        val chat = openChat()
        val screen = chat.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        TestBackend.waitPastTapGuard()
        chat.findViewById<View>(R.id.iv_more).performClick()
        TestBackend.waitPastTapGuard()
        tap(screen, "举报")
        // The dialog is found by its fragment tag, and the second child of the reason group is
        // picked before submitting.
        val report = chat.supportFragmentManager.findFragmentByTag("ReportDialog") as ReportDialog
        report.requireView().findViewById<RadioGroup>(R.id.rg_reason).getChildAt(1).performClick()
        report.requireView().findViewById<View>(R.id.tv_submit).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "举报成功" }

        chat.findViewById<View>(R.id.iv_more).performClick()
        TestBackend.waitPastTapGuard()
        tap(screen, "拉黑")
        tap(screen, "确定")
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "你已拉黑对方" }
        // Blacklist entries read "user>target", and the only entry must be from this user to the
        // partner.
        assertEquals(listOf(server.userIdForPhone("13900000001") + ">" + chat.targetId), server.blacklist())
    }

    /** The exclusive-member page for the chat's partner, routed as the Qy skin's unlock-WeChat tap routes a non-member. */
    private fun openExclusiveMember(chat: ConversationActivity): QyExclusiveMemberActivity {
        Router.getInstance().build("/Common/QyExclusiveMember")
            .withString("targetId", chat.targetId).withString("targetNickname", partnerName).navigation()
        // The started intent is read from the chat's queue, so navigation must have been started
        // through that activity.
        return Robolectric.buildActivity(QyExclusiveMemberActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
    }

    @Test
    fun theExclusiveMemberForThePartnerIsOrderedAndStaysUnpaid() {
        server.setExclusiveMemberEnabled(true)
        val chat = openChat()
        // This build's plain skin asks no member status in the chat: its unlock-WeChat entry stays hidden.
        assertFalse(chat.findViewById<View>(R.id.qy_unlock_wechat_wrap).isShown)

        val page = openExclusiveMember(chat)
        TestBackend.idleUntil { page.findViewById<TextView>(R.id.price_text).text.toString() == "99" }
        assertEquals("价值70元", page.findViewById<TextView>(R.id.video_card_text).text.toString())
        assertEquals("与心动的她更进一步", page.findViewById<TextView>(R.id.intimacy_text).text.toString())
        // The pay channels load on their own; until then a tap only toasts that none is offered.
        TestBackend.idleUntil {
            // Each pass taps once, and the wait ends on the first tap that adds no toast, which
            // means the channels have loaded.
            val toasts = ShadowToast.shownToastCount()
            page.findViewById<View>(R.id.cta_button).performClick()
            ShadowToast.shownToastCount() == toasts
        }
        // Tapping a pay channel must leave exactly one pending order for this user.
        tap(page.window.decorView, "支付宝支付")
        val me = server.userIdForPhone("13900000001")
        // PayDispatcher reports the payment cancelled: the order stays unpaid.
        TestBackend.idleUntil { server.pendingOrders(me).size == 1 }
    }

    @Test
    fun theExclusiveMemberPageClosesWhenRechargeIsHidden() {
        server.setExclusiveMemberEnabled(true)
        server.setSetting("auditMode", "Y")
        // With audit mode on, the page must finish during its own setup.
        assertTrue(openExclusiveMember(openChat()).isFinishing)
    }

    /** The texts shown on the screen. */
    private fun shownTexts(v: View): List<String> = when {
        // Only shown TextViews count, gathered depth-first, so hidden menu entries are left out.
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun remarkOnBackend(chat: ConversationActivity) =
        Network.webApi().requestClientInfo(ClientPrefsManager.token, chat.targetId).blockingFirst().data!!.note

    @Test
    fun aCloseChatsMenuSetsARemarkThatIsSavedAndShown() {
        val chat = openChat()
        val screen = chat.window.decorView
        val title = chat.findViewById<TextView>(R.id.tv_title_server)
        TestBackend.idleUntil { title.text == partnerName }
        TestBackend.waitPastTapGuard()
        chat.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Before the two count as close, the menu holds report and blacklist only, in that order;
        // back then closes it.
        assertEquals(listOf("举报", "拉黑"), shownTexts(screen).filter { it in listOf("备注", "举报", "拉黑") })
        chat.onBackPressed()

        // Once the backend counts the two as close (getClose on the chat's intimacy refresh), the menu starts with 备注.
        server.setSetting("closeFriendScore", "1")
        chat.onRefreshIntimacy()
        TestBackend.idleUntil {
            TestBackend.waitPastTapGuard()
            chat.findViewById<View>(R.id.iv_more).performClick()
            TestBackend.waitPastTapGuard()
            "备注" in shownTexts(screen) || false.also { chat.onBackPressed() }
        }
        tap(screen, "备注")
        screen.findViewById<EditText>(R.id.et_input).setText("小雨同学")
        tap(screen, "确定")
        TestBackend.idleUntil { title.text == "小雨同学" }
        assertEquals("备注成功", ShadowToast.getTextOfLatestToast())
        assertEquals("小雨同学", remarkOnBackend(chat))

        // The partner's name on the card at the top of the messages sets it too.
        val view = chat.customCustomConversationFragment!!.requireView()
        // Scrolling to position 0 binds the card row, so its nickname can be found.
        view.findViewById<RecyclerView>(RongUtils.viewId(chat, "rc_message_list")).scrollToPosition(0)
        TestBackend.idleUntil { view.findViewById<TextView?>(R.id.tv_nickname)?.text == "小雨同学" }
        val nickname = view.findViewById<TextView>(R.id.tv_nickname)
        nickname.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.findViewById<EditText>(R.id.et_input).setText("雨")
        tap(screen, "确定")
        TestBackend.idleUntil { nickname.text == "雨" }
        assertEquals("雨", remarkOnBackend(chat))
    }

    @Test
    fun aUserWithAMessageCardSeesTheFreeChatCard() {
        val chat = openChat()
        // A new account holds the 新人消息卡 of 5 messages.
        val title = chat.findViewById<TextView>(R.id.tv_tj_free_chat_title)
        // The card must be shown with the count 5 in its title.
        TestBackend.idleUntil { title.isShown && title.text == "免费聊天 5 次" }
    }

    @Test
    fun theServiceChatsCallDialsTheServicePhoneOfTheSettings() {
        // openMine returns the main activity together with its mine fragment.
        val (main, mine) = TestBackend.openMine()
        mine.binding.help.performClick()
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        tap(help.window.decorView, "在线客服")
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        TestBackend.idleUntil { chat.customCustomConversationFragment?.view != null }

        chat.customCustomConversationFragment!!.requireView().findViewById<View>(R.id.rl_voice).performClick()
        // The confirm tap in the call dialog must start a dial intent.
        tap(chat.window.decorView, "确认")
        val dial = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        val settings = Network.webApi().getSettingsWithApkType(ClientPrefsManager.token, null).blockingFirst().data!!
        // The dialled number is "tel:" followed by the servicePhone in the settings that the
        // backend returns for the same token.
        assertEquals("tel:" + settings.servicePhone, dial.data.toString())
    }
}
