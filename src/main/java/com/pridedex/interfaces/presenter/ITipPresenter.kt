package com.pridedex.interfaces.presenter

/** The privacy tip popup's presenter; answers ITipPopup. */
interface ITipPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getSettings()
}
