package com.pridedex.lili.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The FrameLayout that holds the draggable corner entries of the chat screen (next unread chat, big
 * package or service). The chat screen sets its drag listener on it.
 */
class InterceptTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
