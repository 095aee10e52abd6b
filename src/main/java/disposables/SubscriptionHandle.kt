package disposables

/** Disposable under another name, for the same onSubscribe override. */
typealias SubscriptionHandle = io.reactivex.disposables.Disposable
