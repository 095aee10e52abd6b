/*
 * A centered popup that shows a coupon rule title and body, with a single confirm action. initView
 * runs from onCreate to bind the views. The width is capped at 80% of the app width.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView

import callbacks.BooleanCallback

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wcn.yinian.R

class CouponRulePopup(context: Context, val title: String,
                      val content: String, val callback: BooleanCallback<Boolean>) : CenterPopupView(context) {
    private lateinit var tv_confirm: TextView
    private lateinit var tv_content: TextView
    private lateinit var tv_title: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_poupon_rule
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)

        tv_title.text = title
        tv_content.text = content

        // This is the only place the callback is called in this class, and it always passes true.
        // After the call, the popup dismisses itself.
        tv_confirm.setOnClickListener {
            callback.onCallback(true)
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 80% of XPopupUtils.getAppWidth(context), truncated by toInt().
        return (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
    }

    /**
     * Only defers to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
