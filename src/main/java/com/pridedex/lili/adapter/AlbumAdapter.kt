/*
 * Each cell is a plain ImageView made in code, with no layout file, and it shows one cover's
 * signUrl. The list belongs to the caller and is read at each bind.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.CoverEntity

/** A row of album pictures (signed URLs), size dp high; a tap on one tells the listener its position. */
class AlbumAdapter(
    private val context: Context,
    private val size: Int,
    private val list: MutableList<CoverEntity>
) : RecyclerView.Adapter<AlbumAdapter.Holder>() {
    private var itemClickListener: ((Int) -> Unit)? = null

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The cell is square, with a side in pixels of density × 64 × size. For example, size 2 on
        // a density-3 screen gives 3 × 64 × 2 = 384 px.
        val side = (context.resources.displayMetrics.density * 64 * size).toInt()
        val image = ImageView(context).apply {
            layoutParams = RecyclerView.LayoutParams(side, side)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        imageloader.ImageLoader.getInstance().loadImage(context, list[position].signUrl, holder.image)
        // The position is read when the tap happens, so it is still right after items move. It is
        // -1 (NO_POSITION) if the cell is being removed.
        holder.image.setOnClickListener { itemClickListener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
