/*
 * Loads the friend-pay goods and creates orders for them, each call going through the base model's
 * serial launchOn into a success and a failed LiveData.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import okhttp3.MediaType
import okhttp3.RequestBody

/** The friend-pay ("super value") goods, and orders for them. */
class SuperValueViewModel : CommonViewModel() {
    val onGetFriendsGoodsListSuccessEvent = MutableLiveData<List<DiamondGoodsBean>?>()
    val onGetFriendsGoodsListFailedEvent = MutableLiveData<String>()
    val onRequestOrderSuccessEvent = MutableLiveData<PayEntity>()
    val onRequestOrderFailedEvent = MutableLiveData<String>()

    fun getFriendsGoodsList() {
        launchOn {
            try {
                // A successful reply with a null goods list is posted as null, so observers of the
                // success event must handle null.
                mCommonRepository.executeRequest(
                    mService.getFriendsGoodsList(),
                    onRequestSuccess = { onGetFriendsGoodsListSuccessEvent.postValue(it) },
                    onRequestFailed = { onGetFriendsGoodsListFailedEvent.postValue(it ?: "获取商品失败") }
                )
            } catch (e: Throwable) {
                // getShowCustomMsg turns network and parse errors into the text the failed event
                // carries.
                onGetFriendsGoodsListFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }

    /** Asks the server for an unpaid order of [goodsId] paid through [channel]. */
    fun requestOrder(goodsId: String, channel: String) {
        // The channel goes into the JSON twice, as channel and as serverType, so both keys always
        // hold the same value.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("goodsId" to goodsId, "channel" to channel, "serverType" to channel))
        )
        launchOn {
            try {
                // A successful reply that carries no order counts as a failure with the same
                // fallback text a refused one gets. The success event therefore only ever carries
                // a real PayEntity.
                mCommonRepository.executeRequest(
                    mService.requestOrder(body),
                    onRequestSuccess = { order ->
                        order?.let { onRequestOrderSuccessEvent.postValue(it) }
                            ?: onRequestOrderFailedEvent.postValue("下单失败，请稍后重试")
                    },
                    onRequestFailed = { onRequestOrderFailedEvent.postValue(it ?: "下单失败，请稍后重试") }
                )
            } catch (e: Throwable) {
                onRequestOrderFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }
}
