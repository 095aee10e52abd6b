/*
 * Covers the moments feed of the main screen under Robolectric with a local backend, and the
 * actions a row offers: like, comment, greet, view count, photo preview and gift. openFeed walks
 * from the app's start to the first page of the moments tab and waits for items. row scrolls to a
 * position and waits until its holder is bound. Outcomes are checked in the backend's records, in
 * toasts, in recorded intents and, for comments, in the IM client's conversation list.
 */
package com.pridedex.lili.view.fragment.moment

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.PhotoPreviewActivity
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.wcn.yinian.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The moments tab, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class MomentTest {
    private lateinit var server: BackendServer
    private lateinit var me: String

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
        // The test user's id is kept so backend records such as likers, comments and greetings can
        // be compared with it.
        me = server.userIdForPhone("13900000001")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash -> main -> the plaza tab; its first feed once loaded. */
    private fun openFeed(): Pair<MainActivity, NewMomentFragment> {
        val main = TestBackend.openMain()
        // Child 1 of the navigation bar opens the moments tab, whose fragment is then found by the
        // tag main_tab_1.
        main.findViewById<ViewGroup>(R.id.main_navigation_bar).getChildAt(1).performClick()
        val all = main.supportFragmentManager.findFragmentByTag("main_tab_1") as AllMomentFragment
        // The inner page is added asynchronously, so the wait for tag f0 must finish before the
        // cast, which would otherwise throw.
        TestBackend.idleUntil { all.childFragmentManager.findFragmentByTag("f0") != null }
        val feed = all.childFragmentManager.findFragmentByTag("f0") as NewMomentFragment
        TestBackend.idleUntil { (feed.binding.rvMoment.adapter?.itemCount ?: 0) > 0 }
        return main to feed
    }

    private fun row(rv: RecyclerView, pos: Int): View {
        // A RecyclerView holds views only near the visible range, so the list is scrolled first
        // and the holder is looked up again after the wait.
        rv.scrollToPosition(pos)
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun feedListsTheMomentsAndPages() {
        val author = server.userIdForPhone("13800000000")
        repeat(25) { server.addMoment(author, "动态$it") }
        val (main, feed) = openFeed()
        val rv = feed.binding.rvMoment

        // Only 20 of the 25 moments added show at first, so the feed pages by 20.
        assertEquals(20, rv.adapter!!.itemCount)
        assertTrue(text(row(rv, 0), R.id.tv_content).startsWith("动态"))
        // Its age counts from the moment's own time: just posted.
        assertEquals("1分钟前", text(row(rv, 0), R.id.tv_time))
        feed.binding.refreshLayout.autoLoadMore()
        // Loading more brings the count from 20 to 33. The second page therefore adds 13 items,
        // more than the 5 added moments still unshown.
        TestBackend.idleUntil { rv.adapter!!.itemCount == 33 }
        // This row shows a moment the test did not add, so the second page also brings moments the
        // backend already held.
        assertEquals("喜欢画画和猫", text(row(rv, 25), R.id.tv_content))

        // The tab's recharge button (posting: GreetingAndPostTest).
        val all = feed.parentFragment as AllMomentFragment
        all.binding.bdob2.performClick()
        // The click only records the recharge screen's intent, and the intent is checked without
        // creating the screen.
        assertEquals(RechargeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /**
     * Waits until a view with this id is shown under root, then returns it cast to T without a
     * check. It is used for views inside popups that appear asynchronously.
     */
    private fun <T : View> find(root: View, id: Int): T {
        TestBackend.idleUntil { root.findViewById<T>(id)?.isShown == true }
        return root.findViewById(id)
    }

    /**
     * Asks the IM client for private conversations and reports whether any has this user as
     * target. It is called inside idleUntil, which asks again on each pass until the answer is
     * true.
     */
    private fun conversationWith(userId: String): Boolean {
        var found = false
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>) {
                found = t.any { it.targetId == userId }
            }

            // An error leaves found false, so the wait simply asks again.
            override fun onError(e: RongIMClient.ErrorCode) {}
        }, Conversation.ConversationType.PRIVATE)
        return found
    }

    @Test
    fun likeAndCommentReachTheBackend() {
        val (main, feed) = openFeed()
        val row = row(feed.binding.rvMoment, 0)
        val author = server.userIdForPhone("13800000000")

        row.findViewById<View>(R.id.ll_fabulous).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "点赞成功" }
        // Moment m1 has exactly one liker after the tap: the test user.
        assertEquals(listOf(me), server.momentLikers("m1"))

        Thread.sleep(600)
        // A comment over 100 characters is refused: nothing is posted and no chat message goes out.
        row.findViewById<View>(R.id.ll_comment).performClick()
        find<EditText>(main.window.decorView, R.id.et_comment).setText("好".repeat(101))
        main.window.decorView.findViewById<View>(R.id.tv_send).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "限制100个字符哦~" }
        Thread.sleep(600)
        row.findViewById<View>(R.id.ll_comment).performClick()
        find<EditText>(main.window.decorView, R.id.et_comment).setText("你好呀")
        main.window.decorView.findViewById<View>(R.id.tv_send).performClick()
        // The backend stores a comment as the commenter's id and the text joined by a colon. A
        // one-item list shows the over-long comment was never posted.
        TestBackend.idleUntil { server.momentComments("m1") == listOf("$me:你好呀") }
        // The comment also goes to the author as a chat message, and the chat opens.
        TestBackend.idleUntil { conversationWith(author) && shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun greetingTheAuthorRecordsItAndOpensTheChat() {
        val (main, feed) = openFeed()
        val row = row(feed.binding.rvMoment, 0)

        row.findViewById<View>(R.id.round_greet).performClick()

        // The greet label changes once greeting succeeds, and the row is fetched again on each
        // pass because it is redrawn.
        TestBackend.idleUntil { text(row(feed.binding.rvMoment, 0), R.id.tv_llgreet) == "私聊" }
        // Greetings are recorded as sender, ">", then target, and exactly one was made.
        assertEquals(listOf(me + ">" + server.userIdForPhone("13800000000")), server.greetings())
        // nextStartedActivity consumes each intent it returns, so the null read next shows only
        // this one chat was started.
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        // One chat: the home tab, hidden, does not answer the greeting too.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun tappingTheAuthorCountsAViewAndRedrawsTheRow() {
        val (_, feed) = openFeed()
        val rv = feed.binding.rvMoment
        val before = row(rv, 0)
        before.findViewById<View>(R.id.iv_avatar).performClick()

        // The count comes back on the main thread, and the row is drawn again with it.
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0)?.itemView.let { it != null && it !== before } }
        // The moment's view count in the fragment's own list is now 1.
        assertEquals(1, feed.momentList[0].views_number)
    }

    @Test
    fun aPhotoOpensThePreviewWhereTheMomentIsLiked() {
        val (main, feed) = openFeed()
        val row = row(feed.binding.rvMoment, 0)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        row.findViewById<View>(R.id.v_photo).dispatchTouchEvent(down)
        row.findViewById<ViewGroup>(R.id.npl_media).getChildAt(0).performClick()

        // The preview is built from the recorded intent so its bottom bar can be used.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, intent).setup().get()
        // find waits for the bottom bar to be shown before its label is read.
        val bottom = find<View>(preview.window.decorView, R.id.ll_bottom_view)
        assertEquals("搭讪", text(bottom, R.id.tv_sms))
        bottom.findViewById<View>(R.id.ll_like).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "点赞成功" }
        // Liking from the preview records the same moment m1, liked by the test user.
        assertEquals(listOf(me), server.momentLikers("m1"))
    }

    @Test
    fun aGiftToTheAuthorIsPaidFromTheBalance() {
        val (main, feed) = openFeed()
        row(feed.binding.rvMoment, 0).findViewById<View>(R.id.ll_send_gift).performClick()

        // The gift panel is drawn in the main screen's window, so the gift list and send button
        // are looked up there.
        val gifts = find<RecyclerView>(main.window.decorView, R.id.rv_gifts)
        TestBackend.idleUntil { gifts.findViewHolderForAdapterPosition(0) != null }
        gifts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        main.window.decorView.findViewById<View>(R.id.tv_send).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "赠送成功" }
        // Only the balance left after paying is checked.
        assertEquals(10f, server.diamonds(me))
    }
}
