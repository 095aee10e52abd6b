/*
 * Shows a full-width recharge notice whose confirm button reports onSuccess(true) and then
 * dismisses. In TyUi mode, the confirmed flag blocks repeat confirms, and onDismiss reports
 * onFailed(null) for any dismissal that did not come through confirm. Outside that mode, no
 * failure is reported. The callback may be null, and then nothing is reported.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.wcn.yinian.R

class RechargeProtectionPopup(
    context: Context,
    val callback: IBaseCallback<Boolean>?
) : CenterPopupView(context) {
    private lateinit var tv_confirm: TextView
    private var confirmed = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recharge_protection
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 1.0f).toInt()
    }

    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_confirm.setOnClickListener {
            // Guard against repeated confirmation clicks
            if (TheConstants.isTyUi()) {
                if (confirmed) {
                    return@setOnClickListener
                }
                // Set before dismiss(), so the check in onDismiss sees the confirm and skips
                // onFailed.
                confirmed = true
                tv_confirm.isEnabled = false
            }
            callback?.onSuccess(true)
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (TheConstants.isTyUi() && !confirmed) {
            callback?.onFailed(null)
        }
    }
}
