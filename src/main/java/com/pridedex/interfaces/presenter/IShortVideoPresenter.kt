package com.pridedex.interfaces.presenter

/** The presenter of ShortVideoActivity; answers IShortVideoActivity. */
interface IShortVideoPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getShortVideo(targetId: String)

    /** Makes the video at [path] the signed-in user's short video. */
    fun uploadShortVideo(path: String)
}
