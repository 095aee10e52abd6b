package com.pridedex.lili.view.fragment.mine

import android.content.Intent
import android.view.ViewGroup
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.SplashActivity
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The "my" tab and the screens it opens, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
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

    /** Splash -> main -> the "my" tab, once it shows the user. */
    private fun openMine(): Pair<MainActivity, MineFragment> {
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        TestBackend.idleUntil { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val bar = main.findViewById<ViewGroup>(R.id.main_navigation_bar)
        bar.getChildAt(bar.childCount - 1).performClick()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        TestBackend.idleUntil { mine.binding.nickname.text.isNotEmpty() }
        return main to mine
    }

    @Test
    fun mineTabShowsTheUserFromTheBackend() {
        val (_, mine) = openMine()
        assertEquals("用户0002", mine.binding.nickname.text.toString())
        val diamonds = server.diamonds(ClientPrefsManager.userId)
        assertEquals("%.2f".format(diamonds), mine.binding.walletBalance.text.toString())
    }
}
