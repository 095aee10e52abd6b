package com.pridedex.lili.manager

import android.content.Context
import android.util.Log

/**
 * Push registration. No push service is reachable here (a host service, not rebuilt): init records
 * that the app asked for push, once per process.
 */
object PushManger {
    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun init(context: Context) {
        if (isInitialized) return
        isInitialized = true
        Log.i("PushManger", "push registration requested by ${context.packageName}")
    }
}
