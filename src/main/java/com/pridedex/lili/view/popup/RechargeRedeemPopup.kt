/*
 * Shows a full-width recharge prompt with cancel and determine buttons that share one click
 * handler. Cancel reports onSuccess(false) and determine reports onSuccess(true), and each then
 * dismisses the popup. The callback may be null, and closing the popup by other means reports
 * nothing.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.wcn.yinian.R

class RechargeRedeemPopup(
    context: Context,
    val callback: IBaseCallback<Boolean>?
) : CenterPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_recharge_redeem
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    /**
     * Assigned in initView, which registers this popup itself as the click listener for both
     * buttons.
     */
    private lateinit var tv_cancel: TextView
    private lateinit var tv_determine: TextView

    private fun initView() {

        tv_cancel = findViewById(R.id.tv_cancel)
        tv_determine = findViewById(R.id.tv_determine)

        tv_cancel.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dispatches by view id, so a click from any other view, or a null view, does nothing.
        when (v?.id) {
            R.id.tv_cancel -> {
                callback?.onSuccess(false)
                dismiss()
            }
            R.id.tv_determine -> {
                callback?.onSuccess(true)
                dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Shows the message as a toast through ToastUtils.
     */
    fun toast(message: String) {
        ToastUtils.make().show(
            message
        )
    }
}
