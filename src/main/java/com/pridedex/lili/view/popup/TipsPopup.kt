package com.pridedex.lili.view.popup

import android.content.Context

/** A yes/no question: confirming runs onConfirm, cancelling only closes it. */
class TipsPopup(
    context: Context,
    title: String,
    content: String,
    onConfirm: () -> Unit
) : ConfirmPopup(context, title, content, "取消", "确定", true, false, { ok -> if (ok) onConfirm() })
