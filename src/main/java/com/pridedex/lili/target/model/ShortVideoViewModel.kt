/*
 * Loads pages of the short-video square and follows or unfollows a video's author, updating that
 * video entity in place. Results are set with value instead of postValue. launchOn runs on the
 * main thread, so each observer hears of a result as soon as it is set, one block at a time.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.pridedex.interfaces.entities.HomeShortVideoEntity
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.lili.target.http.request.FollowUserRequest
import com.pridedex.lili.target.http.request.GetShortVideoRequest

/** The short video square: its pages, and following (liking) a video's author. */
class ShortVideoViewModel : CommonViewModel() {
    val onGetShortVideoPageSuccessEvent = MutableLiveData<HomeShortVideoEntity>()
    val onGetShortVideoPageFailedEvent = MutableLiveData<String>()
    /** The video whose author was followed or unfollowed; its flags already hold the new state. */
    val onLikeSuccessEvent = MutableLiveData<HomeShortVideoItemEntity>()
    val onLikeFailedEvent = MutableLiveData<String>()

    fun getShortVideoPage(type: String, page: Int, limit: Int) {
        launchOn {
            try {
                // A successful reply with no data becomes a HomeShortVideoEntity built with the
                // requested page, so the success event never holds null.
                mCommonRepository.executeRequest(
                    mService.getShortVideoPage(GetShortVideoRequest(type, page, limit)),
                    onRequestSuccess = { onGetShortVideoPageSuccessEvent.value = it ?: HomeShortVideoEntity(page) },
                    onRequestFailed = { onGetShortVideoPageFailedEvent.value = it ?: "加载失败" }
                )
            } catch (e: Throwable) {
                onGetShortVideoPageFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }

    fun like(video: HomeShortVideoItemEntity, isLike: Boolean) {
        launchOn {
            try {
                // Only a real change in isLike moves likeCount: unliking a liked video at 5 gives
                // 4, and liking an already liked one leaves 5. isFollow is set to the same value
                // as isLike, and the same entity object is posted back.
                mCommonRepository.executeRequest(
                    mService.like(FollowUserRequest(video.id, isLike)),
                    onRequestSuccess = {
                        if (video.isLike != isLike) video.likeCount += if (isLike) 1 else -1
                        video.isLike = isLike
                        video.isFollow = isLike
                        onLikeSuccessEvent.value = video
                    },
                    onRequestFailed = { onLikeFailedEvent.value = it ?: "操作失败" }
                )
            } catch (e: Throwable) {
                // Network and parse errors share the failed event with refused replies.
                onLikeFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }
}
