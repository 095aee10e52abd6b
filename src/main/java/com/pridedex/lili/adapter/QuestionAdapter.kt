package com.pridedex.lili.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.AdsEntity
import com.wcn.yinian.R

/** Help questions: each row is a question (title) with its answer (description) under it. */
class QuestionAdapter : BaseQuickAdapter<AdsEntity, BaseViewHolder>(R.layout.item_question) {
    override fun convert(helper: BaseViewHolder, item: AdsEntity?) {
        helper.setText(R.id.tv_tj_question_no, (helper.layoutPosition + 1).toString().padStart(2, '0'))
        helper.setText(R.id.tv_title, item?.title)
        helper.setText(R.id.tv_content, item?.description)
    }
}
