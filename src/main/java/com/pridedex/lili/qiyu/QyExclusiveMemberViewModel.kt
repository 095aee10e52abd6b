/*
 * Loads a chat partner's exclusive-member status and creates orders for it, reporting each result
 * through LiveData events that a screen observes. Both calls run in launchOn and go through
 * mCommonRepository.executeRequest with success and failure callbacks. Any throwable is caught and
 * turned into a message for the matching failed event. Values are posted, so they may be set from
 * a background thread.
 */
package com.pridedex.lili.qiyu

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.lili.target.model.CommonViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

/** The exclusive member for a chat partner (their WeChat): its status, and orders for it. */
class QyExclusiveMemberViewModel : CommonViewModel() {
    val onStatusSuccessEvent = MutableLiveData<ExclusiveMemberStatusEntity>()
    val onStatusFailedEvent = MutableLiveData<String>()
    val onOrderSuccessEvent = MutableLiveData<PayEntity>()
    val onOrderFailedEvent = MutableLiveData<String>()

    fun loadStatus(targetId: String) {
        launchOn {
            try {
                // A null status on success becomes an empty ExclusiveMemberStatusEntity, so
                // observers never get null; a null failure message becomes a fixed fallback text.
                mCommonRepository.executeRequest(
                    mService.getExclusiveMemberStatus(targetId),
                    onRequestSuccess = { onStatusSuccessEvent.postValue(it ?: ExclusiveMemberStatusEntity()) },
                    onRequestFailed = { onStatusFailedEvent.postValue(it ?: "获取会员状态失败") }
                )
            } catch (e: Throwable) {
                onStatusFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }

    /** Asks the server for an unpaid order of the member with [targetId], paid through [serverType]. */
    fun requestOrder(targetId: String, serverType: String) {
        // serverType is sent twice, as both channel and serverType.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("targetId" to targetId, "channel" to serverType, "serverType" to serverType))
        )
        launchOn {
            try {
                // A success without an order is treated as a failure, with the same fallback text
                // as a refusal without a message.
                mCommonRepository.executeRequest(
                    mService.requestExclusiveMemberOrder(body),
                    onRequestSuccess = { order ->
                        order?.let { onOrderSuccessEvent.postValue(it) }
                            ?: onOrderFailedEvent.postValue("下单失败，请稍后重试")
                    },
                    onRequestFailed = { onOrderFailedEvent.postValue(it ?: "下单失败，请稍后重试") }
                )
            } catch (e: Throwable) {
                onOrderFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }
}
