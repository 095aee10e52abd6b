/*
 * Reaches the help centre from the "my" tab and walks its sub-screens, checking what they show and
 * what the backend stores. started waits for the intent an activity launches, and open checks that
 * intent's target and builds the target activity from it. find searches the window depth-first for
 * a shown TextView whose text matches exactly, and tap clicks what find returns. The complaint
 * tests read the stored feedback and uploaded objects back from the server.
 */
package com.pridedex.lili.target.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.luck.picture.lib.PictureSelector
import com.pridedex.interfaces.entities.request.ReportOrderRequest
import com.pridedex.lili.TestBackend
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.wcn.yinian.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The help centre, from the app's start: hot questions, question lists, complaints, records, convention. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.saveLogin(server, "13900000005")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * nextStartedActivity consumes the intent, so each call returns the next launch that activity
     * records.
     */
    private fun started(from: Activity): Intent {
        var intent: Intent? = null
        TestBackend.idleUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        val intent = started(from)
        assertEquals(cls.name, intent.component?.className)
        // The recorded intent is only stored, not run, so the target screen is built from it and
        // taken through its lifecycle here.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun find(v: View, text: String): View? = when {
        // Only shown views can match, and the first match in child order wins.
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * The !! fails the test when no shown view carries that text.
     */
    private fun tap(activity: Activity, text: String) = find(activity.window.decorView, text)!!.performClick()

    /** Splash -> main -> the "my" tab's help row. */
    private fun openHelp(): HelpActivity {
        val (main, mine) = TestBackend.openMine()
        mine.binding.help.performClick()
        return open(main, HelpActivity::class.java)
    }

    @Test
    fun helpShowsHotQuestionsAndOpensTheServiceChat() {
        val help = openHelp()
        // The hot questions load from the backend, so the test waits for one of them before
        // tapping.
        TestBackend.idleUntil { find(help.window.decorView, "帮助 2-1") != null }
        tap(help, "在线客服")
        assertEquals(ConversationActivity::class.java.name, started(help).component?.className)
    }

    @Test
    fun accountTileListsTheAccountQuestions() {
        val help = openHelp()
        tap(help, "账号问题")
        val questions = open(help, QuestionActivity::class.java)
        assertEquals("账号问题", questions.findViewById<TextView>(R.id.tv_title).text.toString())
        TestBackend.idleUntil { find(questions.window.decorView, "帮助 4-1") != null }
    }

    @Test
    fun complaintSendsItsTextAndPicture() {
        val help = openHelp()
        tap(help, "投诉与建议")
        val complaint = open(help, ComplaintActivity::class.java)
        val picture = File(complaint.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Sets the pictures the picker returns, before the add cell is tapped.
        PictureSelector.setGallery(listOf(picture.path))
        val photos = complaint.findViewById<RecyclerView>(R.id.ey26)
        TestBackend.idleUntil { photos.findViewHolderForAdapterPosition(0) != null }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picked picture counts as one of the two items.
        TestBackend.idleUntil { photos.adapter!!.itemCount == 2 }
        complaint.findViewById<EditText>(R.id.beh24).setText("充值后没到账")
        tap(complaint, "提交")
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "反馈成功" }
        val sent = server.feedback(ClientPrefsManager.userId).single()
        // The stored content is the typed text, then "@", then the category label.
        assertTrue(sent, "\"content\":\"充值后没到账@功能异常\"" in sent)
        // Takes the first key of the images array and checks that the bytes stored under it match
        // the written file.
        val key = Regex("\"images\":\\[\"([^\"]+)\"").find(sent)!!.groupValues[1]
        assertTrue(server.storedObject(key).contentEquals(byteArrayOf(1, 2, 3)))
    }

    @Test
    fun feedbackRecordsListWhatWasSent() {
        val help = openHelp()
        // Sends a record straight through the API beforehand, so the records screen has something
        // to list.
        runBlocking { Network.apiService().reportOrder(ReportOrderRequest(content = "头像审核太慢@产品建议")) }
        tap(help, "投诉与建议")
        val complaint = open(help, ComplaintActivity::class.java)
        tap(complaint, "反馈记录")
        val records = open(complaint, FeedbackRecordActivity::class.java)
        TestBackend.idleUntil { find(records.window.decorView, "头像审核太慢@产品建议") != null }
        assertTrue(find(records.window.decorView, "处理中") != null)
    }

    @Test
    fun conventionComplaintLinkSendsAMessage() {
        val help = openHelp()
        tap(help, "文明公约")
        val convention = open(help, CivilityConventionActivity::class.java)
        val line = convention.findViewById<TextView>(R.id.ry09)
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)
        // The form fragment is the only one the manager holds, and it can be used once its view
        // exists.
        TestBackend.idleUntil { convention.supportFragmentManager.fragments.any { it.view != null } }
        val form = convention.supportFragmentManager.fragments.single().requireView()
        form.findViewById<EditText>(R.id.et_content).setText("有人骚扰我")
        form.findViewById<View>(R.id.tv_submit).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "反馈成功" }
        assertTrue("\"content\":\"有人骚扰我\"" in server.feedback(ClientPrefsManager.userId).single())
    }
}
