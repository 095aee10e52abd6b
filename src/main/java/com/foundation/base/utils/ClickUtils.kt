package com.foundation.base.utils

/**
 * The app's one click guard: a click counts as fast when it comes within a time window of the last
 * accepted click, anywhere in the app. A fast click is refused and does not move the window; an
 * accepted click starts a new one. The other guard names delegate here.
 */
object ClickUtils {
    const val DEFAULT_WINDOW_MS = 500L

    private var lastClickTime = 0L

    /** True when this click comes less than [windowMs] after the last accepted click. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun isFastClick(windowMs: Long = DEFAULT_WINDOW_MS): Boolean {
        val now = System.currentTimeMillis()
        val elapsed = now - lastClickTime
        // A clock that moved backwards counts as a new window rather than blocking for good.
        if (elapsed in 0 until windowMs) return true
        lastClickTime = now
        return false
    }

    /** Forgets the last click; a new application process starts with none. */
    @Synchronized
    internal fun reset() {
        lastClickTime = 0L
    }

    @JvmStatic
    fun isFastClickWithin(windowMs: Long): Boolean = isFastClick(windowMs)

    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(windowMs: Long = DEFAULT_WINDOW_MS): Boolean = isFastClick(windowMs)
}
