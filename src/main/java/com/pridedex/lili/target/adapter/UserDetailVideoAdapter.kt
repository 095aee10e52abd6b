/*
 * Shows each of a user's short-video covers and hands a tapped item's position and CoverEntity to
 * the one listener set through setOnUserDetailVideoListener. With no listener set, taps do
 * nothing.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.CoverEntity
import com.wcn.yinian.R
import imageloader.ImageLoader

/** A user's short videos on their profile: each cover; a tap reports its position and entity. */
class UserDetailVideoAdapter : BaseQuickAdapter<CoverEntity, BaseViewHolder>(R.layout.item_user_detail_video) {
    private var listener: OnUserDetailVideoListener? = null

    interface OnUserDetailVideoListener {
        fun onItemClick(pos: Int, cover: CoverEntity)
    }

    fun setOnUserDetailVideoListener(listener: OnUserDetailVideoListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CoverEntity) {
        val cover = helper.getView<ImageView>(R.id.iv_cover)
        ImageLoader.getInstance().loadImage(mContext, item.signUrl ?: "", cover)
        // adapterPosition is read when the tap happens, not at bind time, so it follows later
        // insertions or removals. It can be RecyclerView.NO_POSITION while the item is being
        // removed.
        helper.itemView.setOnClickListener { listener?.onItemClick(helper.adapterPosition, item) }
    }
}
