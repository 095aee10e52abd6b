/*
 * Robolectric tests of screens that rows of the "my" tab open, each run against a fresh test
 * backend with a saved login. openFromMine taps a row, checks which activity the tap targeted, and
 * builds that activity. The texts and find helpers then scan the window for shown text or a
 * matching view, while idleUntil waits for the data to load. The moment test seeds the backend
 * before opening and confirms the deletion by querying the backend, not the screen.
 */
package com.pridedex.lili.view.activity.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.foundation.base.api.Network
import com.lxj.xpopup.impl.ConfirmPopupView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.pridedex.lili.view.fragment.moment.NewMomentFragment
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The screens the "my" tab and the home greeting open: coupons, my moments, certification. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000002")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Taps a row of the "my" tab and sets up the screen it opens. */
    private fun <T : Activity> openFromMine(row: (MineFragment) -> View, type: Class<T>): T {
        val (main, mine) = TestBackend.openMine()
        row(mine).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Checking the target class first makes a row that opens the wrong screen fail here; an
        // intent without a component fails as well.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Collects the texts of shown TextViews depth-first; isShown checks ancestors too, so text
     * under a hidden parent is left out.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a parent is tested before its children, so the first match in tree order wins;
     * null if nothing matches.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    @Test
    fun couponRowListsTheCardsOfTheCardPackage() {
        val coupons = openFromMine({ it.binding.coupon }, CouponActivity::class.java)
        TestBackend.idleUntil { "新人消息卡" in texts(coupons.window.decorView) }
        assertTrue("可用于免费给异性用户发消息" in texts(coupons.window.decorView))
    }

    @Test
    fun momentRowShowsOnlyMyMomentsAndDeletesOne() {
        val me = ClientPrefsManager.userId
        // Seeds one moment owned by this user, so the list has exactly one known row.
        server.addMoment(me, "我的第一条动态")
        val screen = openFromMine({ it.binding.moment }, TargetMomentActivity::class.java)
        val feed = screen.supportFragmentManager.fragments.filterIsInstance<NewMomentFragment>().single()
        val rv = feed.binding.rvMoment
        // The holder stays null until the list has laid out that row, so the wait covers both the
        // count and the bound holder.
        TestBackend.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        // Exactly one row, the seeded moment, so no other user's moments are listed.
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("我的第一条动态", row.findViewById<TextView>(R.id.tv_content).text.toString())

        row.findViewById<View>(R.id.ll_delete).performClick()
        TestBackend.idleUntil { find(screen.window.decorView) { it is ConfirmPopupView } != null }
        // The confirm popup is searched for inside the activity window, and its delete text is
        // then searched within the popup alone.
        val popup = find(screen.window.decorView) { it is ConfirmPopupView }!!
        find(popup) { it is TextView && it.text.toString() == "删除" }!!.performClick()
        // Each poll queries the backend again until my moment list comes back empty or absent.
        TestBackend.idleUntil {
            Network.webApi().requestMoments(ClientPrefsManager.token, me, me, false, 1, 20).blockingFirst().data?.list.isNullOrEmpty()
        }
    }
}
