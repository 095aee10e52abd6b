package w2

import io.reactivex.disposables.CompositeDisposable

/**
 * A set of disposables with renamed members, over RxJava's CompositeDisposable.
 */
class hplra8 {
    private val composite = CompositeDisposable()

    /** Adds d; if this set was already disposed, d is disposed at once. */
    fun ry09(d: Disposable): Boolean = composite.add(d)

    /** Disposes every disposable held and empties the set, which stays usable. */
    fun ey26() {
        composite.clear()
    }
}
