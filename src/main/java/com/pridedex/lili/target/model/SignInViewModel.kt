/*
 * Loads the sign-in days and signs the user in for today, both through the base model's serial
 * launchOn. Both calls report failure on the one onRequestFailedEvent, so the event alone does not
 * tell which call failed.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.interfaces.entities.SignedEntity
import okhttp3.MediaType
import okhttp3.RequestBody

/** The daily sign-in strip: the days and their rewards, and signing in today. */
class SignInViewModel : CommonViewModel() {
    val onGetSignInListSuccessEvent = MutableLiveData<SignedEntity>()
    val onSignInSuccessEvent = MutableLiveData<SignInItemEntity>()
    val onRequestFailedEvent = MutableLiveData<String>()

    fun getSignInList(userId: String?) {
        launchOn {
            try {
                // A successful reply with null data posts nothing, so the screen hears neither
                // success nor failure.
                mCommonRepository.executeRequest(
                    mService.getSignInList(userId),
                    onRequestSuccess = { it?.let { list -> onGetSignInListSuccessEvent.postValue(list) } },
                    onRequestFailed = { onRequestFailedEvent.postValue(it ?: "获取签到失败") }
                )
            } catch (e: Throwable) {
                onRequestFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }

    /** Signs [userId] in for today, the day of [item]; success hands [item] back for its reward. */
    fun signIn(userId: String?, item: SignInItemEntity) {
        // The body is built before launching, as JSON holding only user_id; a null userId is
        // handed to the JSON helper as it is.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("user_id" to userId))
        )
        launchOn {
            try {
                // The reply's data is not used; success posts back the item the caller passed in.
                mCommonRepository.executeRequest(
                    mService.signIn(body),
                    onRequestSuccess = { onSignInSuccessEvent.postValue(item) },
                    onRequestFailed = { onRequestFailedEvent.postValue(it ?: "签到失败") }
                )
            } catch (e: Throwable) {
                // Thrown errors are turned into display text and join refused replies on the
                // shared failed event.
                onRequestFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }
}
