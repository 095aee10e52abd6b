package com.pridedex.interfaces.presenter

import android.content.Context
import com.pridedex.interfaces.entities.User
import com.pridedex.interfaces.support.MessageResourceType

/** The recommend list's presenter; answers IRecommendFragment. */
interface IRecommendPresenter {
    /** When set, the list request asks for users by exposure. */
    var exposureByVisibility: Boolean

    val client: User

    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun loadBanner()

    fun loadSuggestList(refresh: Boolean, isHighQualityMale: Boolean)

    fun onLoadMore(isHighQualityMale: Boolean)

    fun smsContact(context: Context, targetId: String, type: MessageResourceType)

    fun smsContact(context: Context, targetId: String, actionType: Int)

    /** Opens a plain chat, as one started from the chat list. */
    fun smsContact(context: Context, targetId: String) {
        smsContact(context, targetId, MessageResourceType.TYPE_FROM_CHAT)
    }

    fun reportExposure(userIds: List<String>)

    fun strangerHi(targetId: String)
}
