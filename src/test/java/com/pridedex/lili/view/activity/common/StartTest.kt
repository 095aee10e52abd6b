package com.pridedex.lili.view.activity.common

import android.content.Intent
import android.view.View
import com.foundation.base.api.Network
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.MyApp
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.wcn.yinian.R
import io.reactivex.Observable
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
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

    private fun launch() = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    private fun routedTo(path: String) = ShadowLog.getLogs().any { it.msg.contains("no screen for $path") } ||
        false

    @Test
    fun firstLaunchDeclineClosesTheApp() {
        val splash = launch()

        splash.findViewById<View>(R.id.tv_disagree).performClick()

        assertTrue(splash.isFinishing)
        assertFalse(ClientPrefsManager.isAgree)
    }

    @Test
    fun firstLaunchAgreeLoadsSettingsAndOpensLogin() {
        val splash = launch()

        splash.findViewById<View>(R.id.tv_confirm).performClick()

        assertTrue(ClientPrefsManager.isAgree)
        assertTrue(MyApp.instance.otherSdkInitialized)
        TestBackend.idleUntil { splash.isFinishing }
        assertTrue(ClientPrefsManager.setting.contains("kfs"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LOGIN_ACTIVITY, next?.component?.className ?: loggedRoute("ui/login/code"))
    }

    @Test
    fun savedLoginGoesToMain() {
        val phone = "13800000001"
        val api = Network.webApi()
        api.requestCode(json("""{"phone":"$phone"}""")).blockingFirst()
        val login = api.loginByPhone(json("""{"phone":"$phone","code":"${server.lastSmsCode(phone)}"}""")).blockingFirst()
        ClientPrefsManager.token = login.data!!.token
        ClientPrefsManager.userId = server.userIdForToken(login.data!!.token)
        ClientPrefsManager.isAgree = true

        val splash = launch()

        TestBackend.idleUntil { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MAIN_ACTIVITY, next?.component?.className ?: loggedRoute("ui/common/main"))
    }

    @Test
    fun settingsFailureToastsAndCloses() {
        server.stop()
        ClientPrefsManager.isAgree = true

        val splash = launch()

        TestBackend.idleUntil { splash.isFinishing }
        assertEquals("请求错误，请稍后再试", ShadowToast.getTextOfLatestToast())
    }

    /** The class a route names when its activity is not in this build yet: the router logs it. */
    private fun loggedRoute(path: String): String? =
        ROUTE_CLASSES[path]?.takeIf { routedTo("/$path") }

    private fun json(body: String) = RequestBody.create(MediaType.parse("application/json"), body)

    companion object {
        const val LOGIN_ACTIVITY = "com.pridedex.lili.view.activity.login.LoginNewActivity"
        const val MAIN_ACTIVITY = "com.pridedex.lili.view.activity.common.MainActivity"
        val ROUTE_CLASSES = mapOf("ui/login/code" to LOGIN_ACTIVITY, "ui/common/main" to MAIN_ACTIVITY)
    }
}
