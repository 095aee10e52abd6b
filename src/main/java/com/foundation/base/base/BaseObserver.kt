package com.foundation.base.base

import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An RxJava 2 Observer whose four callbacks all have bodies, so an implementation overrides only
 * what it needs and may call super. The bodies do nothing but log an error, so a failed request
 * ends quietly unless the implementation handles it. T is non-null because RxJava 2 emits no nulls.
 */
interface BaseObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        Log.w("BaseObserver", "request failed", e)
    }

    override fun onComplete() {
    }
}
