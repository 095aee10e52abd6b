/*
 * Robolectric tests that drive the profile edit screen against a test backend that is started
 * fresh for each test, with a saved login for one phone number. Each test reaches the screen
 * through openEdit and acts on views found by id or by shown text. It waits with
 * TestBackend.idleUntil for async work, then checks the result on screen and by reading the
 * profile back from the backend through me(). Backend fields set before openEdit, such as sex,
 * decide what the screen shows when it loads. The find and pickers helpers walk only the activity
 * window's decor view.
 */
package com.pridedex.lili.view.activity.mine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.foundation.base.api.Network
import com.luck.picture.lib.PictureSelector
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.target.view.dialog.TaskRetentionPopup
import com.wcn.yinian.R
import java.io.File
import java.util.Calendar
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
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** Editing my profile, opened after the app's start with a saved login. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown, so no backend state carries
     * from one test to the next.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        // Takes the running server, so it has to come after start; the tests then read
        // ClientPrefsManager.token and userId that this login leaves behind.
        TestBackend.saveLogin(server, "13900000002")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Splash -> main -> the "my" tab -> its edit row. */
    private fun openEdit(): EditUserInformationActivity {
        // Robolectric records started activities but does not launch them, so the intent the edit
        // row produced is taken from the main activity's shadow and built by hand; setup carries
        // it through to a resumed, visible screen.
        val (main, mine) = TestBackend.openMine()
        mine.binding.editInfo.performClick()
        val edit = Robolectric.buildActivity(EditUserInformationActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        // A non-empty nickname marks the profile as loaded, so every test starts from a filled
        // screen.
        TestBackend.idleUntil { edit.findViewById<TextView>(R.id.tv_nickname).text.isNotEmpty() }
        return edit
    }

    /**
     * Reads my profile straight from the backend, bypassing the screen; the !! fails the test if
     * the response carries no data.
     */
    private fun me() = Network.webApi().requestClientInfo(ClientPrefsManager.token, ClientPrefsManager.userId).blockingFirst().data!!

    @Test
    fun nicknameEditReachesTheBackendAndShows() {
        val edit = openEdit()
        val nickname = edit.findViewById<TextView>(R.id.tv_nickname)
        nickname.performClick()
        // This first name is seven characters long, so it should hit the length check that the
        // expected toast names.
        edit.window.decorView.findViewById<EditText>(R.id.et_input).setText("七个字的新昵称")
        edit.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("限定6个字符哦~", ShadowToast.getTextOfLatestToast())

        nickname.performClick()
        // A three-character name passes; waiting on the label before me() means the backend read
        // comes after the save.
        edit.window.decorView.findViewById<EditText>(R.id.et_input).setText("新昵称")
        edit.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        TestBackend.idleUntil { nickname.text == "新昵称" }
        assertEquals("新昵称", me().nickname)
    }

    @Test
    fun avatarPickUploadsAndBecomesMyAvatar() {
        val edit = openEdit()
        // Three known bytes let the upload be compared byte for byte with what the server stored.
        val picture = File(edit.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        PictureSelector.setGallery(listOf(picture.path))
        edit.findViewById<View>(R.id.iv_avatar).performClick()
        edit.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // The avatar URL is the server's file route plus a storage key; removing that prefix
        // leaves the key, which the next assertion also prints if it fails.
        val key = me().avatar!!.removePrefix(server.url() + "files/oss/")
        assertTrue(key, key.startsWith(ClientPrefsManager.userId + "/avatar/") && key.endsWith(".jpg"))
        assertTrue(server.storedObject(key).contentEquals(byteArrayOf(4, 5, 6)))
    }

    @Test
    fun leavingWithTasksLeftAsksToStay() {
        // Sex is set through the API before the screen opens, so the screen loads with it.
        val body = RequestBody.create(MediaType.parse("application/json"), """{"sex":1}""")
        Network.webApi().updateClient(ClientPrefsManager.token, ClientPrefsManager.userId, body).blockingFirst()
        val edit = openEdit()
        TestBackend.idleUntil { edit.findViewById<TextView>(R.id.tv_age).text.isNotEmpty() }
        edit.onBackPressed()
        // The popup's view exists only some time after the fragment is added, so the wait is on
        // view != null; requireView would throw before then.
        TestBackend.idleUntil { edit.supportFragmentManager.fragments.any { it is TaskRetentionPopup && it.view != null } }
        // single also fails if more than one retention popup is attached at once.
        val popup = edit.supportFragmentManager.fragments.single { it is TaskRetentionPopup }
        popup.requireView().findViewById<View>(R.id.tv_edit).performClick()
        assertFalse(edit.isFinishing)

        // tv_edit left the screen open, so a second back press must show the popup again, and this
        // time tv_leave must finish the screen.
        edit.onBackPressed()
        TestBackend.idleUntil { edit.supportFragmentManager.fragments.any { it is TaskRetentionPopup && it.view != null } }
        edit.supportFragmentManager.fragments.single { it is TaskRetentionPopup }.requireView()
            .findViewById<View>(R.id.tv_leave).performClick()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun aWomanLeavingWithTasksLeftIsToldOfHerRedPackets() {
        val body = RequestBody.create(MediaType.parse("application/json"), """{"sex":2}""")
        Network.webApi().updateClient(ClientPrefsManager.token, ClientPrefsManager.userId, body).blockingFirst()
        val edit = openEdit()
        TestBackend.idleUntil { edit.findViewById<TextView>(R.id.tv_age).text.isNotEmpty() }
        // A new account has no age yet, and its tasks say what they are.
        assertEquals("待完善", edit.findViewById<TextView>(R.id.tv_age).text.toString())
        assertEquals("上传头像", edit.findViewById<TextView>(R.id.tv_task_upload_avatar).text.toString())
        assertTrue(edit.findViewById<View>(R.id.tv_task_upload_avatar).isShown)

        edit.onBackPressed()
        // Looked up by shown text rather than id, so the checks follow the wording this variant of
        // the popup uses.
        TestBackend.idleUntil { find(edit.window.decorView, "你还有红包未领取") != null }
        find(edit.window.decorView, "继续完善")!!.performClick()
        assertFalse(edit.isFinishing)
        edit.onBackPressed()
        TestBackend.idleUntil { find(edit.window.decorView, "放弃奖励") != null }
        find(edit.window.decorView, "放弃奖励")!!.performClick()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun anAgeWhoseBirthdayIsStillAheadThisYearIsUnder18() {
        val edit = openEdit()
        TestBackend.idleUntil { edit.findViewById<TextView>(R.id.tv_age).text.isNotEmpty() }
        edit.findViewById<View>(R.id.tv_age).performClick()
        TestBackend.idleUntil { find(edit.window.decorView, "确定") != null }
        // Born 18 years ago tomorrow: 17 until then.
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, 1) }
        // Only shown pickers are collected, in layout order; the indexes below treat them as year,
        // month and day.
        val wheels = pickers(edit.window.decorView)
        wheels[0].value = born.get(Calendar.YEAR)
        // Calendar months count from 0, so the +1 gives the 1-based month number.
        wheels[1].value = born.get(Calendar.MONTH) + 1
        wheels[2].value = born.get(Calendar.DAY_OF_MONTH)
        find(edit.window.decorView, "确定")!!.performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "未满18岁禁止使用" }
        // The rejected age is not saved, so the row keeps its placeholder.
        assertEquals("待完善", edit.findViewById<TextView>(R.id.tv_age).text.toString())
    }

    /**
     * Depth-first in child order; NumberPicker is itself a ViewGroup, so testing it first takes a
     * shown picker whole without walking its inner views.
     */
    private fun pickers(v: View): List<NumberPicker> = when {
        v is NumberPicker && v.isShown -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { pickers(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first shown TextView with exactly this text in pre-order, or null if there is
     * none; subclasses such as EditText and Button match too.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
