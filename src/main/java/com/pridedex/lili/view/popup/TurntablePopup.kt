package com.pridedex.lili.view.popup

import android.content.Context
import android.webkit.WebView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.wcn.yinian.R

/** The turntable page (url) in a centred web view with a close button. */
class TurntablePopup(context: Context, private val url: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_webview

    override fun onCreate() {
        super.onCreate()
        findViewById<WebView>(R.id.web_view).loadUrl(url)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
