package com.foundation.base.mvp

import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import io.reactivex.Observable
import java.lang.ref.WeakReference
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A presenter holds its view weakly: [onCreate] attaches it, [onDestroy] drops it, and callbacks
 * read it through `view.get()`, which is null when no view is attached.
 */
open class BasePresenter<V> {
    var view: WeakReference<V> = WeakReference(null)

    @Suppress("UNCHECKED_CAST")
    open fun onCreate(view: Any?) {
        this.view = WeakReference(view as V?)
    }

    open fun onDestroy(view: Any?) {
        // Only the attached view detaches; a late onDestroy from an older view leaves a newer one.
        if (view == null || this.view.get() === view) {
            this.view.clear()
        }
    }

    /** Runs call; onDone gets, on the main thread, whether it succeeded, its data and the message. */
    protected fun <T : Any> send(call: Observable<BaseResponseEntity<T>>, onDone: (Boolean, T?, String) -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(t: BaseResponseEntity<T>) {
                    onDone(t.isSuccess, t.data, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onDone(false, null, e.showCustomMsg)
                }
            })
    }
}
