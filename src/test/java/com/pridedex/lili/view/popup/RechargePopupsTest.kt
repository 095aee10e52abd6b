/*
 * Drives the recharge popups the app shows when a pay event is posted on the event bus, under
 * Robolectric with a local backend. Each test opens the main screen and posts the too-few-coins
 * event. It then finds popups by walking the decor view with views and shown, which keep only
 * shown popups of one type. Backend state set before the app starts, such as a protected tier, a
 * daily limit or a paid order, decides which popup appears. Pending orders on the backend show
 * what a payment attempt created.
 */
package com.pridedex.lili.view.popup

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.lxj.xpopup.core.BasePopupView
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.target.view.dialog.BigPackageDialog
import com.pridedex.lili.view.activity.common.MainActivity
import com.wcn.yinian.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The recharge offers the popup hub shows on the pay key ("too few coins"), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class RechargePopupsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        // Every test logs in as this one user, so orders and balances are read for the saved user
        // id.
        TestBackend.saveLogin(server, "13900000005")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** What a screen posts when the user's coins do not cover an action. */
    private fun postTooFewCoins() =
        j1.LiveEventBus.get<PayEventEntity>("key_show_pay_popup").post(PayEventEntity("voiceCall", PayPopup.INSUFFICIENT_BALANCE))

    /**
     * Returns every shown view of type P under the window; reified lets filterIsInstance test P at
     * runtime. The list is empty while no such popup is attached.
     */
    private inline fun <reified P : BasePopupView> shown(activity: Activity): List<P> =
        views(activity.window.decorView).filterIsInstance<P>().filter { it.isShown }

    /**
     * Flattens the tree depth first, the root included and placed before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Sends a full back press, down then up, straight to the popup instead of to the activity.
     */
    private fun back(popup: BasePopupView) {
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun aNewUserGetsTheFirstPayGiftAndClosingItAsksToRedeem() {
        val main = TestBackend.openMain()
        postTooFewCoins()
        // The once-only 60-coin tier is still on sale: the first-pay gift replaces the plain offer.
        TestBackend.idleUntil { shown<BigPackageDialog>(main).any { it.findViewById<TextView>(R.id.dtv_coins).text.contains("60") } }
        val gift = shown<BigPackageDialog>(main).first()

        // Back on the gift shown by itself asks to redeem first; "cancel" there closes both.
        back(gift)
        // Back on the gift opens the redeem prompt instead of simply closing the gift.
        TestBackend.idleUntil { shown<RechargeRedeemPopup>(main).isNotEmpty() }
        shown<RechargeRedeemPopup>(main).first().findViewById<View>(R.id.tv_cancel).performClick()
        TestBackend.idleUntil { !gift.isShown }

        // Paying for the gift creates the order for the once-only tier; the payment is cancelled.
        shown<BigPackageDialog>(main).forEach { it.dismiss() }
        // Any gift still shown was dismissed, so posting again opens a fresh dialog that the wait
        // can find.
        postTooFewCoins()
        TestBackend.idleUntil { shown<BigPackageDialog>(main).isNotEmpty() }
        val again = shown<BigPackageDialog>(main).first()
        TestBackend.idleUntil { again.findViewById<TextView>(R.id.dtv_coins).text.contains("60") }
        again.findViewById<View>(R.id.ll_alipay).performClick()
        TestBackend.idleUntil { !again.isShown }
        assertEquals(1, server.pendingOrders(ClientPrefsManager.userId).size)
    }

    /** The user already bought the once-only tier (the test marks its own order paid); then coins run short. */
    private fun openQuickRecharge(): Pair<MainActivity, PayPopup> {
        // Orders goods g1 through the web API, then marks every pending order paid, so the
        // purchase counts before the main screen opens.
        val order = RequestBody.create(MediaType.parse("application/json"), "{\"goodsId\":\"g1\",\"channel\":\"alipay\"}")
        Network.webApi().requestOrder(ClientPrefsManager.token, order).blockingFirst()
        server.pendingOrders(ClientPrefsManager.userId).forEach { server.markPaid(it) }
        val main = TestBackend.openMain()
        postTooFewCoins()
        TestBackend.idleUntil { shown<PayPopup>(main).isNotEmpty() }
        val pay = shown<PayPopup>(main).first()
        // The payment option tagged alipay appears after the popup itself, so the wait holds until
        // it is shown.
        TestBackend.idleUntil { pay.findViewWithTag<View>("alipay")?.isShown == true }
        return main to pay
    }

    @Test
    fun theQuickRechargePopupWarnsOnAProtectedTierThenOrdersUnpaid() {
        // The goods g2 is marked protected before the app starts.
        server.setProtected("g2")
        val (main, pay) = openQuickRecharge()
        assertEquals("余额不足", pay.findViewById<TextView>(R.id.tv_recharge_tip).text.toString())
        val tiers = pay.findViewById<RecyclerView>(R.id.rv_charge_list)
        // The wait ends when four tiers are listed.
        TestBackend.idleUntil { tiers.adapter!!.itemCount == 4 }

        // The first tier asks for the protection notice; confirming it leaves the offer to pay.
        TestBackend.idleUntil { shown<RechargeProtectionPopup>(main).isNotEmpty() }
        // Every shown protection notice is confirmed, in case more than one is open.
        shown<RechargeProtectionPopup>(main).forEach { it.findViewById<View>(R.id.tv_confirm).performClick() }
        TestBackend.idleUntil { shown<RechargeProtectionPopup>(main).isEmpty() }
        pay.findViewWithTag<View>("alipay").performClick()
        // The payment ends cancelled, so the order it created stays pending and is the only one.
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        assertEquals(1, server.pendingOrders(ClientPrefsManager.userId).size)
    }

    @Test
    fun overTheDailyLimitTheQuickRechargePopupShowsTheLimitTip() {
        // A daily limit of 600 is set on the backend before the app starts.
        server.setDailyRechargeLimit(600)
        val (main, pay) = openQuickRecharge()
        pay.findViewWithTag<View>("alipay").performClick()
        TestBackend.idleUntil { shown<RechargeTipPopup>(main).isNotEmpty() }
        val tip = shown<RechargeTipPopup>(main).first()
        assertTrue(views(tip).any { it is TextView && it.text.startsWith("根据《用户充值协议》，您的充值已达到今日最高限额") })
        // The order from openQuickRecharge was marked paid, so an empty pending list shows this
        // attempt created none.
        assertTrue(server.pendingOrders(ClientPrefsManager.userId).isEmpty())
    }

    @Test
    fun aNewUserGetsTheRegistrationRedPacketsFromTheBackendsNotices() {
        val main = TestBackend.openMain()
        // The expected coins are the balance when the main screen opens, converted to Int for the
        // cover text; for example 88.0 becomes 88.
        val coins = server.diamonds(ClientPrefsManager.userId).toInt()
        // Returns the shown red packet whose cover text equals cover exactly, or null.
        fun packet(cover: String) = shown<RedPacketPopup>(main).firstOrNull { it.findViewById<TextView>(R.id.tv_cover_text).text.toString() == cover }
        // Both packets must be shown at the same time before either is used.
        TestBackend.idleUntil { packet("获得${coins}金币") != null && packet("新人消息卡") != null }
        val packet = packet("获得${coins}金币")!!
        assertEquals("新用户注册", packet.findViewById<TextView>(R.id.tv_title).text.toString())
        packet.findViewById<View>(R.id.tv_open).performClick()
        // After opening, the packet shows the same amount as a plain number.
        assertEquals("$coins", packet.findViewById<TextView>(R.id.tv_open_text).text.toString())
    }
}
