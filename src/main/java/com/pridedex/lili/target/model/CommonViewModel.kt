package com.pridedex.lili.target.model

import androidx.lifecycle.ViewModel
import com.destinytech.base_library.bean.ApiResponse
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.pridedex.lili.target.http.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The base of the MVVM screens' view models: the app's ApiService, a repository that hands a reply to
 * its success or failure callback, and a main-thread scope that ends with the model.
 */
open class CommonViewModel : ViewModel() {
    protected val mService: ApiService by lazy { Network.apiService() }
    protected val mCommonRepository = CommonRepository()
    private val scope = MainScope()

    private val turn = Mutex()

    /**
     * Runs [block] on the main thread once the model's earlier blocks are done. Replies that land
     * together would otherwise both post to one LiveData before it delivers, and it keeps only the
     * last (the help screen's tip and hot lists share one event).
     */
    protected fun launchOn(block: suspend CoroutineScope.() -> Unit): Job = scope.launch { turn.withLock { block() } }

    open fun start() {
    }

    override fun onCleared() {
        scope.cancel()
    }
}

class CommonRepository {
    /** A successful reply gives its data to onRequestSuccess; any other gives its message to onRequestFailed. */
    fun <T> executeRequest(response: ApiResponse<T>, onRequestSuccess: (T) -> Unit, onRequestFailed: (String?) -> Unit) {
        if (response.isSuccess) onRequestSuccess(response.data) else onRequestFailed(response.message)
    }
}
