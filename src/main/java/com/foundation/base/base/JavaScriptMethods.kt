package com.foundation.base.base

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The object a web page reaches as window.Client (WebviewActivity adds it under that name). Each
 * page call is passed to [callback] on the main thread, through the web view, unless the activity
 * is finishing.
 */
class JavaScriptMethods(
    private val activity: Activity,
    private val webView: WebView,
    private val callback: Callback
) {
    interface Callback {
        fun lackOfBalance()
        fun posterSharingPopup(url: String)
        fun updatePopup()
        fun onBack()
        fun showWinReward(result: String)
    }

    private fun onUi(action: () -> Unit) {
        webView.post {
            if (!activity.isFinishing) action()
        }
    }

    @JavascriptInterface
    fun lackOfBalance() = onUi { callback.lackOfBalance() }

    @JavascriptInterface
    fun posterSharingPopup(url: String?) = onUi { callback.posterSharingPopup(url.orEmpty()) }

    @JavascriptInterface
    fun updatePopup() = onUi { callback.updatePopup() }

    @JavascriptInterface
    fun onBack() = onUi { callback.onBack() }

    @JavascriptInterface
    fun showWinReward(result: String?) = onUi { callback.showWinReward(result.orEmpty()) }
}
