/*
 * Exercises the "my" tab and the screens opened from it under Robolectric, each test starting a
 * local backend with a saved login for one phone number. Tests open the tab with
 * TestBackend.openMine and click views through the fragment's binding or by id. Robolectric
 * records a launch without creating it, so each next screen is built from the intent the shadow
 * recorded. Results are checked on screen, through shown text and idleUntil waits, and on the
 * backend, through server queries or direct API calls with the saved token and user id.
 */
package com.pridedex.lili.view.fragment.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.foundation.base.utils.CustomerServiceUtils
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.lili.target.adapter.TcVipAdapter
import com.pridedex.lili.target.view.activity.ActivityTcVipCenter
import com.pridedex.lili.target.view.activity.MyBackpackActivity
import com.pridedex.lili.target.view.activity.SuccessfulActivity
import com.pridedex.lili.target.view.activity.VisitorBindAccountActivity
import com.pridedex.lili.view.activity.common.WebviewActivity
import com.pridedex.lili.view.activity.login.LoginNewActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.mine.BindPhoneActivity
import com.pridedex.lili.view.activity.mine.EditUserInformationActivity
import com.pridedex.lili.view.activity.mine.PrivacySetActivity
import com.pridedex.lili.view.activity.mine.SettingActivity
import com.pridedex.lili.view.activity.mine.TeenModeActivity
import com.suke.widget.SwitchButton
import com.wcn.yinian.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The "my" tab and the screens it opens, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        // The account-deletion test later checks that this same phone number no longer maps to a
        // user.
        TestBackend.saveLogin(server, "13900000002")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun mineTabShowsTheUserFromTheBackend() {
        // The penalty is set on the backend before the tab opens, so the tab's first load can show
        // it.
        server.penalize(ClientPrefsManager.userId, "因违规发言，禁言至明天")
        val (main, mine) = TestBackend.openMine()
        // The nickname is asserted with no wait, so it must already be bound when openMine
        // returns.
        assertEquals("用户0002", mine.binding.nickname.text.toString())
        // The penalty notices, and the complete-info row while the profile still has tasks.
        TestBackend.idleUntil { mine.binding.penalizeTips.isShown && mine.binding.completeInfo.isShown }
        assertEquals(listOf("因违规发言，禁言至明天"), texts(mine.binding.penalizeTips))
        // The expected balance is read from the backend and formatted with two decimals, for
        // example 12.5 becomes "12.50".
        val diamonds = server.diamonds(ClientPrefsManager.userId)
        // The tab reads the balance as it shows, from the user the start loaded: show it again once that load is in.
        val bar = main.findViewById<ViewGroup>(R.id.main_navigation_bar)
        // Each pass clicks the first and then the last navigation item so the tab is shown again
        // and reads the balance again. The block repeats until the text matches the formatted
        // amount.
        TestBackend.idleUntil {
            bar.getChildAt(0).performClick()
            bar.getChildAt(bar.childCount - 1).performClick()
            mine.binding.walletBalance.text.toString() == "%.2f".format(diamonds)
        }

        mine.binding.appCode.performClick()
        // Clicking the app code copies it: the clipboard's first item must equal the code's shown
        // text.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(mine.binding.appCode.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun teenModeFromTheMineTabClosesPrivateChats() {
        val (main, mine) = TestBackend.openMine()
        mine.binding.teenMode.performClick()
        // The teen mode screen is built from the recorded intent so its switch can be used.
        val teen = Robolectric.buildActivity(TeenModeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The row and the page go by the name the chat's toast gives.
        assertEquals("未成年模式", mine.binding.teenMode.text.toString())
        assertEquals("未成年模式", teen.findViewById<TextView>(R.id.fbvd6).text.toString())
        val switch = teen.findViewById<SwitchButton>(R.id.sw_teen_mode)
        // The first click turns teen mode on, so a chat must then refuse to open.
        switch.performClick()
        main.findViewById<ViewGroup>(R.id.main_navigation_bar).getChildAt(0).performClick()
        // The chat intent is made after switching back to the first tab of the main screen.
        val intent = TestBackend.chatIntent(main)
        // With teen mode on, the chat activity finishes during setup, and the latest toast says
        // why.
        assertTrue(Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get().isFinishing)
        assertEquals("未成年模式下已关闭私信功能，如需使用请先在「我的-未成年模式」中关闭", ShadowToast.getTextOfLatestToast())

        // The second click turns teen mode off again, so the same intent must now give a chat that
        // stays open.
        switch.performClick()
        // An open chat's quick-reply row scrolls forever; frames then run only as the clock moves.
        val wasPaused = ShadowChoreographer.isPaused()
        // Frames are paused for the chat's setup; frames then advance only when the clock moves.
        ShadowChoreographer.setPaused(true)
        try {
            assertFalse(Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get().isFinishing)
        } finally {
            // The earlier pause state is restored even when the assertion throws, so later tests
            // do not inherit paused frames.
            ShadowChoreographer.setPaused(wasPaused)
        }
    }

    @Test
    fun vipCentreListsThePlansAndOrdersTheChosenOne() {
        val (main, mine) = TestBackend.openMine()
        mine.binding.vipCenter.performClick()
        val vip = Robolectric.buildActivity(ActivityTcVipCenter::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val plans = vip.findViewById<RecyclerView>(R.id.bdob2)
        // Waits until the adapter holds all three plans, counting 0 while no adapter is set. Each
        // plan's cost is then compared to its goods cost divided by 100, for example 3000 against
        // 30.0, within 0.001.
        TestBackend.idleUntil { (plans.adapter?.itemCount ?: 0) == 3 }
        // Each plan is priced as the goods it orders.
        (plans.adapter as TcVipAdapter).data.forEach { assertEquals(it.cost, it.diamondGoodsBean!!.cost / 100.0, 0.001) }

        // The click places an order, and the wait ends once the backend holds a pending order for
        // this user.
        vip.findViewById<View>(R.id.fbvd6).performClick()
        TestBackend.idleUntil { server.pendingOrders(ClientPrefsManager.userId).isNotEmpty() }
    }

    @Test
    fun aVisitorBindsAPhoneFromTheMineTab() {
        // A visitor login replaces the saved one. The token comes from the response, and the user
        // id comes from the server's lookup of that token.
        val body = RequestBody.create(MediaType.parse("application/json"), "{\"deviceId\":\"visitor-device\"}")
        val login = Network.webApi().loginByVisitor(body).blockingFirst().data!!
        ClientPrefsManager.token = login.token
        ClientPrefsManager.userId = server.userIdForToken(login.token)
        val (main, mine) = TestBackend.openMine()
        mine.binding.bindAccount.performClick()
        val bind = Robolectric.buildActivity(VisitorBindAccountActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        bind.findViewById<EditText>(R.id.et_phone).setText("13700000011")
        bind.findViewById<View>(R.id.tv_get_code).performClick()
        // The code button switching to a countdown shows the request went out, so the backend now
        // has a code for this phone.
        TestBackend.idleUntil { bind.findViewById<TextView>(R.id.tv_get_code).text.endsWith("S后重新获取") }
        // The code is read from what the backend generated for this number.
        bind.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode("13700000011"))
        bind.findViewById<View>(R.id.btn_bind).performClick()
        TestBackend.idleUntil { bind.isFinishing }
        assertEquals(SuccessfulActivity::class.java.name, shadowOf(bind).nextStartedActivity.component?.className)
        // The phone is now tied to the visitor's own user id, so the bind added no second user.
        assertEquals(ClientPrefsManager.userId, server.userIdForPhone("13700000011"))
    }

    /**
     * Reads the notice setting straight from the backend, blocking the test thread on the suspend
     * call. data!! fails the test when the response carries no data.
     */
    private fun receivesNews() = runBlocking { Network.apiService().getUserSetting(ClientPrefsManager.userId) }.data!!.is_receive_news

    @Test
    fun settingsSwitchNoticesOpenAboutAndServiceAndLogOut() {
        val (main, mine) = TestBackend.openMine()
        mine.binding.setting.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        val setting = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()

        val notice = setting.findViewById<SwitchButton>(R.id.sw_notice_value)
        // The switch is on once the settings load. After toggle flips it, the wait polls the
        // backend until news is off.
        TestBackend.idleUntil { notice.isChecked }
        notice.toggle()
        TestBackend.idleUntil { !receivesNews() }

        setting.findViewById<View>(R.id.rl_about).performClick()
        // peekNextStartedActivity waits for the about page without consuming its intent, which the
        // next line takes.
        TestBackend.idleUntil { shadowOf(setting).peekNextStartedActivity() != null }
        val about = shadowOf(setting).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, about.component?.className)
        // Only the prefix is checked: the test server's address followed by the about page path.
        assertTrue(about.getStringExtra("url")!!.startsWith(server.url() + "pages/about"))

        TestBackend.waitPastTapGuard()
        setting.findViewById<View>(R.id.rl_customer_service).performClick()
        // The service chat is started from the application context, so its intent is recorded on
        // the application's shadow, not on the settings screen's.
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component?.className)
        assertEquals(CustomerServiceUtils.getServiceId()!!, chat.getStringExtra("targetId"))

        TestBackend.waitPastTapGuard()
        setting.findViewById<View>(R.id.tv_logout).performClick()
        // Logging out starts the login screen, finishes both the settings and main screens, and
        // clears the saved token.
        assertEquals(LoginNewActivity::class.java.name, shadowOf(setting).nextStartedActivity.component?.className)
        assertTrue(setting.isFinishing && main.isFinishing)
        assertEquals("", ClientPrefsManager.token)
    }

    /** Nothing in the app opens the bind-phone screen; it is opened here over the main screen. */
    @Test
    fun bindPhoneChangesThePhoneOnTheBackend() {
        val (main, _) = TestBackend.openMine()
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, Intent(main, BindPhoneActivity::class.java)).setup().get()
        bind.findViewById<EditText>(R.id.rbkpf6).setText("13700000009")
        bind.findViewById<View>(R.id.rhrm19).performClick()
        // The send click is confirmed by the backend holding a code for the new number, not by
        // anything on screen.
        TestBackend.idleUntil { server.lastSmsCode("13700000009") != null }
        bind.findViewById<EditText>(R.id.ry09).setText(server.lastSmsCode("13700000009"))
        bind.findViewById<View>(R.id.joab).performClick()
        TestBackend.idleUntil { bind.isFinishing }
        // Once the screen finishes, the new number maps to the same user id as before.
        assertEquals(ClientPrefsManager.userId, server.userIdForPhone("13700000009"))
    }

    /**
     * Collects shown text under v depth first; hidden text views and views under a hidden parent
     * are skipped.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun backpackListsTheCouponsAndGiftsTheBackendHolds() {
        val json = MediaType.parse("application/json")
        // A second visitor, logged in only through the API, sends one gift to this user before the
        // tab opens. This gives the backpack's gift page something to list, and the send must
        // report success.
        val giver = Network.webApi().loginByVisitor(RequestBody.create(json, "{}")).blockingFirst().data!!
        val gift = """{"targetId":"${ClientPrefsManager.userId}","giftId":"gift1","count":1}"""
        assertTrue(Network.webApi().sendGift(giver.token, RequestBody.create(json, gift)).blockingFirst().isSuccess)
        val (main, mine) = TestBackend.openMine()
        mine.binding.backpack.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MyBackpackActivity::class.java.name, intent.component?.className)
        val bag = Robolectric.buildActivity(MyBackpackActivity::class.java, intent).setup().get()
        val root = bag.window.decorView
        // The coupon page shows first, and this card's name appears once the backend's coupons
        // arrive.
        TestBackend.idleUntil { "新人消息卡" in texts(root) }
        bag.findViewById<View>(R.id.rl_view).performClick()
        // The match is by substring, because this text sits inside a longer sentence.
        TestBackend.idleUntil { texts(root).any { "优先使用免费搭讪卡" in it } }

        // Page 1 of the pager is the gift page, where the gift sent above shows under the name the
        // backend gives it.
        bag.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        TestBackend.idleUntil { "玫瑰" in texts(root) }
    }

    @Test
    fun auditModeAsksToCompleteTheProfile() {
        // The setting is made before the app starts, so the main screen's first load sees audit
        // mode.
        server.setSetting("auditMode", "Y")
        val (main, _) = TestBackend.openMine()
        val root = main.window.decorView
        TestBackend.idleUntil { texts(root).any { "完善头像" in it } }
        // The confirm button is looked up in the main screen's own view tree, so the prompt must
        // be attached there.
        main.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(EditUserInformationActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun deleteAccountRemovesItOnTheBackendAfterConfirming() {
        val (main, mine) = TestBackend.openMine()
        mine.binding.setting.performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        setting.findViewById<View>(R.id.rl_cancel_account).performClick()
        val root = setting.window.decorView
        TestBackend.idleUntil { texts(root).any { "不能恢复" in it } }
        // Unlike texts, this local search ignores isShown. It returns the first text view anywhere
        // in the tree whose text equals the label, or null.
        fun button(v: View, text: String): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it), text) }
            else -> null
        }
        button(root, "确定")!!.performClick()
        TestBackend.idleUntil { setting.isFinishing }
        // The phone saved in setUp no longer maps to any user, so the account was removed on the
        // backend.
        assertEquals(null, server.userIdForPhone("13900000002"))
        assertEquals(LoginNewActivity::class.java.name, shadowOf(setting).nextStartedActivity.component?.className)
    }

    @Test
    fun privacySettingsHideTheCityOnTheBackend() {
        val (main, mine) = TestBackend.openMine()
        mine.binding.setting.performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        setting.findViewById<View>(R.id.rl_privacy_set).performClick()
        val intent = shadowOf(setting).nextStartedActivity
        assertEquals(PrivacySetActivity::class.java.name, intent.component?.className)
        val privacy = Robolectric.buildActivity(PrivacySetActivity::class.java, intent).setup().get()
        val city = privacy.findViewById<SwitchButton>(R.id.bdob2)
        // The city switch starts on. After toggle, the wait asks the backend through the web API
        // until it reports 0.
        TestBackend.idleUntil { city.isChecked }
        city.toggle()
        TestBackend.idleUntil { Network.webApi().getCitySwitch(ClientPrefsManager.token).blockingFirst().data == 0 }
    }
}
