package com.foundation.base.mvp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.foundation.base.utils.ClickGuard
import com.foundation.base.utils.ClickUtils

/**
 * The application base: keeps the application context for static access and tracks activities in
 * [ActivityCollector].
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Static state belongs to one application process: start from none (tests make a new
        // Application each time in the same JVM).
        ActivityCollector.clear()
        ClickUtils.reset()
        ClickGuard.reset()
        faceInitialized = false
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityCollector.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityCollector.removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        private var appContext: Context? = null

        @Volatile
        private var faceInitialized = false

        @JvmStatic
        fun getAppContext(): Context =
            appContext ?: throw IllegalStateException("BaseApplication has not been created")

        /** True once [markFaceInitialized] was called (the beauty/face SDK was set up). */
        @JvmStatic
        fun isAlreadyInitFace(): Boolean = faceInitialized

        @JvmStatic
        fun markFaceInitialized() {
            faceInitialized = true
        }
    }
}
