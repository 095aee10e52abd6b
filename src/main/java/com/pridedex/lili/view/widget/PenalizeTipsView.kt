package com.pridedex.lili.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The penalty notices of the mine page, one line per notice. */
class PenalizeTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Shows the given notices in place of the ones shown before. */
    fun setTips(tips: List<String>) {
        removeAllViews()
        for (tip in tips) {
            addView(TextView(context).apply {
                text = tip
                textSize = 13f
                setTextColor(Color.parseColor("#E53935"))
            })
        }
    }
}
