/*
 * Lists report reasons as a single-choice list whose selection is an adapter position kept in
 * curPos, starting on the first row.
 */
package com.pridedex.lili.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.lili.entity.ReportItemEntity
import com.wcn.yinian.R

class ReportTypeAdapter : BaseQuickAdapter<ReportItemEntity, BaseViewHolder>(R.layout.item_report) {
    private var curPos = 0
    fun getCurItem(): ReportItemEntity? {
        // Returns null when curPos falls outside data, for example while the list is empty.
        return if (curPos < 0 || curPos >= data.size) null else data[curPos]
    }

    override fun convert(item_report: BaseViewHolder, item: ReportItemEntity?) {
        val container = item_report.getView<ConstraintLayout>(R.id.cl_container)
        item_report.setText(R.id.tv_title, item!!.title)
        container.isSelected = curPos == item_report.layoutPosition
        container.setOnClickListener { v: View? ->
            if (curPos == item_report.layoutPosition) return@setOnClickListener
            val old = curPos
            curPos = item_report.layoutPosition
            notifyItemChanged(curPos)
            notifyItemChanged(old)
        }
    }
}
