/*
 * Shows a list of count strings in a popup and reports the tapped value to an optional listener.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wcn.yinian.R

class SendLovePopupAdapter(
    private val context: Context,
    private val clients: List<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick( position:Int)
    }

    var itemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_send_love_popup, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = clients[position]
        when (holder) {
            is ViewHolder -> {
                holder.apply {
                    // The row shows the string exactly as given.
                    tvCount.text = item
                    itemView.setOnClickListener {
                        // Passes the tapped string parsed with toInt rather than the row position:
                        // "10" sends 10, and a string that is not a whole number makes toInt throw
                        // NumberFormatException.
                        itemClickListener?.onItemClick(item.toInt())
                    }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return clients.count()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCount: TextView = itemView.findViewById(R.id.tv_count)
    }
}
