package com.pridedex.lili.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.request.GiftWallEntity
import com.wcn.yinian.R

/** The gift wall above the moment feed; an entry carries nothing to show yet, so a row is empty. */
class GiftWallAdapter : BaseQuickAdapter<GiftWallEntity, BaseViewHolder>(R.layout.item_gift_wall) {

    override fun convert(helper: BaseViewHolder, item: GiftWallEntity) {
    }

    fun updateData(list: List<GiftWallEntity>) {
        setNewData(list.toMutableList())
    }
}
