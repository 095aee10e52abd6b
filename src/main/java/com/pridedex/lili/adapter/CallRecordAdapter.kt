/*
 * Each row inflates item_call_record. The name field shows the record's userId. Taps on the
 * avatar, the video button or the whole row go to the listener's three callbacks, each with the
 * row's position. addData appends to the shared logs list and announces only the new range, so
 * rows already shown are not bound again.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.CallRecordResponse.CallLog
import com.wcn.yinian.R

/**
 * Call records: a row per call with the other user's id, the avatar and a video button. Rows come
 * from logs, the caller's own list, which addData appends to.
 */
class CallRecordAdapter(private val context: Context, private val logs: MutableList<CallLog>) :
    RecyclerView.Adapter<CallRecordAdapter.ViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Example: with 10 logs and 5 new entries, start is 10 and rows 10–14 are announced as
     * inserted. An empty list announces zero rows.
     */
    fun addData(list: List<CallLog>) {
        val start = logs.size
        logs.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_call_record, parent, false))

    override fun getItemCount(): Int = logs.size

    /**
     * The lambdas capture the position at bind time. It stays right only while earlier rows keep
     * their places, and addData only appends, which keeps them in place.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_nickname.text = logs[position].userId
        holder.iv_avatar.setOnClickListener { itemClickListener?.onClickAvatar(position) }
        holder.tv_video.setOnClickListener { itemClickListener?.onClickVideo(position) }
        holder.itemView.setOnClickListener { itemClickListener?.onClickItem(position) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_video: TextView = view.findViewById(R.id.tv_video)
    }

    /**
     * Each callback gets the row's index in logs; the caller looks up the record itself.
     */
    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
        fun onClickItem(position: Int)
        fun onClickVideo(position: Int)
    }
}
