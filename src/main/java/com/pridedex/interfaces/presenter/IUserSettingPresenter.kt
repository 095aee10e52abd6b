package com.pridedex.interfaces.presenter

/**
 * The user's own settings (GET/PUT user/{id}/setting), as the message, background-run and income
 * setting screens use them: attaching a view loads them, a change is sent as a partial map.
 */
interface IUserSettingPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun updateSetting(settings: Map<String, Any?>)
}
