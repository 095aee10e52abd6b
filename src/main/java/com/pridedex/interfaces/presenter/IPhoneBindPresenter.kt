package com.pridedex.interfaces.presenter

/** The bind phone screen's presenter; answers IPhoneBindActivity. */
interface IPhoneBindPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Sends an SMS code to phone. */
    fun sandCode(phone: String)

    fun bindPhone(phone: String, code: String)
}
