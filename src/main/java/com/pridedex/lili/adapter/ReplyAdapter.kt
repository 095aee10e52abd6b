/*
 * Shows auto-reply text entries, optionally as an endless list. With loopEnabled the item count is
 * Int.MAX_VALUE and each position wraps onto data by modulo. data is a public mutable list that is
 * edited through addData, setNewData and removeItem, and each of these sends the matching change
 * notice.
 */
package com.pridedex.lili.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.AutoReplyItemEntity
import com.wcn.yinian.R

class ReplyAdapter : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {

    val data= mutableListOf<AutoReplyItemEntity>()
    var loopEnabled: Boolean = true

    var onReplyClickListener: OnReplyClickListener? = null

    inner class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val flContainer: FrameLayout = itemView.findViewById(R.id.fl_container)


        fun bind(item: AutoReplyItemEntity) {
            tvContent.text = item.content
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_auto_replay, parent, false)
        return ReplyViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        if (data.isEmpty()) return
        // Wraps any adapter position onto data: with 3 entries, position 7 binds data[1].
        val realPos = position % data.size
        holder.bind(data[realPos])
    }

    override fun getItemCount(): Int {
        // An empty list reports zero even when looping, which also keeps the modulo in
        // onBindViewHolder from dividing by zero.
        if (data.isEmpty()) return 0
        return if (loopEnabled) Int.MAX_VALUE else data.size
    }

    interface OnReplyClickListener {
        fun onReplayClick(item: AutoReplyItemEntity)
    }


    /**
     * 添加一个新的自动回复项并刷新列表
     */
    fun addData(newItem: AutoReplyItemEntity) {
        data.add(newItem)
        notifyItemInserted(data.size - 1) // 通知更新，避免刷新整个列表
    }

    /**
     * 设置新数据并刷新列表
     */
    fun setNewData(newData: List<AutoReplyItemEntity>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged() // 用 notifyDataSetChanged 通知数据变更
    }

    /**
     * 删除指定位置的项目并刷新列表
     */
    fun removeItem(position: Int) {
        // Indices outside data are ignored, and no notice is sent for them.
        if (position in data.indices) {
            data.removeAt(position)
            notifyItemRemoved(position) // 刷新指定位置
        }
    }
}
