package com.pridedex.interfaces.presenter

import android.content.Context

/** The moment feed's presenter; answers IPlazaFragment. */
interface IMomentMorePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Loads the first page; targetId empty for everyone's moments, justLike for followed users. */
    fun refreshMoment(targetId: String, justLike: Boolean)

    fun loadMoreMoment(targetId: String, offset: Int, justLike: Boolean)

    fun deleteMoment(momentId: String)

    fun smsContact(context: Context, targetId: String)
}
