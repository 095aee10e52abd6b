package j1

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One key of the event bus, over a MutableLiveData.
 *
 * A value can be posted from any thread; observers get it on the main thread, one call per post
 * (values are not merged the way LiveData.postValue merges them). An observer gets only the values
 * posted after it was added, never the last value from before.
 */
class EventChannel<T> internal constructor() {

    /** A posted value with its number, so an observer can skip what came before it. */
    private class Event<T>(val seq: Long, val value: T?)

    private val liveData = MutableLiveData<Event<T>>()
    private var lastSeq = 0L
    private val foreverWrappers = HashMap<Observer<T>, Observer<Event<T>>>()

    fun post(value: T?) {
        onMain {
            lastSeq++
            liveData.value = Event(lastSeq, value)
        }
    }

    /** Observes while owner is at least STARTED; the observer is dropped when owner is destroyed. */
    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        onMain { liveData.observe(owner, wrap(observer)) }
    }

    /** Observes until removeObserver(observer). */
    fun observeForever(observer: Observer<T>) {
        onMain {
            if (!foreverWrappers.containsKey(observer)) {
                val wrapper = wrap(observer)
                foreverWrappers[observer] = wrapper
                liveData.observeForever(wrapper)
            }
        }
    }

    /** Removes an observer added with observeForever. */
    fun removeObserver(observer: Observer<T>) {
        onMain {
            foreverWrappers.remove(observer)?.let { liveData.removeObserver(it) }
        }
    }

    private fun wrap(observer: Observer<T>): Observer<Event<T>> {
        val startSeq = lastSeq
        return Observer { event ->
            if (event != null && event.seq > startSeq) {
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(event.value as T)
            }
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
