/*
 * Shows a centered agreement prompt, and each non-blank constructor string replaces the matching
 * layout text. onCreate runs initView, which fills the views, may swap the body for a WebView that
 * loads contentUrl, turns keywords in the body into links, and then wires the listeners. The
 * BooleanCallback gets true when the user agrees through the checkbox or the confirm button and
 * false on cancel, and each of these paths dismisses the popup. onDestroy destroys any WebView
 * that was loaded.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.BooleanCallback
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.wcn.yinian.R

class ProtocolPopup(
    context: Context,
    val title: String,
    val text: String,
    val cb_text: String,
    val cancelText: String,
    val confirmText: String,
    val contentUrl: String = "",
    val onUserAgreement: (() -> Unit)? = null,
    val onPrivacyPolicy: (() -> Unit)? = null,
    val callback: BooleanCallback<Boolean>
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_protoclo
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 1.0f).toInt()
    }

    /**
     * Assigned in initView, which onCreate calls; they are lateinit, so reading them earlier
     * throws.
     */
    private lateinit var tv_title: TextView
    private lateinit var tv_text: TextView
    private lateinit var cb_agree: CheckBox
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView
    private var contentWebView: WebView? = null

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        tv_text = findViewById(R.id.tv_text)
        cb_agree = findViewById(R.id.cb_agree)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_confirm = findViewById(R.id.tv_confirm)

        if (title.isNotBlank()) {
            tv_title.text = title
        }
        if (text.isNotBlank()) {
            tv_text.text = text
        }
        if (cb_text.isNotBlank()) {
            cb_agree.text = cb_text
        }
        if (cancelText.isNotBlank()) {
            tv_cancel.text = cancelText
        }
        if (confirmText.isNotBlank()) {
            tv_confirm.text = confirmText
        }
        // Web content replaces the body only in TyUi mode and only when the URL is non-blank.
        if (TheConstants.isTyUi() && contentUrl.isNotBlank()) {
            showOriginalAgreementContent(contentUrl)
        }
        // Must follow the text setup, because linkAgreements builds its spans from the current
        // text of tv_text.
        linkAgreements()
        // Checking the box counts as agreeing and closes the popup
        cb_agree.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_agree.isChecked = true
                callback.onCallback(true)
                dismiss()
            }
        }
        // When the box is unchecked, this only checks it, which fires the listener above to report
        // true and dismiss, so one tap agrees in either state.
        tv_confirm.setOnClickListener {
            if (cb_agree.isChecked) {
                callback.onCallback(true)
                dismiss()
            } else {
                cb_agree.isChecked = true
            }
        }
        tv_cancel.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
    }

    /**
     * Leaves the body as plain text when neither link action is given.
     */
    private fun linkAgreements() {
        if (onUserAgreement == null && onPrivacyPolicy == null) {
            return
        }
        val source = tv_text.text.toString()
        val spannable = SpannableString(source)
        // Prefer the skin's "ns_pink" color when it exists, else the default link color
        val linkColor = ContextCompat.getColor(
            context,
            resources.getIdentifier("ns_pink", "color", context.packageName)
                .takeIf { it != 0 } ?: com.wcn.yinian.R.color.skin_protocol_link
        )

        linkSpan(source, spannable, linkColor, "《用户协议》", onUserAgreement)
        linkSpan(source, spannable, linkColor, "《隐私政策》", onPrivacyPolicy)

        tv_text.text = spannable
        // LinkMovementMethod routes taps to the ClickableSpan objects, and a highlightColor of 0
        // is transparent, so a tapped link shows no highlight.
        tv_text.movementMethod = LinkMovementMethod.getInstance()
        tv_text.highlightColor = 0
    }

    /**
     * Only the first occurrence gets a span, since indexOf returns the lowest index; a 6-character
     * keyword found at index 10 covers indices 10 to 16, end exclusive. Nothing happens when the
     * action is null or the keyword is absent.
     */
    private fun linkSpan(
        source: String,
        spannable: SpannableString,
        linkColor: Int,
        keyword: String,
        action: (() -> Unit)?
    ) {
        val start = source.indexOf(keyword)
        if (action == null || start < 0) {
            return
        }
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * If the layout has no view with id webview, contentWebView stays null and the text body stays
     * visible.
     */
    private fun showOriginalAgreementContent(url: String) {
        val webView = findViewById<WebView>(R.id.webview)
        webView?.apply {
            visibility = View.VISIBLE
            setBackgroundColor(0)
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.blockNetworkImage = false
            settings.domStorageEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // A plain WebViewClient keeps link navigation inside this WebView instead of opening
            // an external browser.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
        contentWebView = webView
        if (webView != null) {
            tv_text.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        // The WebView is destroyed and its reference dropped before the base class finishes its
        // teardown.
        contentWebView?.destroy()
        contentWebView = null
        super.onDestroy()
    }
}
