package callback

/**
 * A callback with one value (a Boolean in every use: confirmed or not). A fun interface, so
 * BooleanCallback<Boolean> { ... } works from Kotlin and a lambda from Java.
 */
fun interface BooleanCallback<T> {
    fun onCallback(t: T)
}
