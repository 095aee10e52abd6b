package com.pridedex.interfaces.presenter

import android.content.Context

/**
 * The like lists' presenter; answers ILikeActivity. type names the list: "like", "beLiked",
 * "bothLike" or "beLooked".
 */
interface ILikePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getLikeList(type: String, refresh: Boolean)

    fun getMoreLikeList(type: String, refresh: Boolean)

    fun strangerHi(targetId: String)

    fun smsContact(context: Context, targetId: String)

    fun checkConsumption(targetId: String, type: String)

    fun videoContact(context: Context, targetId: String)
}
