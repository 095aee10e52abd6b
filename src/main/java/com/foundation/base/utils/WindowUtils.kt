package com.foundation.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object WindowUtils {
    /**
     * Lets the activity's content run under a transparent status bar (for full-screen pages). Call
     * it before the content is set.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setupWindow(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
