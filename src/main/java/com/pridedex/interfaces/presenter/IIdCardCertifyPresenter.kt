package com.pridedex.interfaces.presenter

/** The presenter of IDcardAuthenticationActivity; answers IIdCardCertifyActivity. */
interface IIdCardCertifyPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun certify(name: String, idCard: String)
}
