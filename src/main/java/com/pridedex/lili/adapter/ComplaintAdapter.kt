package com.pridedex.lili.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.lili.entity.ComplaintTypeEntity
import com.wcn.yinian.R

/** The complaint kinds as a choice of one; the first starts chosen. */
class ComplaintAdapter : BaseQuickAdapter<ComplaintTypeEntity, BaseViewHolder>(R.layout.item_complaint_type) {
    private var curPos = 0

    /** The chosen kind, or null when there is none at that position. */
    val curItem: ComplaintTypeEntity?
        get() = data.getOrNull(curPos)

    fun setCurSelected(position: Int) {
        curPos = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ComplaintTypeEntity?) {
        val title = helper.getView<TextView>(R.id.tv_title)
        title.text = item?.title
        title.isSelected = helper.layoutPosition == curPos
        title.setOnClickListener { setCurSelected(helper.layoutPosition) }
    }
}
