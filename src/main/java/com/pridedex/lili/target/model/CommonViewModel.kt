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

/**
 * The base of the MVVM screens' view models: the app's ApiService, a repository that hands a reply to
 * its success or failure callback, and a main-thread scope that ends with the model.
 */
open class CommonViewModel : ViewModel() {
    protected val mService: ApiService by lazy { Network.apiService() }
    protected val mCommonRepository = CommonRepository()
    private val scope = MainScope()

    protected fun launchOn(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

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
