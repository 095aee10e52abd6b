/*
 * Tests of the launch flow through SplashActivity, which is built with a launcher intent the way
 * the home screen starts it. Each test starts a fresh backend, and one test stops it again to make
 * the settings request fail. Results are read from the ClientPrefsManager flags, from the
 * application's SDK flag, from toasts and from the next activity the splash starts.
 */
package com.pridedex.lili.view.activity.common

import android.content.Intent
import android.view.View
import com.pridedex.lili.MyApp
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.login.LoginNewActivity
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The app's start: the launcher opens SplashActivity, which gates on privacy, loads settings and routes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds SplashActivity with a MAIN action and LAUNCHER category intent, and setup() brings it
     * to resumed so the privacy tip is on screen.
     */
    private fun launch() = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    @Test
    fun firstLaunchDeclineClosesTheApp() {
        val splash = launch()

        splash.findViewById<View>(R.id.tv_disagree).performClick()

        // The decline click is checked without any idling, so the finish has to happen inside the
        // click, and the stored agreement must stay false.
        assertTrue(splash.isFinishing)
        assertFalse(ClientPrefsManager.isAgree)
    }

    @Test
    fun firstLaunchAgreeLoadsSettingsAndOpensLogin() {
        val splash = launch()

        splash.findViewById<View>(R.id.tv_confirm).performClick()

        assertTrue(ClientPrefsManager.isAgree)
        // Checked right after the click, before any idle, so the SDK initialization must run
        // within the click handler itself.
        assertTrue(MyApp.instance.otherSdkInitialized)
        // The splash finishes only after the settings request, so the stored settings and the next
        // screen are checked after this wait.
        TestBackend.idleUntil { splash.isFinishing }
        assertTrue(ClientPrefsManager.setting.contains("kfs"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginNewActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun savedLoginGoesToMain() {
        // The login is saved before launch, so the splash finds it when it decides where to route.
        TestBackend.saveLogin(server, "13800000001")

        val splash = launch()

        TestBackend.idleUntil { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun settingsFailureToastsAndCloses() {
        // With the server stopped and agreement stored directly, no tip is shown and the settings
        // request fails. The splash is then expected to toast the error and finish.
        server.stop()
        ClientPrefsManager.isAgree = true

        val splash = launch()

        TestBackend.idleUntil { splash.isFinishing }
        assertEquals("请求错误，请稍后再试", ShadowToast.getTextOfLatestToast())
    }
}
