package w2

/** Disposable under its renamed name. */
typealias zdzf0 = io.reactivex.disposables.Disposable
