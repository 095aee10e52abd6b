package com.foundation.base.mvp

import java.lang.ref.WeakReference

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
}
