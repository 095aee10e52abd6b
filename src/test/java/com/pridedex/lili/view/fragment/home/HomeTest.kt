/*
 * Drives MainActivity and its home tab from a launcher start of SplashActivity against a local
 * backend, with 13900000001 logged in before each test. startToMain follows splash to main and
 * notes the clock. recommendList digs through HomeFragment and its child HomeRecommendFragment
 * until the list has rows; row scrolls to a position and waits for its bound view. texts collects
 * visible text to check what a view shows. Backend state is set before main starts through
 * putInfo's HTTP PUTs, webApi calls and server setters, and results are read from started intents,
 * toasts, ShadowMediaPlayer and the server.
 */
package com.pridedex.lili.view.fragment.home

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.lili.TestBackend
import com.pridedex.lili.guide.GuideMaskView
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.target.view.activity.UserNewDetailActivity
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.login.LoginNewActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.common.SplashActivity
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.pridedex.lili.view.activity.mine.MyCertificationActivity
import com.pridedex.lili.view.activity.common.WebviewActivity
import com.wcn.yinian.R
import okhttp3.MediaType
import okhttp3.RequestBody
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/** The main screen and its home tab, reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Each test starts its own backend and logs in as 13900000001; tests that need other state
        // change it before calling startToMain.
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The clock just before MainActivity is created: setting it up may already run frames. */
    private var mainStartedAt = 0L

    private fun startToMain(): MainActivity {
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // Splash is started as a launcher would start it; the test waits for it to finish, asserts
        // it handed off to MainActivity and reads the clock right before building main.
        TestBackend.idleUntil { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        mainStartedAt = SystemClock.uptimeMillis()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun recommendList(main: MainActivity): RecyclerView {
        // The home tab is found by tag main_tab_0 and its recommend page by child tag f0, which
        // may be added only after main is set up, hence the wait.
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        TestBackend.idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rec = home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment
        // Waits for more than one item, not just any, before rows are used.
        TestBackend.idleUntil { (rec.binding.rvSuggest.adapter?.itemCount ?: 0) > 1 }
        return rec.binding.rvSuggest
    }

    private fun row(rv: RecyclerView, pos: Int): View {
        // Scrolling only requests layout; the holder exists once the looper has run, so the wait
        // returns the bound row for pos.
        rv.scrollToPosition(pos)
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Changes a user's profile on the backend, as the signed-in user. */
    private fun putInfo(userId: String, json: String, token: String = ClientPrefsManager.token) {
        // Sends a raw PUT with the token header, by default the saved login's; any status but 200
        // fails the test during setup.
        val put = URL(server.url() + "api/v1/user/$userId/info").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.setRequestProperty("token", token)
        put.setRequestProperty("Content-Type", "application/json")
        put.doOutput = true
        put.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /**
     * Depth-first list of visible text; isShown is false when the view or any ancestor is hidden,
     * so hidden views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mainOpensOnHomeAndSwitchesTabs() {
        val main = startToMain()
        val bar = main.findViewById<ViewGroup>(R.id.main_navigation_bar)
        assertEquals(0, main.currentTab)
        // Five tab labels, in this order.
        assertEquals(listOf("首页", "广场", "视频秀", "消息", "我的"), texts(bar))

        bar.getChildAt(1).performClick()
        // The tab switch is posted, so the main looper runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.currentTab)

        // start with 3 must yield an intent that opens a new MainActivity on tab 3.
        MainActivity.start(main, 3)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(3, Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().currentTab)
    }

    @Test
    fun recommendListPagesRefreshesAndOpensAProfile() {
        // Thirty visitor accounts, made women named 女0 to 女29, give the list enough users for a
        // second page.
        repeat(30) { i ->
            val visitor = Network.webApi().loginByVisitor(RequestBody.create(MediaType.parse("application/json"), "{}")).blockingFirst().data!!
            putInfo(server.userIdForToken(visitor.token), """{"sex":2,"nickname":"女$i"}""", visitor.token)
        }
        val main = startToMain()
        val rv = recommendList(main)
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        val rec = home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment
        val first = rv.adapter!!.itemCount
        assertTrue(texts(row(rv, 0)).contains("搭讪"))

        rec.binding.refreshLayout.autoLoadMore()
        TestBackend.idleUntil { rv.adapter!!.itemCount > first }
        rec.binding.refreshLayout.autoRefresh()
        // After refresh the count must fall back to exactly the first page's size, so the refresh
        // replaces the loaded pages rather than appending.
        TestBackend.idleUntil { !rec.binding.refreshLayout.isRefreshing && rv.adapter!!.itemCount == first }

        row(rv, 0).performClick()
        assertEquals(UserNewDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun greetingARecommendedUserRecordsItAndOpensTheChat() {
        val main = startToMain()
        val rv = recommendList(main)

        row(rv, 0).findViewById<View>(R.id.round_greet).performClick()

        // Greeting is asynchronous: the row's button turns to 私聊, one greeting is recorded and the
        // success toast shows.
        TestBackend.idleUntil { texts(row(rv, 0)).contains("私聊") }
        assertEquals(1, server.greetings().size)
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast())
        // The chat opens through the IM support.
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUncertifiedWomanIsSentToCertifyBeforeGreeting() {
        val userId = server.userIdForPhone("13900000001")
        // Makes the signed-in user a woman without certification, which blocks greeting.
        putInfo(userId, """{"sex":2}""")
        val main = startToMain()
        val rv = recommendList(main)

        row(rv, 0).findViewById<View>(R.id.round_greet).performClick()

        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast())
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MyCertificationActivity::class.java.name, intent?.component?.className)
        // No greeting reached the backend.
        assertEquals(0, server.greetings().size)
        val certify = Robolectric.buildActivity(MyCertificationActivity::class.java, intent).setup().get()
        assertEquals("未认证", certify.findViewById<TextView>(R.id.tv_real_status).text.toString())
        // The certification screen's tv_logout starts the login screen.
        certify.findViewById<View>(R.id.tv_logout).performClick()
        assertEquals(LoginNewActivity::class.java.name, shadowOf(certify).nextStartedActivity.component?.className)
    }

    @Test
    fun bannerOpensItsPageAndThePillOpensRecharge() {
        val main = startToMain()
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        TestBackend.idleUntil { home.binding.beh24.visibility == View.VISIBLE }
        // The banner is reached through its ViewPager2, whose first child is the RecyclerView
        // holding the pages.
        val pages = (home.binding.beh24 as com.youth.banner.Banner<*, *>).viewPager2.getChildAt(0) as RecyclerView
        TestBackend.idleUntil { pages.childCount > 0 }

        pages.getChildAt(0).performClick()
        assertEquals(WebviewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Real time, not the Robolectric clock, passes between the banner click and the pill
        // click.
        Thread.sleep(1100)
        home.binding.joab.performClick()
        assertEquals(RechargeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun backAsksBeforeLeavingTheApp() {
        val main = startToMain()

        // Back does not finish at once; it opens a dialog containing 残忍离开, which must be clicked.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(main.window.decorView).contains("残忍离开"))

        // Returns the first view in depth-first order with that text; the !! below fails if the
        // dialog lacks it.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == "残忍离开" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(main.window.decorView)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mainShowsTheNoticesThenTodaysFateAndTheSuggestions() {
        // Registers an announcement popup before main starts.
        server.addPopup("ANNOUNCEMENT", "公告", "今晚系统维护")
        val main = startToMain()
        val opened = mainStartedAt
        TestBackend.idleUntil { texts(main.window.decorView).contains("今晚系统维护") }
        assertFullWidth(main, "今晚系统维护")

        TestBackend.idleUntil { "今日缘分" in texts(main.window.decorView) }
        assertFullWidth(main, "今日缘分")
        // Today's fate shows no sooner than 5000 ms after main was started and the suggestions no
        // sooner than 10000 ms; the last wait is given 20_000.
        assertTrue(SystemClock.uptimeMillis() - opened >= 5000)
        TestBackend.idleUntil(20_000) { "为你推荐" in texts(main.window.decorView) }
        assertTrue(SystemClock.uptimeMillis() - opened >= 10000)
    }

    /** The center popup showing this text is drawn at least at XPopup's 72% of the screen width. */
    private fun assertFullWidth(main: MainActivity, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Climbs from the text's view to the ancestor whose parent is a CenterPopupView; first
        // throws if no such ancestor exists.
        val popup = generateSequence(find(main.window.decorView)) { it.parent as? View }.first { it.parent is CenterPopupView }
        // Example: a decor width of 1080 needs a popup at least 777 wide (1080 × 0.72 = 777.6,
        // truncated).
        assertTrue(popup.width >= (main.window.decorView.width * 0.72f).toInt())
    }

    @Test
    fun voiceButtonPlaysTheUsersVoice() {
        val seed = "13800000000"
        // Logs in as the seeded 13800000000 to give that user a voice file and a 3-second
        // duration, then logs back in as 13900000001.
        TestBackend.saveLogin(server, seed)
        val seedId = server.userIdForPhone(seed)
        val voice = server.url() + "files/voice/$seedId.mp3"
        putInfo(seedId, """{"voice":"$voice","voice_duration":3}""")
        TestBackend.saveLogin(server, "13900000001")
        val source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(voice))
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; here it is 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(3000, 0))
        val players = ArrayList<MediaPlayer>()
        // Collects every player created, so the playing one can be found.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val main = startToMain()
        val rv = recommendList(main)

        row(rv, 0).findViewById<View>(R.id.tv_voice_duration).performClick()

        TestBackend.idleUntil { players.any { it.isPlaying } }
        // The playing player's source must be the seed user's voice URL, which also requires that
        // user to be in row 0.
        assertEquals(source, shadowOf(players.first { it.isPlaying }).dataSource)
    }

    @Test
    fun greetGuideShowsForANewUserWhenSwitchedOn() {
        // Turns the onboarding guide on before main starts; a GuideMaskView must then be a shown,
        // direct child of the decor view.
        server.setSetting("onboardingGuide", true)
        val main = startToMain()
        recommendList(main)
        val decor = main.window.decorView as ViewGroup

        TestBackend.idleUntil {
            (0 until decor.childCount).any { decor.getChildAt(it) is GuideMaskView && decor.getChildAt(it).isShown }
        }
    }
}
