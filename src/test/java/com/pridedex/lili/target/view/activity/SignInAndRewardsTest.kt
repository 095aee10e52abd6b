/*
 * Checks two coin rewards: the daily sign-in reached from the "my" tab and the claim on the
 * recharge screen after a paid order. openFromMine taps a row and builds the screen from the
 * intent recorded at once. rewardShown waits for a dialog found by tag and reads its reward text.
 * Each test reads the balance from the server before the tap and compares it afterwards.
 */
package com.pridedex.lili.target.view.activity

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.wcn.yinian.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The daily sign-in of the "my" tab and the first-recharge reward of the recharge screen. */
@RunWith(RobolectricTestRunner::class)
class SignInAndRewardsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000003")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash -> main -> "my" tab, then the screen that tapping row(mine) opens. */
    private fun <T : FragmentActivity> openFromMine(screen: Class<T>, row: (MineFragment) -> Unit): T {
        val (main, mine) = TestBackend.openMine()
        row(mine)
        // Nothing waits here; the row's click is expected to record its launch straight away.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, next.component?.className)
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /** The reward dialog's text once the dialog of that tag shows on screen. */
    private fun rewardShown(screen: FragmentActivity, tag: String): String {
        // The dialog fragment's view exists only once it has been created, so the test waits for
        // that rather than for the tag alone.
        TestBackend.idleUntil { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            .findViewById<TextView>(R.id.tv_reward).text.toString()
    }

    @Test
    fun signingInTodayGivesTheFirstDaysCoins() {
        val signIn = openFromMine(SignInActivity::class.java) { it.binding.signIn.performClick() }
        val days = signIn.findViewById<RecyclerView>(R.id.rv_sign_in)
        TestBackend.idleUntil { days.findViewHolderForAdapterPosition(0) != null }
        // Read only after the days have loaded and before the tap, so the difference counts only
        // the sign-in.
        val before = server.diamonds(ClientPrefsManager.userId)

        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("金币×1", rewardShown(signIn, "SignInRewardDialog"))
        // The backend's diamonds counter is the amount that the dialog labels 金币.
        assertEquals(before + 1, server.diamonds(ClientPrefsManager.userId))
        // The reloaded days show today as signed, and nothing is left to sign today.
        TestBackend.idleUntil { days.findViewHolderForAdapterPosition(0)?.itemViewType == 1 }
    }

    @Test
    fun afterAPaidRechargeTodaysRewardIsClaimed() {
        // Orders goods g2 through the API and marks every pending order paid, so that the recharge
        // screen opens after a paid recharge.
        val body = RequestBody.create(MediaType.parse("application/json"), "{\"goodsId\":\"g2\",\"channel\":\"alipay\"}")
        Network.webApi().requestOrder(ClientPrefsManager.token, body).blockingFirst()
        server.pendingOrders(ClientPrefsManager.userId).forEach { server.markPaid(it) }
        val recharge = openFromMine(RechargeActivity::class.java) { it.binding.recharge.performClick() }
        val claim = recharge.findViewById<TextView>(R.id.tv_sign_in)
        // The claim button has to be both shown and offering to claim before it is tapped.
        TestBackend.idleUntil { claim.isShown && claim.text == "立即领取" }
        val before = server.diamonds(ClientPrefsManager.userId)

        claim.performClick()
        assertEquals("金币×10", rewardShown(recharge, "RechargeSignInRewardDialog"))
        assertEquals(before + 10, server.diamonds(ClientPrefsManager.userId))
        // After claiming, the button moves on to tomorrow's state.
        TestBackend.idleUntil { claim.text == "明日再来" }
    }
}
