package com.pridedex.interfaces.presenter

import android.app.Activity

/** The settings screens' presenter; answers ISettingActivity. */
interface ISettingPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getCertifyStatus()

    fun updateSetting(settings: Map<String, Any?>)

    fun cancellation()

    fun getSettings()

    fun customerService(activity: Activity)

    /** 1 shows the city, 0 hides it. */
    fun setCitySwitch(value: Int)

    fun getCitySwitch()
}
