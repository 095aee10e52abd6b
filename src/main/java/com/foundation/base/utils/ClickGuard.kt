package com.foundation.base.utils

/**
 * Click guard under another name (see [ClickUtils]), plus named locks: [tryAcquire] takes a key
 * that is free and refuses one that is held until [release] frees it.
 */
object ClickGuard {
    private val held = HashSet<String>()

    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()

    @JvmStatic
    fun isBlocked(): Boolean = ClickUtils.isFastClick()

    /** True when [key] was free and is now held by the caller. */
    @JvmStatic
    @Synchronized
    fun tryAcquire(key: String): Boolean = held.add(key)

    @JvmStatic
    @Synchronized
    fun release(key: String) {
        held.remove(key)
    }

    /** Frees every lock; a new application process starts with none held. */
    @Synchronized
    internal fun reset() {
        held.clear()
    }
}
