/*
 * Opens the short-video tab and checks that it pages through the authors' videos and that like,
 * greet, call and recharge behave as expected. setUp signs in and gives each of seven authors a
 * video on the backend. openTab returns the main activity, the tab fragment and the RecyclerView
 * inside the first page's ViewPager2, once that RecyclerView has bound its first item. The
 * interaction test reads the backend's follow and greeting records and the latest toast.
 */
package com.pridedex.lili.target.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pridedex.lili.TestBackend
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The short video tab, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    private lateinit var server: BackendServer
    private lateinit var me: String
    /**
     * Seven author phones, from 13800000000 to 13800000006.
     */
    private val authors = (0..6).map { "1380000000$it" }

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
        me = server.userIdForPhone("13900000001")
        // Every author has a video, so that the tab has seven to page through.
        authors.forEach { server.setShortVideo(server.userIdForPhone(it), server.url() + "files/video/$it.mp4") }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash -> main -> the short video tab; its first page once loaded. */
    private fun openTab(): Triple<MainActivity, AllShortVideoFragment, RecyclerView> {
        val main = TestBackend.openMain()
        // The tab is the third child of the navigation bar.
        main.findViewById<ViewGroup>(R.id.main_navigation_bar).getChildAt(2).performClick()
        val all = main.supportFragmentManager.findFragmentByTag("main_tab_2") as AllShortVideoFragment
        TestBackend.idleUntil { all.childFragmentManager.findFragmentByTag("f0") != null }
        val page = all.childFragmentManager.findFragmentByTag("f0") as ShortVideoFragment
        // ViewPager2's first child is the RecyclerView it uses internally.
        val rv = page.requireView().findViewById<ViewPager2>(R.id.vp_short_video).getChildAt(0) as RecyclerView
        TestBackend.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        return Triple(main, all, rv)
    }

    private fun item(rv: RecyclerView) = rv.findViewHolderForAdapterPosition(0)!!.itemView

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun tabListsTheVideosPageByPageAndRecharges() {
        val (main, all, rv) = openTab()
        // The first load holds 5 of the 7 videos.
        assertEquals(5, rv.adapter!!.itemCount)
        assertEquals("小雨", text(item(rv), R.id.tv_user_info_name))

        (rv.parent as ViewPager2).setCurrentItem(4, false)
        TestBackend.idleUntil { rv.adapter!!.itemCount == 7 }
        (rv.parent as ViewPager2).setCurrentItem(6, false)
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(6) != null }
        // Index 6 belongs to the last author.
        assertEquals("阿杰", text(rv.findViewHolderForAdapterPosition(6)!!.itemView, R.id.tv_user_info_name))

        all.requireView().findViewById<View>(R.id.tv_tj_video_recharge).performClick()
        assertEquals(RechargeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun greetLikeAndCallReachTheBackend() {
        val (main, _, rv) = openTab()
        val author = server.userIdForPhone(authors[0])

        item(rv).findViewById<View>(R.id.ll_like).performClick()
        TestBackend.idleUntil { text(item(rv), R.id.tv_like) == "已点赞" }
        // A like is stored as a follow from this user to the author.
        assertEquals(listOf("$me>$author"), server.follows())

        item(rv).findViewById<View>(R.id.ll_greet).performClick()
        TestBackend.idleUntil { server.greetings().isNotEmpty() }
        assertEquals(listOf("$me>$author"), server.greetings())
        // Peeking waits without consuming the intent, so nextStartedActivity can still read it.
        TestBackend.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // A call checks the balance first: this new user has no coins.
        item(rv).findViewById<View>(R.id.ll_call_video).performClick()
        // The toast's text is read from its view.
        TestBackend.idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text == "余额不足，请先充值" }
    }
}
