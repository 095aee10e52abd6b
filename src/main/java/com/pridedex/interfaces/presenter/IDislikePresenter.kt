package com.pridedex.interfaces.presenter

/** The presenter of DislikeListActivity; answers IDislikeListActivity. */
interface IDislikePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getBlackList()

    fun removeBlack(targetId: String)
}
