/*
 * Loads the VIP tiers and creates orders for a tier, standing apart from CommonViewModel with its
 * own main-thread scope that onCleared cancels. Calls are launched directly, with no mutex, so a
 * tier load and an order can run at the same time. Results are set with value on the main thread.
 * Cancellation is rethrown, so clearing the model ends its coroutines without an error event. Any
 * other exception becomes display text.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

/** The VIP tiers, and orders for a tier on a pay channel (VIP centre and the newskin pay page). */
class TcViewModel : ViewModel() {
    val onGetVipGoodsListSuccessEvent = MutableLiveData<List<DiamondGoodsBean>>()
    val onGetVipGoodsListFailedEvent = MutableLiveData<String>()
    val onRequestOrderSuccessEvent = MutableLiveData<PayEntity>()
    val onRequestOrderFailedEvent = MutableLiveData<String>()

    private val scope = MainScope()

    /** Loads the VIP tiers unless they are already loaded. */
    fun start() {
        // The success event's current value serves as the cache. Once any list, even an empty one,
        // has been delivered, start does not reload; after a failure, start tries again.
        if (onGetVipGoodsListSuccessEvent.value == null) getVipGoodsList()
    }

    fun getVipGoodsList() {
        scope.launch {
            try {
                val reply = Network.apiService().getVipGoodsList(OS_ANDROID)
                if (reply.isSuccess) {
                    // A successful reply with null data becomes an empty list, so the success
                    // event never holds null and start's check sees it as loaded.
                    onGetVipGoodsListSuccessEvent.value = reply.data.orEmpty()
                } else {
                    onGetVipGoodsListFailedEvent.value = reply.message ?: "获取套餐失败，请稍后重试"
                }
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine end quietly when scope.cancel runs, instead of
                // reporting cancellation as a failed load.
                throw e
            } catch (e: Exception) {
                onGetVipGoodsListFailedEvent.value = e.showCustomMsg
            }
        }
    }

    /** Asks the server for an unpaid order of [goodsId] paid through [channel]. */
    fun requestOrder(goodsId: String, channel: String) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("goodsId" to goodsId, "channel" to channel, "serverType" to channel))
        )
        scope.launch {
            try {
                val reply = Network.apiService().requestOrder(body)
                val order = reply.data
                // A successful reply without an order counts as a failure, posting the reply's
                // message or the fallback text.
                if (reply.isSuccess && order != null) {
                    onRequestOrderSuccessEvent.value = order
                } else {
                    onRequestOrderFailedEvent.value = reply.message ?: "下单失败，请稍后重试"
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onRequestOrderFailedEvent.value = e.showCustomMsg
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    companion object {
        /** The platform the tiers are asked for. */
        private const val OS_ANDROID = 1
    }
}
