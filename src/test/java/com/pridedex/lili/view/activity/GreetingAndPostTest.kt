/*
 * Robolectric tests that drive the greeting and moment-posting flows against a backend started
 * fresh for each test. setUp starts the server, stores a saved login for one phone and resolves
 * that phone's user id into me, which the greeting test uses both to prepare and to check server
 * state. tearDown stops the server. Each test opens the main screen, waits for a fragment's list
 * to fill, and clicks a row or button. It then takes the started intent, builds the next activity
 * from it, and asserts on toasts and on what the server recorded.
 */
package com.pridedex.lili.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.view.activity.mine.GreetingActivity
import com.pridedex.lili.view.activity.moment.MomentPostActivity
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.home.HomeRecommendFragment
import com.pridedex.lili.view.fragment.moment.AllMomentFragment
import com.pridedex.lili.view.fragment.moment.NewMomentFragment
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The greeting and moment posting screens, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class GreetingAndPostTest {
    private lateinit var server: BackendServer
    private lateinit var me: String

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
        me = server.userIdForPhone("13900000001")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * RecyclerView only binds holders for positions it has laid out, so the row is scrolled into
     * view first. findViewHolderForAdapterPosition returns null for an unbound position, so the
     * wait must pass before the !! below.
     */
    private fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun greetingWithNoGreetingSetOpensTheScreenThatSetsIt() {
        server.requireGreeting(me)
        val main = TestBackend.openMain()
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        TestBackend.idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rv = (home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment).binding.rvSuggest
        TestBackend.idleUntil { (rv.adapter?.itemCount ?: 0) > 1 }

        row(rv, 0).findViewById<View>(R.id.round_greet).performClick()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity read that
        // follows still returns it. Reading with nextStartedActivity inside the wait would consume
        // it.
        TestBackend.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GreetingActivity::class.java.name, intent.component?.className)
        assertEquals("请设置招呼语", ShadowToast.getTextOfLatestToast())

        // The intent the main screen started is passed in, so GreetingActivity gets the same
        // extras; setup() runs it through create, start and resume.
        val screen = Robolectric.buildActivity(GreetingActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_greeting).setText("你好，交个朋友吧")
        screen.findViewById<View>(R.id.tv_save).performClick()
        TestBackend.idleUntil { screen.isFinishing }
        assertEquals("你好，交个朋友吧", server.greeting(me))
        // The typed text must reach the server as my greeting while greetings() stays empty, so
        // saving the text is checked not to add an entry there.
        assertEquals(0, server.greetings().size)
    }

    @Test
    fun aPostedMomentHeadsTheMomentsList() {
        val main = TestBackend.openMain()
        // The moments tab is reached by clicking the navigation bar's second child; its fragment
        // is then found by the tag main_tab_1.
        main.findViewById<ViewGroup>(R.id.main_navigation_bar).getChildAt(1).performClick()
        val all = main.supportFragmentManager.findFragmentByTag("main_tab_1") as AllMomentFragment
        TestBackend.idleUntil { all.childFragmentManager.findFragmentByTag("f0") != null }
        val feed = all.childFragmentManager.findFragmentByTag("f0") as NewMomentFragment
        TestBackend.idleUntil { (feed.binding.rvMoment.adapter?.itemCount ?: 0) > 0 }

        all.binding.ry09.performClick()
        // This is read without a wait, so the click must start MomentPostActivity before
        // performClick returns.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MomentPostActivity::class.java.name, intent.component?.className)
        val post = Robolectric.buildActivity(MomentPostActivity::class.java, intent).setup().get()
        post.findViewById<EditText>(R.id.et_content).setText("今天去爬山了")
        post.findViewById<View>(R.id.tv_post).performClick()
        TestBackend.idleUntil { post.isFinishing }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())

        // autoRefresh reloads the feed. The condition re-reads row 0 on each pass, because the new
        // item may be bound only after the refresh call returns.
        feed.binding.refreshLayout.autoRefresh()
        TestBackend.idleUntil {
            row(feed.binding.rvMoment, 0).findViewById<TextView>(R.id.tv_content).text.toString() == "今天去爬山了"
        }
    }
}
