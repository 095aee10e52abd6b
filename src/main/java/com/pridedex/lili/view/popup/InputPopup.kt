/*
 * Collects one line of text under a title and hint. Cancel closes without calling onValue; confirm
 * closes first and then calls onValue with the trimmed text.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import callback.OnValueListener
import com.lxj.xpopup.core.CenterPopupView
import com.wcn.yinian.R

/** Asks for one line of text: confirm hands the trimmed text, unless blank, to onValue. */
class InputPopup(
    context: Context,
    private val title: String,
    private val hint: String,
    private val onValue: OnValueListener<String>
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_input

    override fun onCreate() {
        super.onCreate()
        val input = findViewById<EditText>(R.id.et_input)
        findViewById<TextView>(R.id.tv_title).text = title
        input.hint = hint
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The text is trimmed first, so "  hi " arrives as "hi" and spaces alone count as
            // empty. An empty result keeps the popup open.
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            dismiss()
            onValue(text)
        }
    }
}
