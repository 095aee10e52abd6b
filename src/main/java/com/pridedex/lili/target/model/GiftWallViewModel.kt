/*
 * Loads the user's coupons and gift backpack and submits order refunds, each as one launchOn block
 * whose reply lands in a success or failed LiveData pair. Blocks run one at a time on the main
 * thread, so two replies posted together never overwrite one event before delivery. A refused
 * reply posts the server's message or a fixed Chinese fallback. A thrown error posts the text that
 * getShowCustomMsg makes of it.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.interfaces.entities.request.GiftWallEntity
import com.pridedex.interfaces.entities.request.OrderRefundRequest
import com.pridedex.lili.entity.MyBackpackItemEntity

/** The gift wall, the user's coupons and gift backpack, and order refunds. */
class GiftWallViewModel : CommonViewModel() {
    val onGetGiftWallListSuccessEvent = MutableLiveData<List<GiftWallEntity>?>()
    val onGetGiftWallListFailedEvent = MutableLiveData<String>()
    val onGetCouponListSuccessEvent = MutableLiveData<CouponResponse>()
    val onGetCouponListFailedEvent = MutableLiveData<String>()
    val onGetMyBackpackSuccessEvent = MutableLiveData<List<MyBackpackItemEntity>?>()
    val onGetMyBackpackFailedEvent = MutableLiveData<String>()
    val onOrderRefundSuccessEvent = MutableLiveData<String>()
    val onOrderRefundFailedEvent = MutableLiveData<String>()

    fun getCoupon() {
        launchOn {
            // The try wraps the call itself, so network or parse errors become a failed event
            // instead of escaping the coroutine.
            try {
                mCommonRepository.executeRequest(
                    mService.requestCoupon(1, 20),
                    onRequestSuccess = { onGetCouponListSuccessEvent.postValue(it) },
                    onRequestFailed = { onGetCouponListFailedEvent.postValue(it ?: "获取卡券失败") }
                )
            } catch (e: Throwable) {
                // getShowCustomMsg turns the exception into display text for the same failed event
                // a refused reply uses.
                onGetCouponListFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }

    fun getMyBackpack() {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.getMyBackpackList(),
                    onRequestSuccess = { onGetMyBackpackSuccessEvent.postValue(it) },
                    onRequestFailed = { onGetMyBackpackFailedEvent.postValue(it ?: "获取背包失败") }
                )
            } catch (e: Throwable) {
                onGetMyBackpackFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }

    fun orderRefund(request: OrderRefundRequest) {
        launchOn {
            try {
                // On success the reply's data is dropped and a fixed "submitted" text is posted
                // instead.
                mCommonRepository.executeRequest(
                    mService.orderRefund(request),
                    onRequestSuccess = { onOrderRefundSuccessEvent.postValue("提交成功") },
                    onRequestFailed = { onOrderRefundFailedEvent.postValue(it ?: "提交失败") }
                )
            } catch (e: Throwable) {
                // Network and parse errors reach the same failed event as a refused refund.
                onOrderRefundFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }
}
