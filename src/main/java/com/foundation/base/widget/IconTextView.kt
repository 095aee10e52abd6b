package com.foundation.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view showing an icon with its label (the certification mark in the chat header). */
class IconTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
