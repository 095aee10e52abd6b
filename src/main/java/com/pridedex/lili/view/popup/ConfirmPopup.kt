package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.lxj.xpopup.core.CenterPopupView
import com.wcn.yinian.R

/**
 * A centred question with up to two buttons: confirm answers true, cancel answers false, and
 * either closes the popup first. An empty title, content or button text hides that view, and
 * showCancel false hides the cancel button. isHtml renders the content as HTML (<br>, <b>).
 */
open class ConfirmPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val showCancel: Boolean,
    private val isHtml: Boolean,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {
    protected lateinit var tv_title: TextView
    protected lateinit var tv_content: TextView
    protected lateinit var tv_cancel: TextView
    protected lateinit var tv_confirm: TextView

    private var ticker: Runnable? = null

    override fun getImplLayoutId(): Int = R.layout.popup_confirm

    override fun onCreate() {
        super.onCreate()
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_confirm = findViewById(R.id.tv_confirm)
        showText(tv_title, title)
        showText(tv_content, if (isHtml) HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY) else content)
        showText(tv_cancel, if (showCancel) cancelText else "")
        showText(tv_confirm, confirmText)
        tv_cancel.setOnClickListener { answer(false) }
        tv_confirm.setOnClickListener { answer(true) }
    }

    override fun onDismiss() {
        super.onDismiss()
        ticker?.let { removeCallbacks(it) }
        ticker = null
    }

    /** Closes the popup, then answers. */
    protected fun answer(value: Boolean) {
        dismiss()
        onAnswer(value)
    }

    protected open fun onAnswer(value: Boolean) {
        callback(value)
    }

    /**
     * Counts seconds down to 0 while the popup shows: onTick gets seconds, seconds - 1, ... 1 a
     * second apart, then onEnd runs. Closing the popup stops it.
     */
    protected fun countdown(seconds: Int, onTick: (Int) -> Unit, onEnd: () -> Unit) {
        var left = seconds
        val tick = object : Runnable {
            override fun run() {
                if (left <= 0) {
                    ticker = null
                    onEnd()
                    return
                }
                onTick(left)
                left--
                postDelayed(this, 1000)
            }
        }
        ticker?.let { removeCallbacks(it) }
        ticker = tick
        tick.run()
    }

    private fun showText(view: TextView, text: CharSequence) {
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
