package com.pridedex.interfaces.presenter

/** The splash screen's presenter; answers IWelcomeActivity. */
interface ISplashPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Loads the settings from domains[index], trying the next domain when one fails. */
    fun getSettingsMult(index: Int, domains: List<String>)

    /** Checks whether a saved login is still valid. */
    fun getSplashLoginInfo()
}
