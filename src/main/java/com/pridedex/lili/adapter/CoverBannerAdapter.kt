/*
 * Feeds cover images into a banner carousel in which each page is a full-size, center-cropped
 * ImageView. Tapping a page opens PopupKit's image viewer for the same signed URL, with the save
 * button hidden.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.util.SmartGlideImageLoader
import com.pridedex.interfaces.entities.CoverEntity
import com.youth.banner.adapter.BannerAdapter

import imageloader.ImageLoader
import popup.PopupKit

class CoverBannerAdapter(context: Context, mDatas: List<CoverEntity>) : BannerAdapter<CoverEntity, CoverBannerAdapter.ImageHolder>(mDatas) {
    val context: Context = context

    /**
     * Replaces the contents of the base adapter's list in place and redraws every page.
     */
    fun updateData(data: ArrayList<CoverEntity>) {
        mDatas.clear()
        mDatas.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun onBindView(holder: ImageHolder, data: CoverEntity, position: Int, size: Int) {
        // signUrl must be non-null here or binding throws NullPointerException, although the
        // viewer below falls back to an empty string.
        ImageLoader.getInstance().loadImage(context, data.signUrl!!, holder.imageView)
        holder.imageView.setOnClickListener {
            PopupKit.PopupBuilder(context).asImageViewer(holder.imageView, data.signUrl ?: "", SmartGlideImageLoader()).setShowSaveButton(false).show()
        }
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun getRealCount(): Int {
        // Returns the base class's count unchanged.
        return super.getRealCount()
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder passes only an ImageView.
         */
        val imageView: ImageView = view as ImageView
    }

}
