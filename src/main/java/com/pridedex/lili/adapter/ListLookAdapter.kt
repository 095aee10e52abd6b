/*
 * Shows a RecyclerView list of LikeEntity rows, each with an avatar, a name, a time and action
 * buttons, and forwards taps to an optional OnItemClickListener by adapter position.
 * onBindViewHolder picks one of two bindings. The original row layout is used unless
 * TheConstants.isTyUi() is true and the presentation is FANS or VISITORS, in which case
 * bindNewskin restyles the same inflated views. The adapter changes the caller's likes list in
 * place through setChatStatus, addData and the two Newskin methods, and each change is followed by
 * the matching notify call so the list and the view stay in step.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.LikeEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.utils.NewskinResources
import com.wcn.yinian.R
import imageloader.ImageLoader
import javax.inject.Inject

/**
 * likes is the caller's own MutableList, so changes made here are seen by the caller and the
 * reverse. isActive chooses whether rows show the follower_* fields or the user_* fields of each
 * entity.
 */
class ListLookAdapter(
    private val context: Context,
    private val likes: MutableList<LikeEntity>,
    private val isActive: Boolean,
    private val presentation: Presentation = Presentation.LEGACY
) :
    RecyclerView.Adapter<ListLookAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onClickVideo(position: Int)
        fun onClickAccost(position: Int)
        fun onClickMessage(position: Int)
        fun onClickAvatar(position: Int)
        /**
         * The default body does nothing, so a listener only has to override this when it uses the
         * FANS presentation, which is the only place that calls it.
         */
        fun onClickFollow(position: Int, isFollowing: Boolean) = Unit
    }

    /**
     * Only FANS and VISITORS change the binding, and only while the new UI is on. LEGACY is the
     * default and always keeps the original row.
     */
    enum class Presentation {
        LEGACY,
        FANS,
        VISITORS
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * Read on every bind to choose the placeholder avatar; because it is lateinit, reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginSupport

    init {
        ComponentUtils.inject(this, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_look_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = likes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val like = likes[position]
        // For example, with isActive true a row shows follower_name and follower_avatar, and
        // user_name and user_avatar are ignored.
        val name: String? = if (isActive) like.follower_name else like.user_name
        val avatar: String? = if (isActive) like.follower_avatar else like.user_avatar
        // The new-UI branch returns early, so none of the legacy setup below runs for those rows;
        // bindNewskin has to set every view it needs itself.
        if (TheConstants.isTyUi() && presentation != Presentation.LEGACY) {
            // Default avatar shows the opposite sex of the logged-in user
            val placeholder = if (loginService.getSex() == 2) {
                R.mipmap.icon_default_male
            } else {
                R.mipmap.icon_default_female
            }
            ImageLoader.getInstance().loadImage(context, avatar ?: "", holder.iv_avatar, placeholder)
            bindNewskin(holder, position, like, name)
            return
        }
        holder.tv_nickname.text = name
        holder.tv_time.text = like.updatedAt
        // Holders are recycled, so both buttons are set on every bind; setting only one would
        // leave a stale state from an earlier row.
        if (like.hasChat) {
            holder.llAccost.visibility = View.GONE
            holder.ll_message.visibility = View.VISIBLE
        } else {
            holder.llAccost.visibility = View.VISIBLE
            holder.ll_message.visibility = View.GONE
        }
        // The badge background and icon follow the row entity's sex, while the placeholder below
        // follows the logged-in user's sex.
        if (like.sex == 2) {
            holder.linear_likes.setBackgroundResource(R.drawable.plaza_age_shape)
            holder.iv_nv_nan.setImageResource(R.mipmap.icon_mine_new_like_nv)
        } else {
            holder.linear_likes.setBackgroundResource(R.drawable.plaza_age_nan_shape)
            holder.iv_nv_nan.setImageResource(R.mipmap.icon_mine_new_like_nan)
        }
        holder.tv_information.text = like.age.toString()
        val defaultImg = if (loginService.getSex() == 2) {
            R.mipmap.icon_default_male
        } else {
            R.mipmap.icon_default_female
        }
        // Outside the new UI, avatar!! throws NullPointerException when the chosen avatar field is
        // null; with the new UI on, a null avatar becomes an empty string and the placeholder
        // shows.
        ImageLoader.getInstance()
            .loadImage(context, if (TheConstants.isTyUi()) avatar ?: "" else avatar!!, holder.iv_avatar, defaultImg)
        // Each lambda captures the position given to this bind call, and the listener receives
        // that value.
        holder.rl_view.setOnClickListener { itemClickListener?.onClickAvatar(position) }
        holder.ll_message.setOnClickListener { itemClickListener?.onClickMessage(position) }
        holder.ll_video.setOnClickListener { itemClickListener?.onClickVideo(position) }
        holder.llAccost.setOnClickListener { itemClickListener?.onClickAccost(position) }
    }

    /**
     * The holder uses an ID lookup for each view the layout must contain, and findViewWithTag for
     * the optional new-UI views, which stay null when no view carries the tag.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: View = view.findViewById(R.id.rl_view)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val tv_time: TextView = view.findViewById(R.id.tv_time)
        val ll_message: LinearLayout = view.findViewById(R.id.ll_message)
        val ll_video: LinearLayout = view.findViewById(R.id.ll_video)
        val iv_online: View = view.findViewById(R.id.iv_online)
        val tv_online_status: TextView = view.findViewById(R.id.tv_online_status)
        val tv_information: TextView = view.findViewById(R.id.tv_information)
        val tv_nearby: TextView = view.findViewById(R.id.tv_nearby)
        val iv_nearby: ImageView = view.findViewById(R.id.iv_nearby)
        val llAccost: LinearLayout = view.findViewById(R.id.ll_accost)
        val ll_online: LinearLayout = view.findViewById(R.id.ll_online)
        val iv_nv_nan: ImageView = view.findViewById(R.id.iv_nv_nan)
        val linear_likes: LinearLayout = view.findViewById(R.id.linear_likes)
        val socialDescription: TextView? = view.findViewWithTag("newskin_social_description")
        val socialBadge: TextView? = view.findViewWithTag("newskin_social_badge")
        val socialActionText: TextView? = view.findViewWithTag("newskin_social_action_text")
        val socialMessageText: TextView? = view.findViewWithTag("newskin_social_message_text")
        val socialActionIcon: ImageView? = view.findViewWithTag("newskin_social_action_icon")
    }

    /**
     * Every view used by the legacy path is reset here, because a recycled holder may still carry
     * visibility, text or listeners from a legacy row or from the other presentation.
     */
    private fun bindNewskin(holder: ViewHolder, position: Int, like: LikeEntity, name: String?) {
        // Shadow colours exist only from API 28 (P); on older devices the rows keep the default
        // shadows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cardShadow = Color.parseColor("#1AFF4D6D")
            holder.itemView.outlineAmbientShadowColor = cardShadow
            holder.itemView.outlineSpotShadowColor = cardShadow
            listOf(holder.llAccost, holder.ll_message).forEach { action ->
                val actionShadow = Color.parseColor("#59F03A5C")
                action.outlineAmbientShadowColor = actionShadow
                action.outlineSpotShadowColor = actionShadow
            }
        }

        holder.tv_nickname.text = name
        holder.tv_nearby.visibility = View.GONE
        holder.iv_nearby.visibility = View.GONE
        holder.ll_online.visibility = View.GONE
        holder.linear_likes.visibility = View.GONE
        holder.ll_video.visibility = View.GONE
        holder.socialBadge?.visibility = View.GONE

        // A null description becomes an empty string, and a blank one hides the view so it does
        // not leave a gap.
        val description = like.description.orEmpty().trim()
        holder.socialDescription?.let { target ->
            target.text = description
            target.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
        }

        holder.rl_view.setOnClickListener { itemClickListener?.onClickAvatar(position) }
        // LEGACY never gets here, because onBindViewHolder only calls this method for FANS and
        // VISITORS.
        when (presentation) {
            Presentation.FANS -> {
                // appendEvent joins the timestamp and the fixed event label; when the time is
                // blank, only the label shows.
                holder.tv_time.text = appendEvent(like.updatedAt, "关注了你")
                holder.llAccost.visibility = View.VISIBLE
                holder.ll_message.visibility = View.GONE
                holder.socialActionIcon?.visibility = View.GONE
                // is_my_like chooses both the label and the style: true gives the followed
                // background and tertiary text colour, false gives the primary button with
                // surface-coloured text.
                holder.socialActionText?.text = if (like.is_my_like) "已关注" else "回关"
                holder.socialActionText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (like.is_my_like) {
                            NewskinResources.resolve(context, "color", "ns_text_tertiary")
                        } else {
                            NewskinResources.resolve(context, "color", "ns_surface")
                        }
                    )
                )
                holder.llAccost.setBackgroundResource(
                    if (like.is_my_like) {
                        NewskinResources.resolve(context, "drawable", "ns_social_followed_bg")
                    } else {
                        NewskinResources.resolve(context, "drawable", "ns_primary_button")
                    }
                )
                holder.llAccost.elevation = 0f
                // Passes the follow state at bind time, so the listener decides whether to follow
                // or unfollow from that value.
                holder.llAccost.setOnClickListener {
                    itemClickListener?.onClickFollow(position, like.is_my_like)
                }
            }
            // Visitors get the same chat-dependent toggle as legacy rows: "greet" shows when there
            // is no chat yet, and "message" shows once hasChat is true.
            Presentation.VISITORS -> {
                holder.tv_time.text = appendEvent(like.updatedAt, "来过")
                holder.socialDescription?.visibility = View.GONE
                holder.llAccost.setBackgroundResource(
                    NewskinResources.resolve(context, "drawable", "ns_primary_button")
                )
                holder.llAccost.elevation = 0f
                if (like.hasChat) {
                    holder.llAccost.visibility = View.GONE
                    holder.ll_message.visibility = View.VISIBLE
                } else {
                    holder.llAccost.visibility = View.VISIBLE
                    holder.ll_message.visibility = View.GONE
                }
                holder.socialActionIcon?.visibility = View.VISIBLE
                holder.socialActionText?.text = "打招呼"
                holder.socialMessageText?.text = "发消息"
                holder.llAccost.setOnClickListener { itemClickListener?.onClickAccost(position) }
                holder.ll_message.setOnClickListener { itemClickListener?.onClickMessage(position) }
            }
            else -> Unit
        }
    }

    /**
     * Trims the time, then prefixes it to the action with a space. For example, " 12:05 " with
     * action A gives "12:05 A", and "" or "  " gives just A.
     */
    private fun appendEvent(time: String, action: String): String =
        time.trim().takeIf { it.isNotBlank() }?.let { "$it $action" } ?: action

    /**
     * Updates the entity in place and redraws only that row. An empty list is ignored, but an
     * out-of-range position on a non-empty list throws IndexOutOfBoundsException.
     */
    fun setChatStatus(position: Int, isChat: Boolean) {
        if (likes.isEmpty()) return
        likes[position].hasChat = isChat
        notifyItemChanged(position)
    }

    fun addData(likeList: List<LikeEntity>) {
        if (likeList.isEmpty()) return
        // The old size is the index of the first new row, so inserting 3 items into a list of 5
        // notifies positions 5 to 7.
        val startPosition = likes.size
        likes.addAll(likeList)
        notifyItemRangeInserted(startPosition, likeList.size)
    }

    /** Appends items only while the new UI is active. */
    fun appendNewskinData(newItems: List<LikeEntity>) {
        // Does nothing when the new UI is off or the batch is empty; otherwise it works like
        // addData.
        if (!TheConstants.isTyUi() || newItems.isEmpty()) return
        val startPosition = likes.size
        likes.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    /** Replaces all items only while the new UI is active. */
    fun replaceNewskinData(newItems: List<LikeEntity>) {
        // Clears and refills the shared list, then redraws everything. An empty newItems leaves
        // the list empty, and nothing changes at all when the new UI is off.
        if (!TheConstants.isTyUi()) return
        likes.clear()
        likes.addAll(newItems)
        notifyDataSetChanged()
    }
}
