package w2

/**
 * RxJava 2's Disposable. It must be the same type, not a look-alike, because observers override
 * io.reactivex.Observer.onSubscribe with it.
 */
typealias Disposable = io.reactivex.disposables.Disposable
