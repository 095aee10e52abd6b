package com.foundation.base.mvp

import android.app.Activity

/**
 * The activities that are alive, in the order they were created. BaseApplication adds and removes
 * every activity through lifecycle callbacks; CommonActivity adds itself too (adding is idempotent).
 */
object ActivityCollector {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    @Synchronized
    fun addActivity(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    @JvmStatic
    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** The most recently created activity that is not finishing, or null. */
    @JvmStatic
    @Synchronized
    fun getLastActivity(): Activity? = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Finishes every activity that is alive. */
    @JvmStatic
    @Synchronized
    fun finishAll() {
        activities.toList().forEach { it.finish() }
    }

    /** Forgets every activity; a new application process starts with none. */
    @Synchronized
    internal fun clear() {
        activities.clear()
    }

    /** Property form of [getLastActivity]. */
    val lastActivity: Activity?
        @JvmName("lastActivity")
        get() = getLastActivity()
}
