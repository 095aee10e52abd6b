/*
 * Drives the settings screen end to end under Robolectric against a local backend. Each test saves
 * a login, goes from the app's start to the "my" tab and into settings, and clicks one settings
 * row. It then builds the activity that row started from its intent and checks the result on
 * screen, in started intents or on the backend through Network.webApi(). openSettings and open
 * carry the shared navigation. Intents are taken with nextStartedActivity, which pops them, so
 * each started activity can be taken only once.
 */
package com.pridedex.lili.view.activity.mine

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.common.WebviewActivity
import com.suke.widget.SwitchButton
import com.wcn.yinian.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The screens the settings rows open, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * backend, which tearDown stops again.
     */
    private val server: BackendServer = TestBackend.start()

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Wraps a JSON string as an OkHttp request body for the direct webApi calls that set up
     * backend state before the screens open.
     */
    private fun json(body: String) = RequestBody.create(MediaType.parse("application/json"), body)

    /** Splash -> main -> the "my" tab -> settings. */
    private fun openSettings(): SettingActivity {
        val (main, mine) = TestBackend.openMine()
        mine.binding.setting.performClick()
        // The click only records an intent and Robolectric does not launch it, so settings is
        // built from the intent popped off main; TestBackend.waitPastTapGuard then runs before the
        // caller's first row click.
        val setting = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestBackend.waitPastTapGuard()
        return setting
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        // Pops the newest started intent, so a second call for the same start gets the next intent
        // or null; the class check fails early if the row opened a different screen.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun setWechatWithoutAnIdCardAsksForOneAndCertifiesItOnTheBackend() {
        // With no certification yet, the WeChat row opens IDcardAuthenticationActivity instead of
        // the WeChat editor; the next test certifies through the API first and gets the editor.
        TestBackend.saveLogin(server, "13800000000")
        val setting = openSettings()
        setting.findViewById<View>(R.id.rl_set_wechat).performClick()
        val certify = open(setting, IDcardAuthenticationActivity::class.java)
        certify.findViewById<EditText>(R.id.tv_name).setText("小雨")
        certify.findViewById<EditText>(R.id.tv_id_card).setText("11010519491231002X")
        TestBackend.waitPastTapGuard()
        certify.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming is asynchronous, so the test waits for the screen to finish, then expects
        // RESULT_OK and an id_card value of 1 in the backend's certify status.
        TestBackend.idleUntil { certify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(certify).resultCode)
        assertEquals(1, Network.webApi().getCertifyStatus(ClientPrefsManager.token).blockingFirst().data!!.id_card)
    }

    @Test
    fun setWechatSavesItOnTheBackend() {
        TestBackend.saveLogin(server, "13800000000")
        // Certifies the ID card directly on the backend, so the same row now leads to
        // SetWechatActivity.
        Network.webApi().certifyIdCard(ClientPrefsManager.token, json("""{"name":"小雨","idCard":"11010519491231002X"}""")).blockingFirst()
        val setting = openSettings()
        setting.findViewById<View>(R.id.rl_set_wechat).performClick()
        val wechat = open(setting, SetWechatActivity::class.java)
        wechat.findViewById<EditText>(R.id.et_wechat).setText("xiaoyu_wx")
        TestBackend.waitPastTapGuard()
        wechat.findViewById<View>(R.id.tv_save).performClick()
        TestBackend.idleUntil { wechat.isFinishing }
        // The saved WeChat id is read back from the backend, not from the screen.
        assertEquals("xiaoyu_wx", Network.webApi().getWechat(ClientPrefsManager.token).blockingFirst().data)
    }

    @Test
    fun blacklistListsTheBlockedUsersAndRemovingOneUnblocksIt() {
        TestBackend.saveLogin(server, "13900000002")
        // The signed-in 13900000002 blocks both users before the screen opens, 13800000000 first.
        val blocked = listOf("13800000000", "13800000001").map { server.userIdForPhone(it) }
        blocked.forEach { Network.webApi().joinBlacklist(ClientPrefsManager.token, json("""{"targetUid":"$it"}""")).blockingFirst() }
        val setting = openSettings()
        setting.findViewById<View>(R.id.rl_blacklist_management).performClick()
        val list = open(setting, DislikeListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_list)
        TestBackend.idleUntil { rows.childCount == 2 }
        val names = (0 until 2).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_nickname).text.toString() }
        // Removing row 1 below leaves only blocked[1], so row 1 (小雨) is the first-blocked user and
        // the rows run from the latest block to the earliest.
        assertEquals(listOf("安安", "小雨"), names)

        rows.getChildAt(1).findViewById<View>(R.id.tv_remove).performClick()
        TestBackend.idleUntil { rows.childCount == 1 }
        // server.blacklist() holds entries as blocker>blocked ids, and exactly one must remain.
        assertEquals(listOf("${ClientPrefsManager.userId}>${blocked[1]}"), server.blacklist())
    }

    @Test
    fun accountSecurityShowsThePhoneAndOpensBindPhone() {
        TestBackend.saveLogin(server, "13900000002")
        val setting = openSettings()
        setting.findViewById<View>(R.id.rl_account_security).performClick()
        val security = open(setting, AccountSecurityActivity::class.java)
        val phone = security.findViewById<TextView>(R.id.tv_phone)
        // 13900000002 shows masked as 139****0002, keeping the first three and last four digits;
        // endsWith allows other text in front.
        assertTrue(phone.text.endsWith("139****0002"))
        TestBackend.waitPastTapGuard()
        phone.performClick()
        assertEquals(BindPhoneActivity::class.java.name, shadowOf(security).nextStartedActivity.component?.className)
    }

    @Test
    fun settingsShowTheAppVersionAndTheAboutPageCarriesIt() {
        TestBackend.saveLogin(server, "13900000002")
        val setting = openSettings()
        assertEquals("v 1.0.0", setting.findViewById<TextView>(R.id.tv_version).text.toString())
        setting.findViewById<View>(R.id.rl_about).performClick()
        // The about row starts its page asynchronously, so the test peeks without popping until an
        // intent appears, and open then pops it.
        TestBackend.idleUntil { shadowOf(setting).peekNextStartedActivity() != null }
        assertTrue(open(setting, WebviewActivity::class.java).intent.getStringExtra("url")!!.contains("version=1.0.0"))
    }

    @Test
    fun withTheBackendGoneTheCitySwitchFailsOnceWithOneToast() {
        TestBackend.saveLogin(server, "13900000002")
        val setting = openSettings()
        setting.findViewById<View>(R.id.rl_privacy_set).performClick()
        val city = open(setting, PrivacySetActivity::class.java).findViewById<SwitchButton>(R.id.bdob2)
        // Waits until the switch shows the backend's on state before stopping the backend, so the
        // click below is the one that fails.
        TestBackend.idleUntil { city.isChecked }
        server.stop()
        // Baseline toast count: exactly one more toast is expected.
        val toasts = ShadowToast.shownToastCount()

        city.performClick()
        TestBackend.idleUntil { ShadowToast.shownToastCount() > toasts }
        // Waiting past the guard after the first new toast gives any second toast time to appear;
        // the count must still be one more, and the switch must still be on.
        TestBackend.waitPastTapGuard()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertTrue(city.isChecked)
    }
}
