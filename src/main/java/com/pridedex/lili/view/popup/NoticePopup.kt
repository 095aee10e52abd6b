package com.pridedex.lili.view.popup

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.wcn.yinian.R

/**
 * A notice with one button (buttonText) that closes it and runs callback. type says what it is:
 * 0 a system announcement, 1 the youth-mode notice, 2 a friendship declaration; the content may
 * hold HTML.
 */
class NoticePopup(
    activity: Activity,
    title: String,
    content: String,
    buttonText: String,
    private val type: Int,
    callback: () -> Unit
) : ConfirmPopup(activity, title, content, "", buttonText, false, true, { callback() }) {

    override fun onCreate() {
        super.onCreate()
        val label = when (type) {
            0 -> "系统公告"
            1 -> "未成年模式"
            2 -> "交友声明"
            else -> ""
        }
        findViewById<TextView>(R.id.tv_label).apply {
            text = label
            visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
