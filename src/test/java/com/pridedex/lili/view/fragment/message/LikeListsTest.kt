/*
 * Checks the three like lists of the "my" tab (fans, my likes and visitors) against a local
 * backend with two accounts. 13800000000 logs in through the SMS-code flow and acts as the other
 * user, and 13900000003 is saved as the app's login. Each test first sets backend state through
 * webApi calls. openList then navigates from the "my" tab to one list screen, requires exactly one
 * row and returns the screen with that row. Results are checked on the row, in started intents and
 * in server.greetings().
 */
package com.pridedex.lili.view.fragment.message

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.target.view.activity.UserNewDetailActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.message.MineFansActivity
import com.pridedex.lili.view.activity.message.MineFollowActivity
import com.pridedex.lili.view.activity.message.WhoHasSeenMeActivity
import com.pridedex.lili.databinding.FragmentMine2Binding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wcn.yinian.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The like lists of the "my" tab (fans, my likes, visitors), reached from the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class LikeListsTest {
    private lateinit var server: BackendServer
    private lateinit var me: String
    private lateinit var xiaoyu: String
    private lateinit var xiaoyuToken: String

    @Before
    fun setUp() {
        server = TestBackend.start()
        // The other account logs in through webApi first; me is read from ClientPrefsManager only
        // after saveLogin.
        xiaoyuToken = login("13800000000")
        xiaoyu = server.userIdForPhone("13800000000")
        TestBackend.saveLogin(server, "13900000003")
        me = ClientPrefsManager.userId
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun login(phone: String): String {
        Network.webApi().requestCode(json("""{"phone":"$phone"}""")).blockingFirst()
        // lastSmsCode reads the code the backend issued for this phone, so the login sends the
        // code just requested.
        val body = json("""{"phone":"$phone","code":"${server.lastSmsCode(phone)}"}""")
        return Network.webApi().loginByPhone(body).blockingFirst().data!!.token
    }

    private fun json(body: String) = RequestBody.create(MediaType.parse("application/json"), body)

    /**
     * Records that the owner of token likes userId.
     */
    private fun follow(token: String, userId: String) =
        Network.webApi().like(token, json("""{"userId":"$userId","type":"like"}""")).blockingFirst()

    /** Splash -> main -> the "my" tab -> the row [row] picks; the list screen it opens, once its first row shows. */
    private fun <A : Activity> openList(type: Class<A>, row: (FragmentMine2Binding) -> View): Pair<A, View> {
        val (main, mine) = TestBackend.openMine()
        row(mine.binding).performClick()
        // Checks the started screen, waits for row 0 to be bound and requires exactly one item, so
        // each test that uses it seeds exactly one entry.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.recycler_view)
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, rv.adapter!!.itemCount)
        return screen to rowOf(screen)
    }

    /**
     * !! fails if row 0 is not bound; the tests call this again after changes instead of keeping
     * an old view.
     */
    private fun rowOf(screen: Activity) =
        screen.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_nickname).text.toString()

    @Test
    fun fansListShowsWhoLikedMeAndGreetsThem() {
        // 小雨 likes me, so she is the one fan.
        follow(xiaoyuToken, me)
        val (screen, row) = openList(MineFansActivity::class.java) { it.likedMe }
        assertEquals("小雨", name(row))

        row.findViewById<View>(R.id.ll_accost).performClick()
        TestBackend.idleUntil { server.greetings().isNotEmpty() }
        // Greetings are recorded as greeter>greeted ids.
        assertEquals(listOf("$me>$xiaoyu"), server.greetings())
        // The greeted row now offers the chat instead.
        TestBackend.idleUntil { rowOf(screen).findViewById<View>(R.id.ll_message).visibility == View.VISIBLE }
    }

    @Test
    fun anEmptyFansListShowsTheFanWhoComesOnRefresh() {
        // Opens the fans list without openList, since the list starts empty and openList would
        // wait for a row.
        val (main, mine) = TestBackend.openMine()
        mine.binding.likedMe.performClick()
        val screen = Robolectric.buildActivity(MineFansActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestBackend.idleUntil { screen.findViewById<View>(R.id.ll_nothing).isShown }

        follow(xiaoyuToken, me)
        // The refresh reloads the list and shows the fan added after the screen opened.
        screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        TestBackend.idleUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0) != null }
        assertEquals("小雨", name(rowOf(screen)))
    }

    @Test
    fun myLikesListOpensTheProfile() {
        follow(ClientPrefsManager.token, xiaoyu)
        val (screen, row) = openList(MineFollowActivity::class.java) { it.follower }
        assertEquals("小雨", name(row))

        row.findViewById<View>(R.id.rl_view).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(UserNewDetailActivity::class.java.name, intent.component?.className)
        // The profile intent carries the liked user's id as targetId.
        assertEquals(xiaoyu, intent.getStringExtra("targetId"))
    }

    @Test
    fun visitorsListOpensTheChatWithAVisitorWhoGreetedMe() {
        // She views my info and greets me, which puts her in my visitors with the message button
        // showing.
        Network.webApi().requestClientInfo(xiaoyuToken, me).blockingFirst()
        Network.webApi().strangerHi(xiaoyuToken, json("""{"targetUid":"$me"}""")).blockingFirst()
        val (screen, row) = openList(WhoHasSeenMeActivity::class.java) { it.whoLookMe }
        assertEquals("小雨", name(row))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ll_message).visibility)

        row.findViewById<View>(R.id.ll_message).performClick()
        // The chat starts asynchronously, so the test peeks until an intent appears.
        TestBackend.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ConversationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
