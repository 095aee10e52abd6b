package com.pridedex.interfaces.presenter

import java.io.File

/** The profile edit screen's presenter; answers IInfoEditActivity. */
interface IInfoEditPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun requestClient()

    fun requestProfile()

    fun uploadAvatar(file: File)

    fun updateProfile(profile: Map<String, Any?>)

    fun updateClient(client: Map<String, Any?>)

    fun getShortVideo(userId: String)

    fun getTaskNovice()

    fun getVoiceAutographStatus(userId: String)

    fun getAlbum(userId: String)

    /** Checks whether novice tasks are left before the page closes. */
    fun isTaskNovice()
}
