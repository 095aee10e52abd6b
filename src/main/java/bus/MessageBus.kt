package bus

import j1.EventChannel
import j1.LiveEventBus

/**
 * The event bus under the name a Java caller uses (a Kotlin typealias is not visible from Java).
 */
object MessageBus {
    @JvmStatic
    fun <T> get(key: String, type: Class<T>?): EventChannel<T> = LiveEventBus.get(key, type)
}
