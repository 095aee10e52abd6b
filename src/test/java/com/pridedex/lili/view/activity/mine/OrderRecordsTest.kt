/*
 * Robolectric tests of the income and expenditure records, reached by tapping the home tab's pill
 * and then the recharge screen's title-bar action. openDetails returns the activity controller
 * rather than the activity, so a test can recreate the screen; after a recreate the screen has to
 * be read again through get(). One test checks the empty page and the filled page of the record
 * pager. The other pays an order on the test backend, files a refund through the dialog (including
 * across a recreate), and reads the refund status back from the backend.
 */
package com.pridedex.lili.view.activity.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import android.widget.EditText
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import okhttp3.MediaType
import okhttp3.RequestBody
import org.robolectric.shadows.ShadowToast
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The order records, reached from the recharge screen that the home tab's pill opens. */
@RunWith(RobolectricTestRunner::class)
class OrderRecordsTest {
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

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openDetails(): ActivityController<IncomeAndExpenditureDetails> {
        val main = TestBackend.openMain()
        // The home tab is found by its fragment tag; the cast fails the test if another fragment
        // holds that tag.
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        Thread.sleep(1100)
        home.binding.joab.performClick()
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        recharge.findViewById<View>(R.id.tv_title_right).performClick()
        // The intent from the title action is asserted to target the details screen before that
        // screen is built.
        val next = shadowOf(recharge).nextStartedActivity
        assertEquals(IncomeAndExpenditureDetails::class.java.name, next.component?.className)

        return Robolectric.buildActivity(IncomeAndExpenditureDetails::class.java, next).setup()
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun rechargeRecordsListTheRewardAndExpendsShowEmpty() {
        val details = openDetails().get()
        val pager = details.findViewById<ViewPager>(R.id.vp_record)
        // The first page shows its empty view for this account before the pager is moved.
        TestBackend.idleUntil { details.findViewById<View>(R.id.ll_nothing)?.visibility == View.VISIBLE }
        pager.currentItem = 1
        // The reward entry appears on page 1; texts only sees shown views, so the wait also needs
        // that page to be displayed.
        TestBackend.idleUntil { "收到奖励" in texts(pager) }
        assertTrue("我的订单" in texts(details.window.decorView))
    }

    @Test
    fun aPaidRechargeCanAskForARefund() {
        val api = Network.webApi()
        val body = RequestBody.create(MediaType.parse("application/json"), "{\"goodsId\":\"g2\",\"channel\":\"alipay\"}")
        // Creates an order through the API, then has the server mark every pending order of this
        // user as paid, so the recharge page has a paid entry to refund.
        api.requestOrder(ClientPrefsManager.token, body).blockingFirst()
        server.pendingOrders(ClientPrefsManager.userId).forEach { server.markPaid(it) }
        val screen = openDetails()
        // Reads screen.get() on each call, because recreate replaces the activity and a held
        // instance would be the destroyed one.
        fun askRefund(): IncomeAndExpenditureDetails {
            val pager = screen.get().findViewById<ViewPager>(R.id.vp_record)
            pager.currentItem = 1
            TestBackend.idleUntil { find(pager, "申请退款") != null }
            find(pager, "申请退款")!!.performClick()
            // Waits for the dialog fragment's view, not just the fragment, so requireView below
            // cannot throw.
            TestBackend.idleUntil { screen.get().supportFragmentManager.findFragmentByTag("OrderRefundCommitDialog")?.view != null }
            return screen.get()
        }
        askRefund()
        // Turned while the form shows: the screen comes back without it, and it opens again.
        screen.recreate()
        // After the recreate, the refund dialog fragment must be gone before it is opened again.
        TestBackend.idleUntil { screen.get().supportFragmentManager.findFragmentByTag("OrderRefundCommitDialog") == null }
        val details = askRefund()
        val dialog = details.supportFragmentManager.findFragmentByTag("OrderRefundCommitDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.beh24).setText("不想要了")
        dialog.findViewById<View>(R.id.rbkpf6).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // The first order in the recharge list is expected to be the one this test created, the
        // only order it placed.
        val order = api.requestChargeList(ClientPrefsManager.token, 1, 20, ClientPrefsManager.userId, "recharge")
            .blockingFirst().data!!.list.first()
        assertEquals("10", order.refund_status)
    }
}
