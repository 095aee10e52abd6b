package com.pridedex.lili.target.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.lili.entity.FeedbackRecordItemEntity
import com.wcn.yinian.R

/** The user's sent complaints and suggestions: text, time and whether they are handled yet. */
class FeedbackRecordAdapter :
    BaseQuickAdapter<FeedbackRecordItemEntity, BaseViewHolder>(R.layout.item_feedback_record) {
    override fun convert(helper: BaseViewHolder, item: FeedbackRecordItemEntity?) {
        helper.setText(R.id.tv_content, item?.content)
        helper.setText(R.id.tv_time, item?.createdAt)
        helper.setText(R.id.tv_status, if (item?.status == "pending") "处理中" else "已处理")
    }
}
