package com.pridedex.lili

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.SplashActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.home.HomeRecommendFragment
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.wcn.yinian.R
import io.rong.imkit.utils.RongUtils
import io.rong.imlib.RongIMClient
import okhttp3.MediaType
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import server.BackendServer

/** The backend stand-in on a free local port, with the app pointed at it and its IM messages going to the IM stand-in. */
object TestBackend {
    fun start(): BackendServer {
        val server = BackendServer.start(0)
        server.setImPush(RongIMClient.getInstance()::push)
        System.setProperty(TheConstants.AppServer.SERVER_PROPERTY, server.url())
        Network.reset()
        return server
    }

    /** Logs a phone user in on the backend and saves the login as the app does, for a later start. */
    fun saveLogin(server: BackendServer, phone: String) {
        val api = Network.webApi()
        api.requestCode(json("""{"phone":"$phone"}""")).blockingFirst()
        val login = api.loginByPhone(json("""{"phone":"$phone","code":"${server.lastSmsCode(phone)}"}""")).blockingFirst()
        ClientPrefsManager.token = login.data!!.token
        ClientPrefsManager.userId = server.userIdForToken(login.data!!.token)
        ClientPrefsManager.rongyunToken = login.data!!.rongyunToken
        ClientPrefsManager.isAgree = true
    }

    private fun json(body: String) = RequestBody.create(MediaType.parse("application/json"), body)

    /**
     * Runs the main looper, its clock moving on as time passes, until done() holds: replies arrive
     * on other threads, then post back.
     */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Runs the app past its wall-clock guard against a tap that comes within a second of the one before. */
    fun waitPastTapGuard() {
        val start = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - start > 1100 }
    }

    /** The app's start (Splash with the saved login) to the main screen. */
    fun openMain(): MainActivity {
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        idleUntil { splash.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** Splash -> main (or the main screen given) -> the "my" tab, once it shows the user; main and the tab. */
    fun openMine(main: MainActivity = openMain()): Pair<MainActivity, MineFragment> {
        val bar = main.findViewById<ViewGroup>(R.id.main_navigation_bar)
        bar.getChildAt(bar.childCount - 1).performClick()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        idleUntil { mine.binding.nickname.text.isNotEmpty() }
        return main to mine
    }

    /** Splash -> main (or the main screen given) -> greets the first recommended user; the chat the app opens then. */
    fun openChat(main: MainActivity = openMain()): ConversationActivity {
        // The chat's quick-reply row scrolls forever; frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, chatIntent(main)).setup().get()
        idleUntil { chat.customCustomConversationFragment?.view != null }
        return chat
    }

    /** The home tab of main greets the first recommended user; the chat intent the app starts then. */
    fun chatIntent(main: MainActivity): Intent {
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rv = (home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment).binding.rvSuggest
        idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.round_greet).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Sends text from the chat's input box, then long-presses it and recalls it: the menu offers
     * "撤回" only for the user's own messages, and the text leaves the chat.
     */
    fun sendAndRecall(chat: ConversationActivity, text: String) {
        val view = chat.customCustomConversationFragment!!.requireView()
        view.findViewById<EditText>(R.id.edit_btn).setText(text)
        view.findViewById<View>(R.id.input_panel_send_btn).performClick()
        val list = view.findViewById<RecyclerView>(RongUtils.viewId(chat, "rc_message_list"))
        val bubble = {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(RongUtils.viewId(chat, "rc_text")) }
                .lastOrNull { it.text.toString() == text }
        }
        idleUntil { bubble() != null }
        bubble()!!.performLongClick()
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == "撤回" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        idleUntil { find(chat.window.decorView) != null }
        var item = find(chat.window.decorView)!!
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        idleUntil { bubble() == null }
    }
}
