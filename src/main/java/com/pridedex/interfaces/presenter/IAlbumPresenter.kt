package com.pridedex.interfaces.presenter

/** The presenter of AlbumActivity; answers IAlbumActivity. */
interface IAlbumPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getAlbum(targetId: String)

    /** Adds the pictures at [paths] to the signed-in user's album. */
    fun uploadPhotos(paths: List<String>)
}
