/*
 * The base BannerAdapter holds mDatas and calls onCreateHolder and onBindView for each page. Each
 * page is an ImageView built in code, and the context kept here is used only to load images.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pridedex.interfaces.entities.AdsEntity
import com.youth.banner.adapter.BannerAdapter

import imageloader.ImageLoader

/**
 * Banner pages of advertisements: each page is the advertisement's picture, cropped to fill, with
 * its title as the content description. Taps are the banner's OnBannerListener.
 */
class HomeBannerAdapter(context: Context, mDatas: List<AdsEntity>) :
    BannerAdapter<AdsEntity, HomeBannerAdapter.ImageHolder>(mDatas) {
    val context: Context = context

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        // The view fills the page in both directions. With CENTER_CROP the picture keeps its
        // aspect ratio and the overflow is trimmed.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: AdsEntity, position: Int, size: Int) {
        holder.imageView.contentDescription = data.title
        ImageLoader.getInstance().loadImage(context, data.image ?: "", holder.imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder's view is always the ImageView made in onCreateHolder, so this cast holds.
         */
        val imageView: ImageView = view as ImageView
    }
}
