/*
 * Opens the super-value offer from the "my" tab, places an order there and follows the intent that
 * leads to payment. orderFromOffer waits until the backend holds a pending order and then for a
 * launch from either the offer screen or the main screen. One test checks that intent's extras
 * against the stored order; the other builds the payment page from it and checks the QR, the
 * amount and the copied link.
 */
package com.pridedex.lili.target.view.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The super-value (friend pay) offer of the "my" tab and its QR page. */
@RunWith(RobolectricTestRunner::class)
class SuperValueTest {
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

    /** Splash -> main -> "my" tab -> the super-value row; the order made there opens the payment intent. */
    private fun orderFromOffer(): Intent {
        val (main, mine) = TestBackend.openMine()
        mine.binding.superValue.performClick()
        // The recorded intent is built into the offer screen directly, with no wait.
        val offer = Robolectric.buildActivity(SuperValueActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("特价活动", offer.findViewById<TextView>(R.id.fbvd6).text.toString())

        offer.findViewById<TextView>(R.id.rbkpf6).performClick()
        // The order exists on the server before the test looks for the launch.
        TestBackend.idleUntil { server.pendingOrders(ClientPrefsManager.userId).isNotEmpty() }
        var next: Intent? = null
        // The offer screen is checked first, and main only when the offer recorded nothing; each
        // check consumes what it finds.
        TestBackend.idleUntil { next = shadowOf(offer).nextStartedActivity ?: shadowOf(main).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun theOfferOrdersTheFirstFriendTier() {
        val next = orderFromOffer()
        val orderId = server.pendingOrders(ClientPrefsManager.userId).single()
        assertEquals(SuperValuePaymentActivity::class.java.name, next.component?.className)
        // The pay URL is expected to end with "pay-" followed by the order id.
        assertTrue(next.getStringExtra("payUrl")!!.endsWith("pay-$orderId"))
        // The backend's first friend tier costs the 1 yuan the page shows.
        assertEquals(100, next.getIntExtra("payAmountFen", 0))
    }

    @Test
    fun thePaymentPageShowsTheQrAndCopiesTheLink() {
        val next = orderFromOffer()
        val page = Robolectric.buildActivity(SuperValuePaymentActivity::class.java, next).setup().get()
        // The QR image counts as ready once it has been set as a bitmap drawable.
        TestBackend.idleUntil { page.findViewById<ImageView>(R.id.beh24).drawable is BitmapDrawable }
        // 100 fen shows as "¥1.00".
        assertEquals("¥1.00", page.findViewById<TextView>(R.id.tv_tj_pay_amount).text.toString())

        page.findViewById<TextView>(R.id.tv_tj_pay_copy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text must equal the payUrl extra exactly.
        assertEquals(next.getStringExtra("payUrl"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
