/*
 * Shows contacts as RecyclerView rows with an avatar, a name, the online state, a sex/age/city
 * line and a nearby marker. Rows are read by position from the list passed in, and addData appends
 * to that same list and announces only the new range. onBindViewHolder sets every changing view in
 * both branches, because holders are reused for other rows. It forwards avatar, message and video
 * taps with the row position to itemClickListener.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.foundation.base.widget.transform.GlideRoundTransform
import com.pridedex.interfaces.entities.ClientEntity
import com.wcn.yinian.R

import imageloader.ImageLoader

class OnlineAdapter(private val context: Context, private val onlines: MutableList<ClientEntity>) :
    RecyclerView.Adapter<OnlineAdapter.ViewHolder>() {

    /**
     * Looked up on each tap, so it may be set after binding; while it is null, taps are ignored.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * The new items start at the old size. For example, 4 existing items plus 2 new ones are
     * inserted at positions 4 and 5.
     */
    fun addData(clients: List<ClientEntity>) {
        // Read before addAll, because afterwards it would already count the new clients.
        val l = onlines.size
        onlines.addAll(clients)
        notifyItemRangeInserted(l, clients.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = onlines[position]
        val nickName = item.noteOrNickname
        val avatar = item.avatar
        holder.tv_nickname.text = nickName

        // 是否在线
        when (item.online_status) {
            1 -> {
                holder.v_dot.background = ContextCompat.getDrawable(context, R.drawable.bg_green_round_big)
                holder.tv_online_status.setTextColor(ContextCompat.getColor(context, R.color.green))
                holder.tv_online_status.text = "在线"
            }
            else -> {
                // Cleared rather than left alone, otherwise a recycled row could keep the green
                // dot of an online client.
                holder.v_dot.background = null
                holder.tv_online_status.setTextColor(ContextCompat.getColor(context, R.color.txt_A6))
                holder.tv_online_status.text = "离线"
            }
        }

        // For example, sex 2, age 25 and city 上海 give 女 | 25岁 | 上海. Any sex other than 2 shows 男,
        // and a null or empty city leaves 女 | 25岁 with a trailing space.
        val infoBuffer = StringBuffer()
        infoBuffer.append(if (item.sex == 2) "女" else "男")
        infoBuffer.append(" | ${item.age}岁 ")
        if (!item.current_city.isNullOrEmpty())
            infoBuffer.append("| ${item.current_city}")
        holder.tv_information.text = infoBuffer.toString()
        if (item.isNearby) {
            holder.iv_nearby.visibility = View.VISIBLE
        }else {
            holder.iv_nearby.visibility = View.GONE
        }

        ImageLoader.getInstance().loadImage(
            context, avatar!!, 200, 200, GlideRoundTransform(
                context,
                10
            ), holder.iv_avatar
        )

        // Each tap target reports the position this row was bound with; it does not look the
        // position up at tap time.
        holder.iv_avatar.setOnClickListener {
            itemClickListener?.onClickAvatar(position)
        }
        holder.ll_message.setOnClickListener {
            itemClickListener?.onClickMessage(position)
        }
        holder.ll_video.setOnClickListener {
            itemClickListener?.onClickVideo(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_online, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return onlines.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: RelativeLayout = view.findViewById(R.id.rl_view)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
        val ll_message: LinearLayout = view.findViewById(R.id.ll_message)
        val ll_video: LinearLayout = view.findViewById(R.id.ll_video)
        val v_dot: View = view.findViewById(R.id.v_dot)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val tv_information: TextView = view.findViewById(R.id.tv_information)
        val iv_nearby: ImageView = view.findViewById(R.id.iv_nearby)
    }

    /**
     * One callback per tap target, and each one receives an index into the adapter's list.
     */
    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
        fun onClickMessage(position: Int)
        fun onClickVideo(position: Int)
    }
}
