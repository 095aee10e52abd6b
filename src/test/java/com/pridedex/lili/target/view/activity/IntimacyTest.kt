/*
 * Opens a chat by greeting the first recommended user, then follows the intimacy row to the level
 * screen and on to the achievement grid. The choreographer is paused for the test and its former
 * state is restored in tearDown, next to stopping the server. open waits for the intent that an
 * activity records, checks the intent's target and builds that activity. Each step waits for
 * backend data before it checks the texts.
 */
package com.pridedex.lili.target.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.home.HomeRecommendFragment
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.BackendServer

/** The intimacy level and achievement screens, reached from the chat with a recommended user. */
@RunWith(RobolectricTestRunner::class)
class IntimacyTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The chat's quick-reply row scrolls forever; frames then run only as the clock moves.
        choreographerWasPaused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000007")
    }

    /**
     * Declared below setUp, but it is set when the test instance is created, so setUp can already
     * write it.
     */
    private var choreographerWasPaused = false

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(choreographerWasPaused)
        server.stop()
    }

    /**
     * The wait consumes the recorded intent and then builds the activity it names.
     */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        TestBackend.idleUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        assertEquals(cls.name, intent!!.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Splash -> main -> greets the first recommended user (intimacy 1 on the backend) -> chat with its intimacy -> intimacy row. */
    @Test
    fun chatIntimacyRowShowsTheLevelAndAchievements() {
        val main = TestBackend.openMain()
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, so "f0" is the
        // first page.
        TestBackend.idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rv = (home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment).binding.rvSuggest
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        // The greet button of the first row starts the chat.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.round_greet).performClick()
        val chat = open(main, ConversationActivity::class.java)
        // The chat shows the intimacy the backend reckons (the greeting), in the plain skin's form.
        TestBackend.idleUntil { chat.tv_intimacy.text.toString() == "1.0℃" }

        chat.ll_connect.performClick()
        val level = open(chat, IntimacyLevelActivity::class.java)
        val hint = level.findViewById<TextView>(R.id.joab)
        // At intimacy 1 the hint expects 9 more degrees, so the next level would begin at 10.
        TestBackend.idleUntil { hint.text.toString() == "还差9°C升级至「心动」" }
        assertEquals("亲密度  1°C", level.findViewById<TextView>(R.id.ibov6b).text.toString())

        level.findViewById<View>(R.id.rhrm19).performClick()
        val grid = open(level, IntimacyLevelAchievementActivity::class.java).findViewById<RecyclerView>(R.id.ry09)
        fun status(i: Int) = grid.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_status)?.text
        TestBackend.idleUntil { status(0) == "已解锁" }
        // Only the first achievement is expected to be unlocked at this intimacy.
        assertEquals("未解锁", status(1))
    }
}
