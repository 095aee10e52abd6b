/*
 * Opens four settings rows from the app's start with a saved login and checks what each opened
 * screen shows or saves. openRow does the shared navigation and returns both the settings activity
 * and the built screen. setting() reads the signed-in user's stored settings straight from the
 * backend with a blocking coroutine call. The tests poll it with TestBackend.idleUntil until a
 * change lands.
 */
package com.pridedex.lili.view.activity.mine

import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.pridedex.interfaces.entities.Setting
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.suke.widget.SwitchButton
import com.wcn.yinian.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The screens behind the settings rows (message notices, receiving in time, common, income). */
@RunWith(RobolectricTestRunner::class)
class SettingSwitchScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash with a saved login -> main -> "my" tab -> settings -> the row with id row. */
    private inline fun <reified T : android.app.Activity> openRow(phone: String, row: Int): Pair<SettingActivity, T> {
        // openRow is inline with a reified T so T::class.java can check and build the started
        // screen; the login is saved before the main screen is built.
        TestBackend.saveLogin(server, phone)
        val (main, mine) = TestBackend.openMine()
        mine.binding.setting.performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        setting.findViewById<View>(row).performClick()
        val intent = shadowOf(setting).nextStartedActivity
        // Fails here if the row started a screen other than T.
        assertEquals(T::class.java.name, intent.component?.className)
        return setting to Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * data!! throws when the backend returns no settings; each call makes a fresh request, so
     * polling sees new values.
     */
    private fun setting(): Setting = runBlocking { Network.apiService().getUserSetting(ClientPrefsManager.userId) }.data!!

    @Test
    fun newMessageNoticesTurnVideoCallsOffOnTheBackend() {
        val (setting, screen) = openRow<NewMessageNotificationActivity>("13900000002", R.id.rl_notify_set)
        // For 13900000002 the income row is hidden; the income test uses 13800000000, for whom it
        // shows.
        assertEquals(View.GONE, setting.findViewById<View>(R.id.rl_income_set).visibility)
        val video = screen.findViewById<SwitchButton>(R.id.sw_video_call)
        // The switch must first show the backend's on value, so that the toggle turns it off.
        TestBackend.idleUntil { video.isChecked }
        video.toggle()
        TestBackend.idleUntil { !setting().is_receive_video_call }
        // Voice calls stay on, so only the video flag changed.
        assertEquals(true, setting().is_receive_voice_call)
    }

    @Test
    fun receivingInTimeOpensTheSystemNoticePageAndTurnsNewsOffOnTheBackend() {
        val (_, screen) = openRow<TimeToReceiveMessageSettingsActivity>("13900000002", R.id.rl_background_run)
        assertEquals("已开启", screen.findViewById<TextView>(R.id.tv_notify_state).text.toString())
        screen.findViewById<View>(R.id.rl_notify_permission).performClick()
        val system = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        // The permission row opens the system's per-app notification page and names this package
        // in EXTRA_APP_PACKAGE.
        assertEquals(screen.packageName, system.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        val news = screen.findViewById<SwitchButton>(R.id.sw_receive_news)
        TestBackend.idleUntil { news.isChecked }
        news.toggle()
        TestBackend.idleUntil { !setting().is_receive_news }
    }

    @Test
    fun commonSettingsClearTheCache() {
        val (_, screen) = openRow<CommonSettingsActivity>("13900000002", R.id.rl_common_set)
        // Puts a 2048-byte file under cacheDir/img so the clear has something to delete.
        val cached = File(screen.cacheDir, "img/a.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        TestBackend.waitPastTapGuard()
        screen.findViewById<View>(R.id.rl_clear_cache).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "缓存已清理" }
        assertEquals(false, cached.exists())
    }

    /** The income row shows only for a real-person woman (a seeded user). */
    @Test
    fun incomeSettingsSaveTheChatPriceOnTheBackend() {
        val (_, screen) = openRow<ChargeSettingActivity>("13800000000", R.id.rl_income_set)
        val chat = screen.findViewById<EditText>(R.id.et_cost_chat)
        // The price field is filled from the backend; 10 is the seeded chat price it must show
        // before editing.
        TestBackend.idleUntil { chat.text.toString() == "10" }
        chat.setText("20")
        TestBackend.waitPastTapGuard()
        screen.findViewById<View>(R.id.tv_save).performClick()
        TestBackend.idleUntil { setting().cost_of_chat == 20 }
        // Saving a chat price of 20 leaves the voice price at 50.
        assertEquals(50, setting().cost_of_voice)
    }
}
