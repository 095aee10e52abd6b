package j1

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus: one EventChannel per key, made on first use and kept. The same key gives
 * the same channel whatever type it is asked for with.
 */
object LiveEventBus {
    private val channels = ConcurrentHashMap<String, EventChannel<Any?>>()

    /** The channel of key, for values of any type. */
    @JvmStatic
    fun get(key: String): EventChannel<Any?> = channels.getOrPut(key) { EventChannel() }

    /**
     * The channel of key, typed by the caller: get<T>(key). Kotlin cannot infer T when the result is
     * only used as a receiver, so get(key) without a type argument picks the overload above, whose
     * String parameter is more specific than this one's CharSequence.
     */
    @JvmStatic
    fun <T> get(key: CharSequence): EventChannel<T> = cast(get(key.toString()))

    /** The channel of key for values of type; type only fixes T. */
    @JvmStatic
    fun <T> get(key: String, @Suppress("UNUSED_PARAMETER") type: Class<T>?): EventChannel<T> =
        cast(get(key))

    @Suppress("UNCHECKED_CAST")
    private fun <T> cast(channel: EventChannel<Any?>): EventChannel<T> = channel as EventChannel<T>
}
