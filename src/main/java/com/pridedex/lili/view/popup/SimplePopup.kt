package com.pridedex.lili.view.popup

import android.content.Context

/** A plain two-button question: confirmText answers true, cancelText answers false. */
class SimplePopup(
    context: Context,
    title: String,
    content: String,
    confirmText: String,
    cancelText: String,
    callback: (Boolean) -> Unit
) : ConfirmPopup(context, title, content, cancelText, confirmText, true, false, callback)
