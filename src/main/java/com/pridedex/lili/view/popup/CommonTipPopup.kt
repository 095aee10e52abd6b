package com.pridedex.lili.view.popup

import android.content.Context

/** A two-button tip: the cancel button answers 0, the confirm button 1. */
class CommonTipPopup(
    context: Context,
    title: String,
    content: String,
    cancelText: String,
    confirmText: String,
    callback: (Int?) -> Unit
) : ConfirmPopup(context, title, content, cancelText, confirmText, true, false, { ok -> callback(if (ok) 1 else 0) })
