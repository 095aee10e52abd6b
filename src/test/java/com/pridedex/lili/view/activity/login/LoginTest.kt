/*
 * Drives the login screens from a first launch. Each test agrees to the privacy tip on the splash,
 * then opens LoginNewActivity from the intent the splash started. The helpers share one pattern:
 * read the next started intent from the activity or the application, assert its class, and build
 * that activity from it, so each screen gets the extras its predecessor set. The ONE_KEY_PHONE
 * system property is cleared before and after each test, and only the one-key test sets it.
 * Results are checked through the server's user records and through the token and user id saved in
 * ClientPrefsManager.
 */
package com.pridedex.lili.view.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.chuanglan.shanyan_sdk.OneKeyAuthActivity
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.SplashActivity
import com.pridedex.lili.view.activity.common.WebviewActivity
import com.pridedex.lili.view.activity.mine.IDcardAuthenticationActivity
import com.wcn.yinian.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.BackendServer

/** The login screens, reached from the app's start (a first launch with the privacy tip agreed). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        // The property is cleared here as well as in tearDown, so a value left by an earlier test
        // in the same JVM cannot change how this test starts.
        System.clearProperty(ONE_KEY_PHONE)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ONE_KEY_PHONE)
    }

    /** Launches the app, agrees to the privacy tip (on a first launch), and opens the login screen it routes to. */
    private fun startToLogin(): LoginNewActivity {
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // The nullable lookup and safe call make this a no-op when the layout has no confirm view;
        // the wait below still needs the splash to finish.
        splash.findViewById<View?>(R.id.tv_confirm)?.performClick()
        TestBackend.idleUntil { splash.isFinishing }
        return open(shadowOf(splash).nextStartedActivity, LoginNewActivity::class.java)
    }

    private fun <T : Activity> open(intent: Intent?, type: Class<T>): T {
        // Asserting the class first fails with a clear message when the intent is null or points
        // at another screen, instead of building the wrong activity.
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The next screen started, from an activity or from the application context. */
    private fun started(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun clickText(root: View, text: String) {
        // find searches depth-first in child order and returns the first TextView whose text
        // matches exactly, so a later view with the same text is never clicked.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        (find(root) ?: error("no view with text $text")).performClick()
        // Idling the main looper runs whatever the click posted, such as a dialog being shown,
        // before the next step looks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects every TextView's text depth-first, including hidden views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun smsLoginWithItsInputChecksThenChatsAsTheUser() {
        val login = startToLogin()
        val phone = "13812345678"
        // The agreement box is ticked first, so the checks below meet the phone and code
        // validation rather than the agreement check.
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true

        // "123" is not a full phone number, so the first click must produce the
        // input_correct_phone toast.
        login.findViewById<EditText>(R.id.et_phone).setText("123")
        login.findViewById<View>(R.id.tv_get_sms_code).performClick()
        assertEquals(login.getString(R.string.input_correct_phone), ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_get_sms_code).performClick()
        TestBackend.idleUntil { server.lastSmsCode(phone) != null }
        // The code field is still empty here, so login must stop at the prompt for a code.
        login.findViewById<View>(R.id.tv_login).performClick()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        // The typed code is chosen to differ from the real one: if the server's last code is
        // "0000", "1111" is typed, otherwise "0000". For example, a sent code of "4821" leads to
        // "0000".
        login.findViewById<EditText>(R.id.et_sms_code).setText(if (server.lastSmsCode(phone) == "0000") "1111" else "0000")
        login.findViewById<View>(R.id.tv_login).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(login.isFinishing)

        login.findViewById<EditText>(R.id.et_sms_code).setText(server.lastSmsCode(phone))
        login.findViewById<View>(R.id.tv_login).performClick()
        TestBackend.idleUntil { login.isFinishing }
        // Both the saved user id and the owner of the saved token on the server must be the user
        // for this phone.
        assertEquals(server.userIdForPhone(phone), ClientPrefsManager.userId)
        assertEquals(server.userIdForPhone(phone), server.userIdForToken(ClientPrefsManager.token))
        // The chat sends as the user, not as the guest the login screen connected.
        TestBackend.sendAndRecall(TestBackend.openChat(open(started(login), MainActivity::class.java)), "你好")
    }

    /** From the app's start, an SMS login with phone; the screen the login screen opens then. */
    private fun smsLogin(phone: String): String? {
        val login = startToLogin()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_get_sms_code).performClick()
        TestBackend.idleUntil { server.lastSmsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_sms_code).setText(server.lastSmsCode(phone))
        login.findViewById<View>(R.id.tv_login).performClick()
        TestBackend.idleUntil { login.isFinishing }
        // The class name of what the login screen started after logging in, or null when it
        // started nothing.
        return started(login)?.component?.className
    }

    @Test
    fun inAuditModeANewAccountGoesOnToIdCertification() {
        server.setSetting("auditMode", "Y")
        assertEquals(IDcardAuthenticationActivity::class.java.name, smsLogin("13812340000"))
        // Emptying the saved token lets the second startToLogin reach the login screen again,
        // instead of the splash routing the saved login elsewhere.
        ClientPrefsManager.token = ""
        // The same audit setting must route this second account to MainActivity, so the
        // certification step depends on the account as well as on audit mode.
        assertEquals(MainActivity::class.java.name, smsLogin("13800000000"))
    }

    @Test
    fun phoneLoginScreenLogsIn() {
        val login = startToLogin()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        login.findViewById<View>(R.id.tv_phone_login).performClick()
        // The phone-login screen is built from the intent the click started, so that click must
        // open LoginPhoneActivity.
        val phoneScreen = open(started(login), LoginPhoneActivity::class.java)
        val phone = "13712345678"

        phoneScreen.findViewById<EditText>(R.id.et_phone).setText(phone)
        phoneScreen.findViewById<View>(R.id.tv_get_sms_code).performClick()
        TestBackend.idleUntil { server.lastSmsCode(phone) != null }
        phoneScreen.findViewById<EditText>(R.id.et_sms_code).setText(server.lastSmsCode(phone))
        phoneScreen.findViewById<View>(R.id.tv_login).performClick()

        TestBackend.idleUntil { phoneScreen.isFinishing }
        assertEquals(server.userIdForPhone(phone), server.userIdForToken(ClientPrefsManager.token))
    }

    @Test
    fun visitorLoginCreatesAVisitor() {
        val login = startToLogin()

        // The box is not ticked: the agreement given at the start is enough.
        login.findViewById<View>(R.id.tv_fast_login).performClick()

        TestBackend.idleUntil { login.isFinishing }
        assertNotNull(server.userIdForToken(ClientPrefsManager.token))
    }

    @Test
    fun oneKeyLoginWithTheDevicesNumber() {
        val phone = "13900001111"
        // The number is set before startToLogin, so it is already in place when the login screen
        // starts its one-key flow.
        System.setProperty(ONE_KEY_PHONE, phone)
        val login = startToLogin()
        var page: Intent? = null
        TestBackend.idleUntil {
            // page keeps the first OneKeyAuthActivity intent it sees. Other intents read in the
            // meantime are consumed and dropped, and the wait ends once page is set.
            page = page ?: started(login)?.takeIf { it.component?.className == OneKeyAuthActivity::class.java.name }
            page != null
        }
        val auth = open(page, OneKeyAuthActivity::class.java)

        // The two taps must happen in this order: the one-key option first, then the confirm text
        // that the next step shows.
        clickText(auth.window.decorView, "本机号码一键登录")
        clickText(auth.window.decorView, "同意并登录")

        TestBackend.idleUntil { login.isFinishing }
        assertEquals(server.userIdForPhone(phone), server.userIdForToken(ClientPrefsManager.token))
    }

    @Test
    fun weChatLoginOffersToInstallWeChat() {
        val login = startToLogin()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true

        login.findViewById<View>(R.id.wechat_login_button).performClick()
        // The idle lets the dialog from the click be added to the window before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(login.window.decorView).contains("是否下载并安装微信?"))
    }

    @Test
    fun agreementLinkOpensItsPage() {
        val login = startToLogin()

        login.findViewById<View>(R.id.tv_user_agreement).performClick()

        val page = open(started(login), WebviewActivity::class.java)
        // The url extra must begin with the test server's base url followed by "pages/".
        assertTrue(page.intent.getStringExtra("url")!!.startsWith(server.url() + "pages/"))

        // The page takes no plain-HTTP content, and one press of back goes back one page.
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
        shadowOf(web).setCanGoBack(true)
        // (The test WebView hands keys to no listener, so the screen's own key listener takes them.)
        val keys = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener")
        // A DOWN and then an UP are sent, and exactly one goBack must result, so the listener acts
        // on only one of the two events.
        keys.onKey(web, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        keys.onKey(web, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    companion object {
        /**
         * The system property key that carries the device's number into the one-key login.
         */
        const val ONE_KEY_PHONE = "onekey.phone"
    }
}
