package com.pridedex.lili.view.popup

import android.content.Context

/** Asks before leaving the app: 我再看看 answers true (stay), 残忍离开 answers false (leave). */
class ExitPopup(context: Context, callback: (Boolean) -> Unit) : ConfirmPopup(
    context,
    "确定退出APP吗？",
    "还有很多有缘人在等你，不再看看吗？",
    "残忍离开",
    "我再看看",
    true,
    false,
    callback
)
