package v2

import io.reactivex.Scheduler

/**
 * MainThreadSchedulers under its renamed name: beh24() is mainThread().
 */
object hplra8 {
    @JvmStatic
    fun beh24(): Scheduler = MainThreadSchedulers.mainThread()
}
