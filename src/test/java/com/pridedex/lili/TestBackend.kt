package com.pridedex.lili

import android.os.Looper
import com.foundation.base.api.Network
import com.pridedex.interfaces.TheConstants
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The backend stand-in on a free local port, with the app pointed at it. */
object TestBackend {
    fun start(): BackendServer {
        val server = BackendServer.start(0)
        System.setProperty(TheConstants.AppServer.SERVER_PROPERTY, server.url())
        Network.reset()
        return server
    }

    /** Runs the main looper until done() holds: replies arrive on other threads, then post back. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
