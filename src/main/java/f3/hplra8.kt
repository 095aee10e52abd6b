package f3

import io.reactivex.Scheduler

/**
 * IoSchedulers under its renamed name: ry09() is io().
 */
object hplra8 {
    @JvmStatic
    fun ry09(): Scheduler = IoSchedulers.io()
}
