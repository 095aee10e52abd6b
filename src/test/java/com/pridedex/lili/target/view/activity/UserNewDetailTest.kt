/*
 * Opens a recommended user's profile from the home list and checks its info rows, following and
 * video playback. The test first signs in as the first recommended user to set that profile as
 * married, then switches back to the viewer's login. The backend gets the user's short-video URL
 * before the profile is built. After that the test follows the user and opens the video tab and
 * player, checking the follow record and the data source of the single media player created.
 */
package com.pridedex.lili.target.view.activity

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.foundation.base.api.Network
import com.pridedex.lili.TestBackend
import com.pridedex.lili.adapter.UserMessageAdapter
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.common.VideoPlayActivity
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.home.HomeRecommendFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.BackendServer

/** A user's profile, opened from the home recommend list after the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class UserNewDetailTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000001")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun recommendedUserShowsInfoFollowsAndVideos() {
        // The first recommended user is married.
        TestBackend.saveLogin(server, "13800000000")
        val married = RequestBody.create(MediaType.parse("application/json"), """{"marital_status":1}""")
        Network.webApi().updateClient(ClientPrefsManager.token, ClientPrefsManager.userId, married).blockingFirst()
        // Switches back so the app starts as the viewer.
        TestBackend.saveLogin(server, "13900000001")
        val main = TestBackend.openMain()
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        TestBackend.idleUntil { home.childFragmentManager.findFragmentByTag("f0") != null }
        val rv = (home.childFragmentManager.findFragmentByTag("f0") as HomeRecommendFragment).binding.rvSuggest
        TestBackend.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UserNewDetailActivity::class.java.name, intent.component?.className)
        val target = intent.getStringExtra("targetId")!!
        // Set before the profile activity is built, so the video tab loads this URL.
        server.setShortVideo(target, server.url() + "files/video/$target.mp4")
        val detail = Robolectric.buildActivity(UserNewDetailActivity::class.java, intent).setup().get()
        val info = detail.findViewById<TextView>(R.id.tv_user_info)
        TestBackend.idleUntil { info.text.isNotEmpty() }
        assertEquals(detail.findViewById<TextView>(R.id.tv_title).text, detail.findViewById<TextView>(R.id.tv_nickname).text)
        // The info line is expected to start with the age.
        assertTrue(info.text.startsWith("24岁"))
        val rows = detail.findViewById<RecyclerView>(R.id.recycler_view).adapter as UserMessageAdapter
        // The table is expected to hold six rows, and marital_status 1 should show as 已婚 in the 婚姻
        // row.
        assertEquals(listOf(6, "已婚"), listOf(rows.itemCount, rows.data.single { it.title == "婚姻" }.value))

        val follow = detail.findViewById<TextView>(R.id.tv_follow)
        follow.performClick()
        TestBackend.idleUntil { follow.text == "已关注" }
        // Follows are recorded as "follower>target".
        assertEquals(listOf(server.userIdForPhone("13900000001") + ">" + target), server.follows())

        detail.findViewById<TabLayout>(R.id.tl_user_detail).getTabAt(1)!!.select()
        val videos = detail.findViewById<RecyclerView>(R.id.rv_video)
        TestBackend.idleUntil { videos.findViewHolderForAdapterPosition(0) != null }
        videos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(detail).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, play.component?.className)
        val source = DataSource.toDataSource(server.url() + "files/video/$target.mp4")
        // The shadow player gets media info for this source, with a 3000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(3000, 0))
        val players = ArrayList<MediaPlayer>()
        // Collects every player created while the video screen starts.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        Robolectric.buildActivity(VideoPlayActivity::class.java, play).setup()
        TestBackend.idleUntil { players.any { it.isPlaying } }
        // Exactly one player is expected, playing the user's video URL.
        assertEquals(source, shadowOf(players.single()).dataSource)
    }
}
