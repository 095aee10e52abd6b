/*
 * Robolectric tests of the screens the profile edit screen opens for the signature, album, short
 * video and voice, each run against a fresh backend with a saved login. openEdit returns a
 * controller, and open taps a row, asserts the target activity and builds it. After acting on a
 * screen, each test checks the backend copy through me() and storedUnder. It then pauses and
 * resumes the edit screen and waits for it to show the new data. setMe writes profile fields, such
 * as sex, before the screen loads where a test needs them.
 */
package com.pridedex.lili.view.activity.mine

import android.Manifest
import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.luck.picture.lib.PictureSelector
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.common.AlbumActivity
import com.pridedex.lili.view.activity.common.VoiceSignatureActivity
import com.wcn.yinian.R
import java.io.File
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.BackendServer

/** The screens edit profile opens for my signature, album, short video and voice, after the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000003")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash -> main -> the "my" tab -> edit profile, with its profile loaded. */
    private fun openEdit(): ActivityController<EditUserInformationActivity> {
        val (main, mine) = TestBackend.openMine()
        mine.binding.editInfo.performClick()
        val edit = Robolectric.buildActivity(EditUserInformationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // A non-empty age text marks the profile as loaded.
        TestBackend.idleUntil { edit.get().findViewById<TextView>(R.id.tv_age).text.isNotEmpty() }
        // Runs after loading and before any row tap the tests make.
        TestBackend.waitPastTapGuard()
        return edit
    }

    /** Taps the row and starts the screen it opens. */
    private fun <T : Activity> open(edit: EditUserInformationActivity, row: Int, screen: Class<T>): T {
        edit.findViewById<View>(row).performClick()
        val intent = shadowOf(edit).nextStartedActivity
        // The !! makes an intent without an explicit component fail the test.
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun me() = Network.webApi().requestClientInfo(ClientPrefsManager.token, ClientPrefsManager.userId).blockingFirst().data!!

    private fun setMe(json: String) {
        Network.webApi().updateClient(ClientPrefsManager.token, ClientPrefsManager.userId,
            RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst()
    }

    /**
     * Turns an object URL into its storage key by dropping the server's file route, checks that
     * the key sits in this user's folder of that name (for "album", it must begin with userId +
     * "/album/"), and returns the stored bytes.
     */
    private fun storedUnder(url: String, folder: String): ByteArray {
        val key = url.removePrefix(server.url() + "files/oss/")
        assertTrue(key, key.startsWith(ClientPrefsManager.userId + "/$folder/"))
        return server.storedObject(key)
    }

    @Test
    fun signatureIsSavedAndShownInEditProfile() {
        val edit = openEdit()
        val signature = open(edit.get(), R.id.rl_personal_signature, DatingSignatureActivity::class.java)
        signature.findViewById<EditText>(R.id.et_autograph).setText("周末爱爬山")
        signature.findViewById<View>(R.id.tv_submit).performClick()
        // Submitting finishes the signature screen; waiting for that means me() reads the saved
        // value.
        TestBackend.idleUntil { signature.isFinishing }
        assertEquals("周末爱爬山", me().description)
        // Pausing and then resuming runs the edit screen's resume again, after which it is
        // expected to show the new description.
        edit.pause().resume()
        TestBackend.idleUntil { edit.get().findViewById<TextView>(R.id.tv_description).text == "周末爱爬山" }
    }

    @Test
    fun pickedPhotoIsUploadedToMyAlbum() {
        val edit = openEdit()
        val album = open(edit.get(), R.id.rl_album, AlbumActivity::class.java)
        PictureSelector.setGallery(listOf(File(album.cacheDir, "hill.jpg").apply { writeBytes(byteArrayOf(7, 8)) }.path))
        album.findViewById<View>(R.id.tv_add).performClick()
        val grid = album.findViewById<RecyclerView>(R.id.rv_album)
        // A single grid item means the picked photo was uploaded and listed.
        TestBackend.idleUntil { grid.adapter!!.itemCount == 1 }
        assertTrue(storedUnder(me().albums.single(), "album").contentEquals(byteArrayOf(7, 8)))
        edit.pause().resume()
        TestBackend.idleUntil { edit.get().findViewById<RecyclerView>(R.id.rv_album).adapter!!.itemCount == 1 }
    }

    @Test
    fun pickedVideoBecomesMyShortVideo() {
        setMe("""{"sex":2}""")
        val edit = openEdit()
        // With sex set to 2, the video tip shows before any upload; later the test expects it
        // gone.
        TestBackend.idleUntil { edit.get().findViewById<View>(R.id.tv_video_tips).visibility == View.VISIBLE }
        val videos = open(edit.get(), R.id.iv_add_short_video, ShortVideoActivity::class.java)
        PictureSelector.setGallery(listOf(File(videos.cacheDir, "me.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path))
        videos.findViewById<View>(R.id.tv_upload).performClick()
        val grid = videos.findViewById<RecyclerView>(R.id.rv_short_video)
        TestBackend.idleUntil { grid.adapter!!.itemCount == 1 }
        assertTrue(storedUnder(me().shortVideo, "video").contentEquals(byteArrayOf(1, 2, 3)))
        // Back in edit profile: the video in its row, its novice task done, the album's still open.
        edit.pause().resume()
        val e = edit.get()
        TestBackend.idleUntil { e.findViewById<RecyclerView>(R.id.rv_short_video).adapter!!.itemCount == 1 }
        TestBackend.idleUntil { e.findViewById<View>(R.id.tv_video_tips).visibility == View.GONE }
        assertEquals("上传相册+10钻石", e.findViewById<TextView>(R.id.tv_album_tips).text.toString())
    }

    /** Robolectric's recorder writes nothing: the test puts bytes in its output file as a microphone would. */
    @Test
    fun recordedVoiceBecomesMyVoiceSignature() {
        setMe("""{"sex":2}""")
        // Real-person certification and sex 2 come before the screen loads, and the voice row is
        // asserted visible below; the granted permission lets recording start without a prompt.
        server.certifyRealPerson(ClientPrefsManager.userId)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val edit = openEdit()
        assertEquals(View.VISIBLE, edit.get().findViewById<View>(R.id.rl_signature).visibility)
        val voice = open(edit.get(), R.id.tv_signature, VoiceSignatureActivity::class.java)
        val record = voice.findViewById<TextView>(R.id.tv_record)
        record.performClick()
        // Robolectric's clock at the moment recording starts.
        val started = SystemClock.uptimeMillis()
        assertEquals("停止录制", record.text)
        File(voice.cacheDir, "voice_signature.aac").writeBytes(byteArrayOf(9, 9, 9))
        // Idling the main looper for three seconds moves SystemClock forward with it, so at least
        // 3000 ms pass on the test clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Integer division drops the part second: 3000 ms gives 3, and 3999 ms would also give 3.
        val seconds = ((SystemClock.uptimeMillis() - started) / 1000).toInt()
        record.performClick()
        TestBackend.idleUntil { voice.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(seconds >= 3)
        // The saved duration must equal the seconds counted on the test clock.
        assertEquals(seconds, me().voice_duration)
        assertTrue(storedUnder(me().voice, "voice").contentEquals(byteArrayOf(9, 9, 9)))
        // Back in edit profile: its length shows and a tap plays it.
        val source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(me().voice))
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        val players = ArrayList<MediaPlayer>()
        // Records every MediaPlayer created from here on, so the test can find the one the tap
        // starts.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        edit.pause().resume()
        val audio = edit.get().findViewById<TextView>(R.id.tv_audio)
        TestBackend.idleUntil { audio.isShown && audio.text == "${seconds}秒" }
        edit.get().findViewById<View>(R.id.iv_audio).performClick()
        TestBackend.idleUntil { players.any { it.isPlaying } }
        // single also asserts that exactly one player was created after the listener was set.
        assertEquals(source, shadowOf(players.single()).dataSource)
    }
}
