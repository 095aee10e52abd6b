package j1

/**
 * LiveEventBus under its renamed name: ry09(key) is get(key), rbkpf6(key, type) is get(key, type).
 */
object hplra8 {
    @JvmStatic
    fun ry09(key: String): EventChannel<Any?> = LiveEventBus.get(key)

    /** ry09<T>(key); see LiveEventBus.get(CharSequence) for why the parameter is a CharSequence. */
    @JvmStatic
    fun <T> ry09(key: CharSequence): EventChannel<T> = LiveEventBus.get(key)

    @JvmStatic
    fun <T> rbkpf6(key: String, type: Class<T>?): EventChannel<T> = LiveEventBus.get(key, type)
}
