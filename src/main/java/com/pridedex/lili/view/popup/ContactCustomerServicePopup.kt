/*
 * A centered popup that shows a title, a body and a text action, and reports the user's choice
 * through callback. Tapping tv_text reports false and tapping tv_kefu reports true, and both then
 * dismiss the popup. initView is called from onCreate, after the base class has set itself up, to
 * look up the four views and fill them. The popup's width is capped by getMaxWidth.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import callbacks.BooleanCallback

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wcn.yinian.R

class ContactCustomerServicePopup(context: Context, val title: String,
                                  val content: String,
                                  val text: String,
                                  val callback: BooleanCallback<Boolean>) : CenterPopupView(context), View.OnClickListener {

    private lateinit var tv_content: TextView
    private lateinit var tv_kefu: TextView
    private lateinit var tv_text: TextView
    private lateinit var tv_title: TextView


    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_text = findViewById(R.id.tv_text)
        tv_kefu = findViewById(R.id.tv_kefu)
        tv_title.text = title
        tv_content.text = content
        tv_text.text = text

        // The callback is called before dismiss on both buttons, so the caller gets the choice
        // first and the popup closes after.
        tv_text.setOnClickListener { callback.onCallback(false);dismiss() }
        tv_kefu.setOnClickListener { callback.onCallback(true);dismiss() }
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens. iv_close dismisses
     * without calling the callback, so the caller gets no result on that path.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_complete -> {
               callback.onCallback(true)
               dismiss()
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    /**
     * Shows message with ToastUtils' default builder.
     */
    fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    /**
     * The layout must contain tv_title, tv_content, tv_text and tv_kefu for initView to bind them.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_contact_customer_service
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 90% of XPopupUtils.getAppWidth(context), truncated toward zero by toInt().
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
    }
}
