/*
 * Lists help questions as numbered lines, underlined outside TyUi, and forwards a tapped question
 * to onServiceQuestionClickListener.
 */
package com.pridedex.lili.target.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.SettingsResponse
import com.wcn.yinian.R

class ServiceQuestionAdapter : BaseQuickAdapter<SettingsResponse.SecretaryQA, BaseViewHolder>(R.layout.item_service_question) {
    var onServiceQuestionClickListener: OnServiceQuestionClickListener? = null
    public override fun convert(helper: BaseViewHolder, item: SettingsResponse.SecretaryQA?) {
        // layoutPosition is 0-based and counts any header rows, so the first row without headers
        // is numbered "1.".
        val position = helper.layoutPosition + 1
        val tvQuestion = helper.getView<TextView>(R.id.tv_question)
        tvQuestion.text = "$position." + item?.title
        // This assignment replaces every other paint flag on the view with the underline flag.
        if (!TheConstants.isTyUi()) tvQuestion.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // item!! is evaluated only when the line is tapped.
        tvQuestion.setOnClickListener{onServiceQuestionClickListener?.onServiceQuestionClick(item!!)}
    }
    interface OnServiceQuestionClickListener{fun onServiceQuestionClick(item: SettingsResponse.SecretaryQA)}
}
