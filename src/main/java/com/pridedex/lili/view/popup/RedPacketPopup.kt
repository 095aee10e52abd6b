package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.wcn.yinian.R

/**
 * A reward red packet. Closed, it shows title and coverText with an 开 button; opened, the reward:
 * openTitle (the count) with openText (its unit) and openTishi. type is what it holds: 1 message
 * cards, 2 video cards, 3 coins. onClose runs whenever the popup closes.
 */
class RedPacketPopup(
    context: Context,
    private val title: String,
    private val coverText: String,
    private val openTitle: String,
    private val openText: String,
    private val openTishi: String,
    private val type: Int,
    private val onClose: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_red_packet

    override fun onCreate() {
        super.onCreate()
        val cover = findViewById<View>(R.id.ll_cover)
        val opened = findViewById<View>(R.id.ll_opened)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_cover_text).text = coverText
        findViewById<TextView>(R.id.tv_open_title).text = openTitle
        findViewById<TextView>(R.id.tv_open_text).text = openText
        findViewById<TextView>(R.id.tv_open_tishi).text = openTishi
        findViewById<TextView>(R.id.tv_use_hint).text = when (type) {
            1 -> "可用于免费搭讪"
            2 -> "可用于免费视频通话"
            else -> "可用于聊天、通话和送礼"
        }
        findViewById<View>(R.id.tv_open).setOnClickListener {
            cover.visibility = View.GONE
            opened.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
