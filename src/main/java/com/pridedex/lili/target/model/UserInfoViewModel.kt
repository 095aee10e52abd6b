/*
 * Loads a profile page's user and their short videos, and follows or unfollows them, each through
 * the base model's serial launchOn. Results are set on the main thread. The one client reply feeds
 * two events: the ClientEntity itself and a ProfileEntity copied from it.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.google.gson.Gson
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.lili.target.http.request.FollowUserRequest

/** A user's profile page: the user with their profile, their short videos, and following them. */
class UserInfoViewModel : CommonViewModel() {
    val onGetClientSuccessEvent = MutableLiveData<ClientEntity>()
    val onGetProfileSuccessEvent = MutableLiveData<ProfileEntity>()
    val onGetClientFailedEvent = MutableLiveData<String>()
    val onGetShortVideoSuccessEvent = MutableLiveData<List<CoverEntity>>()
    val onGetShortVideoFailedEvent = MutableLiveData<String>()
    /** The follow state after the change. */
    val onLikeUserSuccessEvent = MutableLiveData<Boolean>()
    val onLikeUserFailedEvent = MutableLiveData<String>()

    /** The user; the profile's fields come in the same reply. */
    fun getClient(targetId: String) {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.requestClientInfo(targetId),
                    onRequestSuccess = {
                        if (it != null) {
                            // The client event is set before the profile event, so a screen
                            // observing both sees the client first.
                            onGetClientSuccessEvent.value = it
                            // Gson writes the client to a JSON tree and reads it back as a
                            // ProfileEntity. Fields are copied by matching serialized names, and
                            // client fields with no match are dropped.
                            onGetProfileSuccessEvent.value = Gson().run { fromJson(toJsonTree(it), ProfileEntity::class.java) }
                        }
                    },
                    onRequestFailed = { onGetClientFailedEvent.value = it ?: "加载失败" }
                )
            } catch (e: Throwable) {
                onGetClientFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }

    /** The user's approved short videos: cover in signUrl, video url in localPath. */
    fun getShortVideo(targetId: String) {
        launchOn {
            try {
                // A null entity or list yields an empty list, so the success event never holds
                // null; every video gets status 2.
                mCommonRepository.executeRequest(
                    mService.getShortVideoList(targetId, "1", 1, 20),
                    onRequestSuccess = { entity ->
                        onGetShortVideoSuccessEvent.value = entity?.list.orEmpty().map { CoverEntity(signUrl = it.cover, localPath = it.url, status = 2) }
                    },
                    onRequestFailed = { onGetShortVideoFailedEvent.value = it ?: "加载失败" }
                )
            } catch (e: Throwable) {
                onGetShortVideoFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }

    /** isLike is the state now: the call switches it. */
    fun like(id: String, isLike: Boolean) {
        launchOn {
            try {
                // The request sends the opposite of isLike, and success posts that flipped value:
                // following someone not yet followed sends true and posts true.
                mCommonRepository.executeRequest(
                    mService.like(FollowUserRequest(id, !isLike)),
                    onRequestSuccess = { onLikeUserSuccessEvent.value = !isLike },
                    onRequestFailed = { onLikeUserFailedEvent.value = it ?: "操作失败" }
                )
            } catch (e: Throwable) {
                onLikeUserFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }
}
