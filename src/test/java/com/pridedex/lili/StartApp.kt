/*
 * Drives the app in Robolectric from its launcher entry through at most MAX_SCREENS screen
 * changes. Each round runs the main looper until the current activity finishes or starts another,
 * then builds and sets up the started activity from its own intent. show() prints each screen's
 * visible text and draws its decor view into a numbered PNG. The run stops, with the backend shut
 * down, once no activity is started within the wait.
 */
package com.pridedex.lili

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pridedex.lili.view.activity.common.SplashActivity
import com.wcn.yinian.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * app from the launcher as Android would, agrees to the privacy tip as a first-time user, and follows
 * each screen that opens, printing its activity and visible text and saving a screenshot in
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Numbers screenshots in screen order, e.g. 1-SplashActivity.png, then 2-… for the next
     * screen.
     */
    private var shot = 0

    @Test
    fun start() {
        val server = TestBackend.start()
        println("backend stand-in at ${server.url()}")
        var activity: Activity = Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        show(activity)
        // The safe call skips the tap when the layout has no tv_confirm, so a start without the
        // tip still goes on.
        activity.findViewById<View>(R.id.tv_confirm)?.let {
            println("-> tapping the privacy tip's agree button")
            it.performClick()
        }
        repeat(MAX_SCREENS) {
            val current = activity
            // runCatching swallows idleUntil's timeout, so a screen that starts nothing within 15
            // s falls through to the null check below instead of failing the run.
            runCatching {
                TestBackend.idleUntil(15_000) { current.isFinishing || shadowOf(current).peekNextStartedActivity() != null }
            }
            // nextStartedActivity takes the intent off the shadow's queue, while
            // peekNextStartedActivity above only looks at it.
            val next = shadowOf(current).nextStartedActivity ?: run {
                println("no further screen opens by itself: ${current.javaClass.simpleName} waits for the user")
                server.stop()
                return
            }
            // The class comes from the intent's component, and the intent itself is passed on so
            // the new screen sees its extras.
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            // A condition that is already true runs the looper for one 20 ms step, so work posted
            // during setup runs before the screenshot.
            TestBackend.idleUntil { true }
            show(activity)
        }
        server.stop()
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== screen: ${activity.javaClass.name}")
        texts(root).forEach { println("   | $it") }
        val dir = File("target/screens").apply { mkdirs() }
        // coerceAtLeast(1) keeps createBitmap from being given a zero size when the decor view has
        // not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "${++shot}-${activity.javaClass.simpleName}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (screenshot ${file.path})")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, and blank or null text is left out.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val MAX_SCREENS = 5
    }
}
