/*
 * Lays out cover entities in a RecyclerView. While isEditing is true, it shows a delete button on
 * each cover plus one trailing add cell. getItemCount and getItemViewType together decide where
 * that extra cell sits, onCreateViewHolder inflates a matching layout for each type, and
 * onBindViewHolder casts the holder to match. All taps go to the optional itemClickListener.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.foundation.base.widget.transform.GlideRoundTransform
import com.pridedex.interfaces.entities.CoverEntity
import com.wcn.yinian.R

import imageloader.ImageLoader

class CoverAdapter(private val context: Context, private val coverList: List<CoverEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM = 0
        private const val PLUS = 1
    }

    var itemClickListener: OnItemClickListener? = null
    /**
     * Changing this does not refresh any rows by itself; the caller must notify the adapter so the
     * count and delete buttons update.
     */
    var isEditing = false

    interface OnItemClickListener {
        fun onItemClick(position: Int, cover: CoverEntity)
        fun onDeleteMedia(position: Int, cover: CoverEntity)
        fun onPlusMedia()
        fun onConfirm()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_delete: ImageView = view.findViewById(R.id.iv_delete)
        val iv_cover: ImageView = view.findViewById(R.id.iv_cover)
        val tv_album_status: TextView = view.findViewById(R.id.tv_album_status)
    }

    inner class EditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_edit: ImageView = view.findViewById(R.id.iv_edit)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val entity = coverList[position]
                holder as ViewHolder
                // Uses the signed URL first, then the local path; with neither, an empty string
                // goes to the loader.
                val imgUrl = entity.signUrl ?: entity.localPath ?: ""
                ImageLoader.getInstance().loadRoundImage(context, imgUrl, GlideRoundTransform(context, 10), holder.iv_cover)

                // The status label shows for every status except 2.
                holder.tv_album_status.visibility = if (entity.status != 2) View.VISIBLE else View.GONE

                holder.iv_delete.visibility = if (isEditing) View.VISIBLE else View.GONE
                holder.iv_delete.setOnClickListener {
                    itemClickListener?.onDeleteMedia(position, entity)
                }

                holder.iv_cover.setOnClickListener {
                    itemClickListener?.onItemClick(position, entity)
                }
            }

            PLUS -> {
                holder as EditViewHolder
                // Outside edit mode the add cell, if bound, gets a transparent image and no new
                // click listener.
                val icon = if (isEditing) R.mipmap.icon_add_album else R.drawable.transparent
                Glide.with(context).load(icon).into(holder.iv_edit)
                if (isEditing) {
                    holder.iv_edit.setOnClickListener {
                        itemClickListener?.onPlusMedia()
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Any view type other than ITEM (here that can only be PLUS) gets the add-cell layout.
        if (viewType == ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cover_list, parent, false)
            return ViewHolder(view)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_cover_edit, parent, false)
            return EditViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 covers give 3 items normally and 4 while editing, and the fourth is the add
        // cell.
        return if (isEditing) coverList.size + 1 else coverList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position equal to coverList.size is reached only while editing, because otherwise
        // getItemCount stops the range one short.
        return if (position == coverList.size) {
            PLUS
        } else {
            ITEM
        }
    }
}
