package com.pridedex.interfaces.presenter

/** The presenter of SetWechatActivity; answers ISetWechatActivity. */
interface ISetWechatPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun setWechat(wechat: String)
}
