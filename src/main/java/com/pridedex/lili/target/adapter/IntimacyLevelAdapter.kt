/*
 * Lists the intimacy levels, titling each with a level number taken from its row and showing the
 * intimacy it needs in degrees.
 */
package com.pridedex.lili.target.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.wcn.yinian.R

/** The intimacy levels: each level's name and the intimacy it needs. */
class IntimacyLevelAdapter :
    BaseQuickAdapter<IntimacyLevelItemEntity, BaseViewHolder>(R.layout.item_intimacy_level) {
    override fun convert(helper: BaseViewHolder, item: IntimacyLevelItemEntity?) {
        // The level number is the row position plus one, so row 0 reads "Lv.1" and the list must
        // come lowest level first.
        helper.setText(R.id.tv_title, "Lv.${helper.layoutPosition + 1} ${item?.content}")
        helper.setText(R.id.tv_content, "${item?.needIntimacy}°C")
    }
}
