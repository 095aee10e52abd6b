package com.foundation.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view with compound drawables, as layouts declare them. */
class DrawableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
