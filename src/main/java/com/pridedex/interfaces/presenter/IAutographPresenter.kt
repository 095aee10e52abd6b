package com.pridedex.interfaces.presenter

/** The presenter of DatingSignatureActivity; answers IAutographActivity. */
interface IAutographPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Reads the signed-in user's signature (the profile's description). */
    fun getAutograph()

    fun saveAutograph(autograph: String)
}
