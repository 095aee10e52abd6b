package com.pridedex.interfaces.presenter

/** The home tab's presenter; answers IHomeFragment. */
interface IHomePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getSettings()
}
