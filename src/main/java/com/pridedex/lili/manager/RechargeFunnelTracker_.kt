/*
 * Gives out one RechargeFunnelTracker_ tied to the application context. It creates the instance
 * lazily under the companion's lock.
 */
package com.pridedex.lili.manager

import android.content.Context

/**
 * The singleton accessor of RechargeFunnelTracker (@EBean(scope = Singleton)): one instance per
 * application.
 */
class RechargeFunnelTracker_ private constructor(context: Context) : RechargeFunnelTracker(context) {

    companion object {
        private var instance_: RechargeFunnelTracker_? = null

        @JvmStatic
        @Synchronized
        fun getInstance_(context: Context): RechargeFunnelTracker_ {
            val app = context.applicationContext ?: context
            // The cached instance is reused only if it was built with this same context object.
            // Otherwise a new instance replaces it.
            instance_?.takeIf { it.context === app }?.let { return it }
            return RechargeFunnelTracker_(app).also { instance_ = it }
        }
    }
}
