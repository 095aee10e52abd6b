/*
 * Shows a centered prompt capped at 80% of the app width, with a next button and a close icon.
 * Next reports true and close reports false through the BooleanCallback, and each then dismisses
 * the popup. When the popup is dismissed by any other path, this class reports nothing.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import callbacks.BooleanCallback
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wcn.yinian.R

class RealPersonAuthenticationPopup(
    context: Context,
    val callback: BooleanCallback<Boolean>
) : CenterPopupView(context) {
    /**
     * Assigned in initView, which onCreate calls; they are lateinit, so reading them earlier
     * throws.
     */
    private lateinit var btn_next: TextView
    private lateinit var iv_close: ImageView
    override fun getImplLayoutId(): Int {
        return R.layout.popup_real_person_authentication
    }

    override fun getMaxWidth(): Int {
        // Capped at 80% of XPopupUtils.getAppWidth(context).
        return (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
    }

    /**
     * Returns the base class animator unchanged.
     */
    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    private fun initView() {
        btn_next = findViewById(R.id.btn_next)
        iv_close = findViewById(R.id.iv_close)

        btn_next.setOnClickListener {
            callback.onCallback(true)
            dismiss()
        }
        iv_close.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
