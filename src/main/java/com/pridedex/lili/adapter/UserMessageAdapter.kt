/*
 * Each row of item_user_message shows the entry's icon resource, title and value. BaseQuickAdapter
 * holds the entries and calls convert once per row.
 */
package com.pridedex.lili.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.lili.entity.UserMessageItemEntity
import com.wcn.yinian.R

/** The profile's info grid: an icon, the item's title and its value. */
class UserMessageAdapter : BaseQuickAdapter<UserMessageItemEntity, BaseViewHolder>(R.layout.item_user_message) {
    override fun convert(helper: BaseViewHolder, item: UserMessageItemEntity) {
        helper.getView<ImageView>(R.id.iv_icon).setImageResource(item.resId)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_value, item.value)
    }
}
