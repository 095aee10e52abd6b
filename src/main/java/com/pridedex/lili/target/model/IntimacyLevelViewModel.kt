/*
 * Fetches the relation with one chat partner through the base model's serial launchOn, posting it
 * to the success event or an error text to the failed event.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.pridedex.interfaces.entities.RelationEntity

/** The intimacy between the user and a chat partner, for the intimacy level and achievement screens. */
class IntimacyLevelViewModel : CommonViewModel() {
    val onGetRelationSuccessEvent = MutableLiveData<RelationEntity>()
    val onGetRelationFailedEvent = MutableLiveData<String>()

    fun getRelation(targetId: String) {
        launchOn {
            try {
                // A successful reply with no data still posts an empty RelationEntity, so success
                // observers never get null.
                mCommonRepository.executeRequest(
                    mService.getRelation(targetId),
                    onRequestSuccess = { onGetRelationSuccessEvent.postValue(it ?: RelationEntity()) },
                    onRequestFailed = { onGetRelationFailedEvent.postValue(it ?: "获取亲密度失败") }
                )
            } catch (e: Throwable) {
                onGetRelationFailedEvent.postValue(getShowCustomMsg(e))
            }
        }
    }
}
