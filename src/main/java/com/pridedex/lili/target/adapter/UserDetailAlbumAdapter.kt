/*
 * Shows each String in the list as an image and reports a tap with the row position and that same
 * string. A null entry is loaded as "" and reported as "".
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wcn.yinian.R
import imageloader.ImageLoader

/**
 * 用户详情的相册 adapter，每项显示一张图，点击回调该图的位置与 url.
 */
class UserDetailAlbumAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_user_detail_album
) {

    /** 缩略图点击回调. */
    var onBannerSmallClickListener: OnBannerSmallClickListener? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        val imageView = helper.getView<ImageView>(R.id.siv_header)
        ImageLoader.getInstance().loadImage(
            mContext,
            if (item != null) item else "",
            imageView,
        )
        imageView.setOnClickListener {
            // The position is read when the tap happens, so it follows any later shifts in the
            // list.
            onBannerSmallClickListener?.onItemClick(helper.position, item ?: "")
        }
    }

    /** 绑定点击回调. */
    interface OnBannerSmallClickListener {
        /**
         * 缩略图被点击.
         *
         * @param pos  点击下标.
         * @param item 该图的 url.
         */
        fun onItemClick(pos: Int, item: String)
    }
}
