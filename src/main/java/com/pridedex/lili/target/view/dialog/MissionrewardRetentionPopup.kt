/*
 * Shows a centred popup from the popup_mission_rewards_retention layout whose two buttons,
 * tv_leave and tv_get, each simply dismiss it; its maximum width is the full app width.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wcn.yinian.R

class MissionrewardRetentionPopup(context: Context) : CenterPopupView(context) {

    private lateinit var tv_leave: TextView
    private lateinit var tv_get: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_mission_rewards_retention
    }

    override fun onCreate() {
        super.onCreate()
        tv_leave = findViewById(R.id.tv_leave)
        tv_get = findViewById(R.id.tv_get)
        tv_leave.setOnClickListener {
            dismiss()
        }
        tv_get.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returning the app width allows the popup to stretch across the whole window.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }


}
