package com.pridedex.interfaces.presenter

/** The web page screen's presenter; answers IWebviewActivity. */
interface IWebviewPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)
}
