package com.pridedex.lili.support

import android.app.Activity
import android.content.Context
import com.foundation.base.mvp.ActivityCollector

/**
 * Leaves the app: finishes the task of context (when it is an activity) and every activity still
 * alive. The process itself is left to the system.
 */
class ExitAppFunction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as? Activity)?.finishAffinity()
        var finished: Activity? = null
        while (true) {
            val activity = ActivityCollector.getLastActivity()
            if (activity == null || activity === finished) break
            activity.finish()
            finished = activity
        }
    }
}
