package com.pridedex.interfaces

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An Observable (it is one, so every RxJava operator applies) that also answers the renamed
 * operators some callers chain: bdob2 = doOnError, ey26 = doFinally, cc7d = subscribe(onNext,
 * onError). bdob2 and ey26 keep the result a ResultObservable.
 */
class ResultObservable<T>(private val source: Observable<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    fun bdob2(onError: (Throwable) -> Unit): ResultObservable<T> =
        ResultObservable(doOnError(onError))

    fun ey26(onFinally: () -> Unit): ResultObservable<T> = ResultObservable(doFinally(onFinally))

    fun cc7d(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribe(onNext, onError)
}
