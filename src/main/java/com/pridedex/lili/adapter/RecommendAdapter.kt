/*
 * Has two view types: a user row for each entry in lists and, when a footer listener is set and
 * lists is not empty, one footer after the users. A full bind fills a user row from its
 * ClientEntity and routes every tap through positionOf to the ItemClickListener. A partial bind
 * with payload "duration" or "start" redraws only the voice label. Setters that change row state
 * notify the affected rows themselves, except setVoiceDuration, which relies on the caller to
 * notify.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.ClientEntity
import com.wcn.yinian.R
import imageloader.ImageLoader

/**
 * The home recommend list: one row (or, as swipe cards, one full-height card) per user with name,
 * age and city, online state (seen only by real-person-certified women), voice intro with its
 * countdown, short-video tag and the greet / chat button. With a footer listener set, a "换一批"
 * footer row follows the users.
 */
class RecommendAdapter(
    private val context: Context,
    private val lists: List<ClientEntity>,
    private var isRealFemale: Boolean,//自己本人是否女性且是真人认证
    private val showNearbyTag: Boolean,//Ty 皮肤附近 Tab：显示"附近"标签
    private val swipeCard: Boolean,//附近 Tab 划卡：每项占满列表高度
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
        fun onItemLongClick(position: Int, view: View)
        fun onItemChat(position: Int, view: View)
        fun onVideoClick(position: Int)
        fun onItemGreet(position: Int, view: View)
        fun onItemAudio(position: Int, view: View)
    }

    private var listener: ItemClickListener? = null

    val itemClickListener: ItemClickListener?
        get() = listener

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /** Seconds left of the voice intro playing; shown by the row notified with payload "duration". */
    private var voiceDuration = 0

    /**
     * Only stores the value. It appears once the caller notifies the playing row with the payload.
     * For example, setVoiceDuration(7) followed by notifyItemChanged(pos, "duration") redraws that
     * row's label as ▶ 7".
     */
    fun setVoiceDuration(duration: Int) {
        voiceDuration = duration
    }

    private var tjFooterActionListener: (() -> Unit)? = null

    /** Adds the footer row; tapping it calls listener. */
    fun setTjFooterActionListener(listener: () -> Unit) {
        tjFooterActionListener = listener
        // A full refresh is used because, when lists is not empty, the item count grows by one and
        // the type of the last position changes.
        notifyDataSetChanged()
    }

    /*自己变为真人认证女性后刷新全部条目，以展示对方的在线状态*/
    fun changeRealAuthStatus(isAuth: Boolean) {
        // Only a switch to certified has any effect. Passing false, or true when already
        // certified, changes nothing.
        if (!isRealFemale && isAuth) {
            isRealFemale = true
            // Only the user rows are refreshed; the footer, at position lists.size, has no online
            // state.
            notifyItemRangeChanged(0, lists.size)
        }
    }

    /** Marks whether the user at position has been greeted: the button then opens the chat. */
    fun setChatStatus(position: Int, hasGreet: Boolean) {
        // Positions outside lists, including the footer's, are ignored.
        if (position !in lists.indices) return
        // This writes into the shared ClientEntity, so the caller's list sees the new hasChat
        // value as well.
        lists[position].hasChat = hasGreet
        notifyItemChanged(position)
    }

    /**
     * An empty list gets no footer, so the refresh row never appears on its own.
     */
    private fun hasFooter(): Boolean = tjFooterActionListener != null && lists.isNotEmpty()

    /**
     * Example: 20 users with a footer listener set gives 21 items, with the footer at position 20.
     */
    override fun getItemCount(): Int = lists.size + if (hasFooter()) 1 else 0

    /**
     * Any position past the users is the footer. With the count above, only position lists.size
     * can be one.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= lists.size) TYPE_FOOTER else TYPE_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == TYPE_FOOTER) {
            return FooterHolder(inflater.inflate(R.layout.item_recommend_footer, parent, false))
        }
        val view = inflater.inflate(R.layout.item_recommend, parent, false)
        // In swipe-card mode each card takes the list's full height. Before the first layout,
        // parent.height is 0, and the card keeps the height from its layout file.
        if (swipeCard && parent.height > 0) {
            view.layoutParams = view.layoutParams.also { it.height = parent.height }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            holder.itemView.setOnClickListener { tjFooterActionListener?.invoke() }
            return
        }
        if (holder !is ViewHolder) return
        // Here the position is below lists.size, because only the footer's position can reach it.
        val item = lists[position]
        // Taps report the row's current position; a row being removed (no position) ignores them.
        holder.itemView.setOnClickListener { v -> positionOf(holder)?.let { listener?.onItemClick(it, v) } }
        holder.itemView.setOnLongClickListener { v ->
            positionOf(holder)?.let { listener?.onItemLongClick(it, v) }
            true
        }
        holder.roundGreet.setOnClickListener { v ->
            // One button: greet until the user has been greeted, then chat.
            val pos = positionOf(holder) ?: return@setOnClickListener
            // hasChat is read at tap time, so a setChatStatus call made after the bind already
            // turns the button into chat.
            if (lists[pos].hasChat) listener?.onItemChat(pos, v) else listener?.onItemGreet(pos, v)
        }
        holder.tvVoice.setOnClickListener { v -> positionOf(holder)?.let { listener?.onItemAudio(it, v) } }
        holder.tvVideo.setOnClickListener { positionOf(holder)?.let { listener?.onVideoClick(it) } }

        holder.tvName.text = item.getNoteOrNickname()
        holder.tvDes.text = description(item)
        holder.tvNewUser.isVisible = item.is_new()
        holder.tvNearby.isVisible = showNearbyTag && item.isNearby
        bindOnline(holder, item)
        // A full bind shows the whole voice length; a null length shows as 0.
        bindVoice(holder, item.voice_duration ?: 0, item)
        holder.tvVideo.isVisible = !item.shortVideo.isNullOrBlank()
        ImageLoader.getInstance().loadImage(context, item.avatar ?: "", holder.ivAvatar, R.mipmap.icon_default_female)
        // The selected state and the label follow hasChat, the same flag the button's tap reads,
        // so the look and the action agree.
        holder.roundGreet.isSelected = item.hasChat
        holder.tvGreet.text = if (item.hasChat) "私聊" else "搭讪"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads, a footer holder or a position outside lists fall back to the full bind,
        // because super calls the two-argument onBindViewHolder. When several notifies are merged,
        // the last payload wins; for example, ["start", "duration"] shows the countdown.
        if (payloads.isEmpty() || holder !is ViewHolder || position !in lists.indices) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // "duration": a countdown tick of the voice playing; "start": back to the full length.
        when (payloads.last()) {
            "duration" -> bindVoice(holder, voiceDuration, lists[position])
            "start" -> bindVoice(holder, lists[position].voice_duration ?: 0, lists[position])
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * A row being removed has bindingAdapterPosition -1, and the footer sits at lists.size. Both
     * fall outside lists.indices, so both give null.
     */
    private fun positionOf(holder: RecyclerView.ViewHolder): Int? =
        holder.bindingAdapterPosition.takeIf { it in lists.indices }

    private fun bindVoice(holder: ViewHolder, seconds: Int, item: ClientEntity) {
        holder.tvVoice.isVisible = !item.voice.isNullOrBlank()
        // Negative seconds show as 0. For example, 12 is shown as ▶ 12".
        holder.tvVoice.text = "▶ ${seconds.coerceAtLeast(0)}\""
    }

    /** "25岁｜上海｜165｜教师", leaving out what is empty. */
    private fun description(item: ClientEntity): String =
        listOf("${item.age}岁", item.getCurrent_city(), item.height, item.occupation)
            .filter { !it.isNullOrEmpty() }
            .joinToString("｜")

    /**
     * The state is hidden unless the viewer is certified and the user's rt_status is not 0. A
     * status of 1 shows a green dot and 在线; any other non-zero value shows a yellow dot and 离开.
     */
    private fun bindOnline(holder: ViewHolder, item: ClientEntity) {
        //若自己是女性且是已通过的真人认证则查看对方的状态
        if (!isRealFemale || item.rt_status == 0) {
            holder.llOnline.visibility = View.GONE
            return
        }
        holder.llOnline.visibility = View.VISIBLE
        if (item.rt_status == 1) {
            holder.ivOnline.setImageResource(R.drawable.bg_green_dot)
            holder.tvOnline.text = "在线"
        } else {
            holder.ivOnline.setImageResource(R.drawable.bg_yellow_dot)
            holder.tvOnline.text = "离开"
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvNewUser: TextView = itemView.findViewById(R.id.tv_new_user)
        val tvNearby: TextView = itemView.findViewById(R.id.tv_nearby)
        val llOnline: View = itemView.findViewById(R.id.ll_online)
        val ivOnline: ImageView = itemView.findViewById(R.id.iv_online)
        val tvOnline: TextView = itemView.findViewById(R.id.tv_online_status)
        val tvDes: TextView = itemView.findViewById(R.id.tv_description)
        val tvVoice: TextView = itemView.findViewById(R.id.tv_voice_duration)
        val tvVideo: TextView = itemView.findViewById(R.id.tv_video)
        val roundGreet: View = itemView.findViewById(R.id.round_greet)
        val tvGreet: TextView = itemView.findViewById(R.id.tv_greet)
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * The footer has its own type, so footer and user layouts never reuse each other's
         * recycled holders.
         */
        private const val TYPE_USER = 0
        private const val TYPE_FOOTER = 1
    }
}
