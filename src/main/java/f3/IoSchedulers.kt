package f3

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The IO scheduler of RxJava 2, under the name the app calls.
 */
object IoSchedulers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
