/*
 * Shows CoverEntity images in a RecyclerView, choosing one of two item layouts from the
 * constructor's type flag. Each bound row loads the cover's image into iv_album and passes taps on
 * it to the optional itemClickListener, along with the position and the entry. Item count and
 * binding both read coverList directly.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.widget.transform.GlideRoundTransform
import com.pridedex.interfaces.entities.CoverEntity
import com.wcn.yinian.R
import imageloader.ImageLoader

class VideoGridAdapter(private val context: Context,private val type:Int,private val coverList: List<CoverEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int,cover: CoverEntity)
    }

    /**
     * Stays null until a caller sets it, and taps are ignored while it is null.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val mVideoHolder: ViewHolder

        // Only type 1 selects the small layout; any other value, 0 included, selects the grid-list
        // layout.
        if(type == 1){
            // 小版本
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_album_small, parent, false)
            mVideoHolder = ViewHolder(view)
        }else {
            // 大版本
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_video_grid_list, parent, false)
            mVideoHolder = ViewHolder(view)
        }
        return mVideoHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val cover = coverList[position]

        (holder as ViewHolder).apply {
            // 图片
            val url = cover.signUrl ?: (cover.localPath ?: "")

            // signUrl takes priority, and localPath is used only when signUrl is null. The loader
            // also gets a GlideRoundTransform built with 6.
            ImageLoader.getInstance().load(context,url, GlideRoundTransform(context,6),iv_album)

            iv_album.setOnClickListener {
                itemClickListener?.onItemClick(position, cover)
            }
        }

    }

    override fun getItemCount(): Int {
        return coverList.size
    }

    /**
     * Both layouts must contain a view with id iv_album, because the holder looks it up for either
     * type.
     */
    inner class ViewHolder(View: View) : RecyclerView.ViewHolder(View) {
        val iv_album: ImageView = View.findViewById<ImageView>(R.id.iv_album)
    }
}
