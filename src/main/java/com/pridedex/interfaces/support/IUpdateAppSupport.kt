package com.pridedex.interfaces.support

/** App version and update checks; each check shows its own prompt. */
interface IUpdateAppSupport {
    fun getVersionCode()

    fun getUpdateVersionLogin()

    fun getUpdateVersionHome()

    fun getUpdateVersionWebView()

    fun hideAccredit()
}
