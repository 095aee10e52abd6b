/*
 * Every cell is a square FrameLayout built in code and refilled on each bind. The position
 * list.size gets a grey "+" cell that calls onPlusMedia. Every other position gets an ImageView of
 * its picture plus a "×" mark. A tap on the picture calls onItemClick and a tap on the mark calls
 * onItemDelete; both pass the adapter position at tap time and the media.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BasePopupView
import imageloader.ImageLoader

/**
 * The picked pictures, each with a delete mark, and a last "+" cell that asks for more. The list
 * is the caller's own: it changes it and tells this adapter.
 */
class UploadPopupAdapter(
    private val context: Context,
    private val list: MutableList<LocalMedia>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null

    /** The popups' form; the popup holding the list needs nothing of the adapter. */
    constructor(context: Context, popup: BasePopupView, list: MutableList<LocalMedia>) : this(context, list)

    interface OnItemClickListener {
        fun onItemClick(position: Int, media: LocalMedia)
        fun onPlusMedia()
        fun onItemDelete(position: Int, media: LocalMedia)
    }

    private class Holder(val cell: FrameLayout) : RecyclerView.ViewHolder(cell)

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Does the same as setItemClickListener; both names set the single listener.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) = setItemClickListener(listener)

    /**
     * One more than the number of pictures, for the "+" cell, so an empty list still shows that
     * cell alone.
     */
    override fun getItemCount(): Int = list.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cell is 80 dp square. For example, at density 2.75 that is 2.75 × 80 = 220 px.
        val side = (context.resources.displayMetrics.density * 80).toInt()
        val cell = FrameLayout(context).apply { layoutParams = RecyclerView.LayoutParams(side, side) }
        return Holder(cell)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = (holder as Holder).cell
        // Both kinds of cell share one view type, so a recycled cell may still hold the other
        // kind's views. It is emptied before each bind.
        cell.removeAllViews()
        if (position == list.size) {
            cell.addView(TextView(context).apply {
                text = "+"
                textSize = 28f
                gravity = Gravity.CENTER
                setBackgroundColor(Color.parseColor("#EEEEEE"))
            })
            cell.setOnClickListener { itemClickListener?.onPlusMedia() }
            return
        }
        val media = list[position]
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // Uses the compressed file when there is one; a null or empty compressPath falls back to
        // path.
        val path = if (media.compressPath.isNullOrEmpty()) media.path else media.compressPath
        ImageLoader.getInstance().loadImage(context, path, image)
        cell.addView(image)
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        // The mark sits at the cell's end edge. It is added after the image, so it is child 1 and
        // is drawn on top of the image.
        cell.addView(TextView(context).apply { text = "×" }, FrameLayout.LayoutParams(wrap, wrap, Gravity.END))
        cell.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition, media) }
        // Child 1 is the × added just above. It has its own listener, so a tap on it deletes the
        // picture and does not open it.
        cell.getChildAt(1).setOnClickListener {
            itemClickListener?.onItemDelete(holder.bindingAdapterPosition, media)
        }
    }
}
