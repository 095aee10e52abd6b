/*
 * Offers a bottom sheet of user actions and forwards the tapped choice to an optional listener
 * before dismissing. The two flags are read once in onCreate. isClose decides whether the remark
 * row shows, and isBeBlack picks the block row's label and is passed back to onBlock, so the
 * listener can tell which label was tapped.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.wcn.yinian.R

class UserActionPopup(
    context: Context,
    val isBeBlack: Boolean,
    val isClose: Boolean,
    val onUserActionClickListener: OnUserActionClickListener? = null
) : BottomPopupView(context) {

    private lateinit var tvRemark: TextView
    private lateinit var tvReport: TextView
    private lateinit var tvBlock: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_user_action
    }

    override fun onCreate() {
        super.onCreate()

        tvRemark = findViewById(R.id.tv_remark)
        tvReport = findViewById(R.id.tv_report)
        tvBlock = findViewById(R.id.tv_block)

        if (isClose) tvRemark.visibility = VISIBLE
        else tvRemark.visibility = GONE

        if (isBeBlack) tvBlock.text = "移除不喜欢"
        else tvBlock.text = "不喜欢"

        tvRemark.setOnClickListener {
            onUserActionClickListener?.onEditRemark()
            dismiss()
        }

        tvReport.setOnClickListener {
            onUserActionClickListener?.onReport()
            dismiss()
        }

        tvBlock.setOnClickListener {
            // With a null listener, each row still dismisses but does nothing else.
            onUserActionClickListener?.onBlock(isBeBlack)
            dismiss()
        }
    }

    interface OnUserActionClickListener {
        fun onEditRemark()
        fun onReport()
        fun onBlock(isBeBlack: Boolean)
    }
}
