package com.pridedex.lili.view.popup

import android.content.Context
import android.webkit.WebView
import android.widget.TextView
import callbacks.BooleanCallback
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wcn.yinian.R

/**
 * Shows a web page (an agreement) in a popup; closing it answers the callback with true.
 */
class WebviewPopup(
    context: Context,
    val url: String,
    val callback: BooleanCallback<Boolean>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_webview
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<WebView>(R.id.web_view).loadUrl(url)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        callback.onCallback(true)
    }
}
