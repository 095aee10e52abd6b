package com.pridedex.interfaces.presenter

/** The presenter of MomentPostActivity; answers IMomentPostActivity. */
interface IMomentPostPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun postMoment(content: String)
}
