package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import com.lxj.xpopup.core.BottomPopupView
import com.wcn.yinian.R

/** A comment box: 发送 closes it and hands the text typed (possibly empty) to onSend. */
class CommentPopup(context: Context, private val onSend: (String?) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_comment

    override fun onCreate() {
        super.onCreate()
        val input = findViewById<EditText>(R.id.et_comment)
        findViewById<View>(R.id.tv_send).setOnClickListener {
            dismiss()
            onSend(input.text.toString())
        }
    }
}
