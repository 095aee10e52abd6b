/*
 * Shows a feed of MomentEntity posts in a RecyclerView. An item whose type is 2 gets a bare
 * placeholder row, and every other item gets a full post row with author, text, relative time,
 * photos, video thumbnail and like, comment, delete, gift and greet controls. Taps are passed on
 * by position through OnItemClickListener. The host changes like, chat and view state through the
 * setter methods, which change the shared moments list and then ask RecyclerView to rebind that
 * row. A recommended-user list read from IAppConfigSupport is cached at construction and on
 * refresh, and its by-id map feeds the Ty UI author line.
 */
package com.pridedex.lili.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.CheckUtils
import com.foundation.base.widget.MomentViewInfo
import com.foundation.base.widget.transform.GlideRoundTransform
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.lili.view.activity.common.PhotoPreviewActivity
import com.previewlibrary.GPreviewBuilder
import com.wcn.yinian.R
import com.yc.video.ui.view.CustomPrepareView

import imageloader.ImageLoader

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/**
 * isSelf switches every post row to owner controls, and isFollowedFeed only changes the Ty UI
 * description line; context must be an Activity because photo clicks cast it to one.
 */
class NewTargetPlazaAdapter(
    private val context: Context,
    private val moments: List<MomentEntity>,
    private val isSelf: Boolean,
    private val isShowRecommend: Boolean,
    private val isFollowedFeed: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BGANinePhotoLayout.Delegate {
    /**
     * Full recommend list from app config; it is replaced as a whole in init and
     * refreshRecommendList, and is empty when config returns null.
     */
    private var cachedRecommendClients: List<ClientEntity> = emptyList()
    /**
     * Same clients keyed by id so the Ty author line can look up a post's user_id with one map
     * read; when ids repeat, associateBy keeps the last client.
     */
    private var cachedRecommendClientsById: Map<String, ClientEntity> = emptyMap()
    /**
     * Assigned by ComponentUtils.inject in init; as a lateinit property, reading it before that
     * assignment throws.
     */
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport
    /**
     * Up to three clients picked at random from the cached list, or null when it is empty: 5
     * clients give 3 in shuffled order, and 2 clients give both.
     */
    private var mRecommendList: List<ClientEntity>? = null
    var itemClickListener: OnItemClickListener? = null

    private val momentRecommendAdapter: MomentRecommendAdapter by lazy { MomentRecommendAdapter() }
    /**
     * Date-only format, used for posts older than seven days.
     */
    private val sdfDate: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    /**
     * Row whose chat state setChatStatus just changed, so the next bind of that row plays the
     * greet animation; -1 means none, and the end of the animation resets it.
     */
    var getPosition = -1
    /**
     * Written only by setSEX(sex), which also rebinds every row.
     */
    var setSEX = -1
    /**
     * Reused buffer of preview items, cleared and refilled on each photo click.
     */
    private val momentLists: ArrayList<MomentViewInfo> by lazy { ArrayList() }
    /**
     * Row whose photo area was last touched; onClickNinePhotoItem reads it to tell which post owns
     * the clicked photo, and it stays -1 until the first touch.
     */
    var mPosition = -1

    init {
        // Must run before the next line, which reads the injected iAppConfigSupport.
        ComponentUtils.inject(this, context)
        cachedRecommendClients = iAppConfigSupport.recommendList ?: emptyList()
        cachedRecommendClientsById = cachedRecommendClients.associateBy { it.id }
        mRecommendList = if (cachedRecommendClients.isEmpty()) null else cachedRecommendClients.shuffled().take(3)
    }

    /**
     * Lint suppression for the ObjectAnimators below, which animate round_greet by the
     * property-name strings scaleX and scaleY.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row index comes from holder.layoutPosition rather than the position argument; the click
        // lambdas below capture it, so they report the index as it was at bind time.
        val adapterPos = holder.layoutPosition
        val moment = moments[adapterPos]

        // Placeholder rows of type 2 have no views to fill, so binding skips them.
        if (holder !is HeaderViewHolder) {
            holder as ViewHolder
            holder.rv_user.visibility = View.GONE
            holder.tv_nickname.text = moment.nickname
            // Exactly one of the two like icons is shown.
            if (moment.has_liked) {
                holder.ivFabulousF.visibility = View.GONE
                holder.ivFabulousT.visibility = View.VISIBLE
            } else {
                holder.ivFabulousF.visibility = View.VISIBLE
                holder.ivFabulousT.visibility = View.GONE
            }
            if (moment.content.isNullOrEmpty()) {
                holder.tv_content.visibility = View.GONE
            } else {
                holder.tv_content.visibility = View.VISIBLE
                holder.tv_content.text = moment.content
            }
            // The age counts from the moment's own time: a post made today at 15:00 and viewed at
            // 16:00 gives spliTime of 1 hour.
            val createTime = moment.createdAt.time
            val currTime = System.currentTimeMillis()
            val spliTime = currTime - createTime
            // Each unit is whole-number division of the same millisecond gap: 5,400,000 ms gives
            // minutes 90 and hours 1, so "1小时前"; a 3-day gap gives "3天前"; an 8-day gap gives the
            // calendar date.
            val days = spliTime / (1000 * 60 * 60 * 24)
            val hours = spliTime / (1000 * 60 * 60)
            val minutes = spliTime / (1000 * 60)
            val seconds = spliTime / 1000
            // Any gap up to 60 seconds shows "1分钟前", and so does a negative gap from a createdAt
            // slightly in the future.
            if (seconds <= 60) {
                holder.tv_time.text = "1分钟前"
            } else if (seconds >= 60 && minutes < 60) {
                holder.tv_time.text = minutes.toString() + "分钟前"
            } else if (minutes >= 60 && hours < 24) {
                holder.tv_time.text = hours.toString() + "小时前"
            } else if (days in 1..7) {
                holder.tv_time.text = days.toString() + "天前"
            } else if (days > 7) {
                holder.tv_time.text = sdfDate.format(moment.createdAt)
            }
            // Own posts show only delete; other users' posts show like, comment and greet instead.
            if (isSelf) {
                holder.llDelete.visibility = View.VISIBLE
                holder.llFabulous.visibility = View.GONE
                holder.llComment.visibility = View.GONE
                holder.round_greet.visibility = View.GONE
            } else {
                holder.llDelete.visibility = View.GONE
                holder.llFabulous.visibility = View.VISIBLE
                holder.llComment.visibility = View.VISIBLE
                holder.round_greet.visibility = View.VISIBLE
            }

            // Built from the parts present: age 25, height "170" and occupation "设计师" give "25岁 |
            // 170 | 设计师".
            var baseInfo = ""
            if (moment.age >= 0) {
                baseInfo += moment.age.toString() + "岁"
            }
            if(!moment.height.isNullOrEmpty()){
                baseInfo += " | ${moment.height}"
            }
            if(!moment.occupation.isNullOrEmpty()){
                baseInfo += " | ${moment.occupation}"
            }
            // Only Ty forces the line visible here; the other UIs keep the visibility the layout
            // gives it.
            if (TheConstants.isTyUi()) {
                holder.tv_description.visibility = View.VISIBLE
            }
            holder.tv_description.text = baseInfo
            // Tj replaces baseInfo with the time and age, reading the time back from tv_time, so
            // this must run after the time block: "5分钟前" and age 25 give "5分钟前 · 25岁".
            if (TheConstants.isTjUi()) {
                val timeStr = (holder.tv_time.text ?: "").toString()
                val ageStr = if (moment.age > 0) "${moment.age}岁" else ""
                val metaStr = when {
                    timeStr.isNotEmpty() && ageStr.isNotEmpty() -> "$timeStr · $ageStr"
                    timeStr.isNotEmpty() -> timeStr
                    else -> ageStr
                }
                holder.tv_description.text = metaStr
            }
            // Ty then overwrites the description again with follow status or city, replacing what
            // was set above.
            if (TheConstants.isTyUi()) {
                bindNewskinAuthorMetadata(holder, moment)
            }

            // Xy rebuilds the line from time, age, height and occupation, skipping blank parts:
            // "3小时前", 25, "170" and no occupation give "3小时前 · 25岁 · 170".
            if (TheConstants.isXyUi()) {
                val timeStr = holder.tv_time.text?.toString()?.takeIf { it.isNotBlank() }
                val parts = mutableListOf<String>()
                timeStr?.let { parts.add(it) }
                if (moment.age > 0) parts.add("${moment.age}岁")
                if (!moment.height.isNullOrBlank()) parts.add(moment.height.toString().trim())
                if (!moment.occupation.isNullOrBlank()) parts.add(moment.occupation.toString().trim())
                holder.tv_description.text = parts.joinToString(" · ")
            }
            // These views are nullable because a layout may lack them; age 0 still shows "0岁"
            // here, although the Tj and Xy lines drop it.
            val tvAge = holder.tvAge
            if (tvAge != null) {
                if (moment.age >= 0) {
                    tvAge.visibility = View.VISIBLE
                    tvAge.text = "${moment.age}岁"
                } else {
                    tvAge.visibility = View.GONE
                }
            }

            val tvHeight = holder.tvHeight
            if (tvHeight != null) {
                if (moment.height.isNullOrEmpty()) {
                    tvHeight.visibility = View.GONE
                } else {
                    tvHeight.visibility = View.VISIBLE
                    tvHeight.text = moment.height.toString()
                }
            }

            val tvOccupation = holder.tvOccupation
            if (tvOccupation != null) {
                if (moment.occupation.isNullOrEmpty()) {
                    tvOccupation.visibility = View.GONE
                } else {
                    tvOccupation.visibility = View.VISIBLE
                    tvOccupation.text = moment.occupation.toString()
                }
            }
            //主题ui
            val giveLikeStr = if (TheConstants.isZzUi()) {
                "喜欢"
            } else {
                "点赞"
            }
            // These UIs show the number, clamped so that a count of -2 shows "0"; the other UIs
            // show only the label.
            if (TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isTyUi()) {
                holder.tv_givelike.text = moment.give_like.coerceAtLeast(0).toString() + ""
            } else {
                if (moment.give_like <= 0) {
                    holder.tv_givelike.text = giveLikeStr
                } else {
                    holder.tv_givelike.text = "${giveLikeStr}"
                }
            }
            // The comma-separated image string becomes the grid data, so "a.jpg,b.jpg" gives two
            // cells.
            if (moment.images != null) {
                val photos = moment.images!!.split(",")
                // Only records which row was touched and returns false so the touch goes on to
                // npl_media; that grid's click callback then reads mPosition, so photo clicks rely
                // on this touch arriving first.
                holder.v_photo.setOnTouchListener { _, _ ->
                    mPosition = adapterPos
                    false
                }
                // Sets this adapter as delegate, so grid taps land in onClickNinePhotoItem.
                holder.npl_media.setDelegate(this)
                holder.npl_media.setData(ArrayList(photos))
                holder.npl_media.visibility = View.VISIBLE
                holder.fl_photo.visibility = View.VISIBLE
            } else {
                holder.npl_media.visibility = View.GONE
                holder.fl_photo.visibility = View.GONE
            }
            if (moment.video != null) {
                val video = moment.video!!
                // The thumbnail is loaded from the video string itself, with corners rounded by 6.
                ImageLoader.getInstance().loadWithTransform(context, video, GlideRoundTransform(context, 6), holder.thumb)
                holder.mPosition = adapterPos
                holder.playerContainer.visibility = View.VISIBLE
                // A video tap is only reported, through onItemClick with isVideo true.
                holder.v_video.setOnClickListener { itemClickListener?.onItemClick(adapterPos, true) }
            } else {
                holder.playerContainer.visibility = View.GONE
            }

            holder.iv_avatar.setOnClickListener { itemClickListener?.onAvatarClick(adapterPos, moment) }
            holder.tv_nickname.setOnClickListener { itemClickListener?.onAvatarClick(adapterPos, moment) }
            holder.llFabulous.setOnClickListener { itemClickListener?.onFabulous(adapterPos) }
            holder.llComment.setOnClickListener { itemClickListener?.onComment(adapterPos) }
            holder.llDelete.setOnClickListener { itemClickListener?.onDelete(adapterPos) }
            holder.ll_send_gift.setOnClickListener { itemClickListener?.onSendGift(adapterPos,moment) }
            holder.round_greet.setOnClickListener { itemClickListener?.onAccost(adapterPos) }
            // Only Ty makes the whole row clickable; it reads adapterPosition at click time, so a
            // moved row reports its current index, while NO_POSITION or an index outside moments
            // is ignored.
            if (TheConstants.isTyUi()) {
                holder.itemView.isClickable = true
                holder.itemView.setOnClickListener {
                    val clickPosition = holder.adapterPosition
                    if (clickPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    moments.getOrNull(clickPosition)?.let { entity ->
                        itemClickListener?.onMomentClick(clickPosition, entity)
                    }
                }
            }
            // sex 1 gets the male placeholder, and any other value, including 0, gets the female
            // one.
            val resId = when (moment.sex) {
                1 -> R.mipmap.icon_default_male
                else -> R.mipmap.icon_default_female
            }
            // A null avatar is passed as an empty string, with resId as the placeholder image.
            ImageLoader.getInstance().loadWithPlaceholder(context, moment.avatar ?: "", holder.iv_avatar, resId)
            if (moment.hasChat) {
                // For the row named by setChatStatus, the greet button shrinks 1 → 1.2 → 0.5 → 0
                // on both axes over 500 ms and then grows back.
                if (getPosition == adapterPos) {
                    val animatorX = ObjectAnimator.ofFloat(holder.round_greet, "scaleX", 1f, 1.2f, 0.5f, 0f)
                    animatorX.duration = 500
                    animatorX.start()

                    val animatorY = ObjectAnimator.ofFloat(holder.round_greet, "scaleY", 1f, 1.2f, 0.5f, 0f)
                    animatorY.duration = 500
                    animatorY.start()

                    // The regrow is chained to the end of the X shrink; since both shrinks last
                    // 500 ms, X and Y regrow together.
                    animatorX.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            val animatorX1 = ObjectAnimator.ofFloat(
                                holder.round_greet,
                                "scaleX",
                                0f,
                                0.5f,
                                1f,
                                1.2f,
                                1f,
                            )
                            animatorX1.duration = 500
                            animatorX1.start()

                            val animatorY1 = ObjectAnimator.ofFloat(
                                holder.round_greet,
                                "scaleY",
                                0f,
                                0.5f,
                                1f,
                                1.2f,
                                1f,
                            )
                            animatorY1.duration = 500
                            animatorY1.start()
                            // The button turns selected and relabels "私聊" while it is at scale 0,
                            // so the change appears as it grows back.
                            holder.round_greet.isSelected = true
                            holder.tv_llgreet.isSelected = true
                            holder.tv_llgreet.text = "私聊"
                            animatorY1.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // Clearing getPosition after the regrow stops later rebinds of
                                    // this row from replaying the animation.
                                    getPosition = -1
                                }
                            })
                        }
                    })
                } else {
                    // The chat is already open and no animation is pending, so the row goes
                    // straight to the selected "私聊" state.
                    holder.round_greet.isSelected = true
                    holder.tv_llgreet.isSelected = true
                    holder.tv_llgreet.text = "私聊"
                }
            } else {
                holder.round_greet.isSelected = false
                holder.tv_llgreet.isSelected = false
                // Label is "搭讪" by default and "私聊" in the Zz, Tj, Qy and Ty UIs.
                var llgreetName = "搭讪"
                if (TheConstants.isZzUi() || TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isTyUi()) {
                    llgreetName = "私聊"
                }
                holder.tv_llgreet.text = llgreetName
            }
        }
    }

    override fun getItemCount() = moments.size
    /**
     * The view type is taken straight from the entity; type 2 selects the placeholder layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = moments[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == 2) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_new_target_nothing, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_new_target_plaza, parent, false)
            ViewHolder(view)
        }
        return holder
    }

    override fun onClickNinePhotoItem(
        ninePhotoLayout: BGANinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: MutableList<String>?,
    ) {
        // Acts only when CheckUtils.isValid accepts the clicked model; the preview list is rebuilt
        // from every photo in the clicked grid.
        if (CheckUtils.isValid(model)) {
            momentLists.clear()
            for (video in models!!) {
                momentLists.add(MomentViewInfo(video))
            }
            // mPosition of -1 means no photo touch has been seen yet, so nothing opens.
            if (mPosition != -1 && mPosition <= moments.size - 1) {
                val bundle = Bundle()
                // Extras for PhotoPreviewActivity are the author id, post id, like state and row
                // index, the last under the key "listPositon".
                bundle.putString("targetId", moments[mPosition].user_id)
                bundle.putString("photoId", moments[mPosition].id)
                bundle.putBoolean("hasLiked", moments[mPosition].has_liked)
                bundle.putInt("listPositon", mPosition)
                if (!momentLists.isEmpty() && position >= 0 && position < momentLists.size) {
                    // Casts context to Activity and opens at the clicked index, with a numeric
                    // indicator, single fling and drag off.
                    GPreviewBuilder.from((context as Activity)).to(PhotoPreviewActivity::class.java, bundle).setData(momentLists)
                        .setCurrentIndex(position).setSingleFling(true).setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Number).start()
                }
            }
        }
    }

    /**
     * Expand clicks on the grid are ignored.
     */
    override fun onClickExpand(
        ninePhotoLayout: BGANinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: MutableList<String>?,
    ) {
    }

    /**
     * 刷新推荐用户（从最新 recommendList 中随机取3条展示）
     */
    fun refreshRecommendList() {
        // Repeats the three steps of init against the latest config list.
        cachedRecommendClients = iAppConfigSupport.recommendList ?: emptyList()
        cachedRecommendClientsById = cachedRecommendClients.associateBy { it.id }
        mRecommendList = if (cachedRecommendClients.isEmpty()) null else cachedRecommendClients.shuffled().take(3)
        // Only position 0 is rebound.
        notifyItemChanged(0)
    }

    fun setChatStatus(position: Int, hasChat: Boolean) {
        // Set before the notify, so the rebind of this row plays the greet animation.
        getPosition = position
        // Changes the entity in the shared list, so later binds keep the new state.
        moments[position].hasChat = hasChat
        notifyItemChanged(position)
    }

    fun setFabulousStatus(position: Int, isFabulous: Boolean) {
        // In the Ty UI, repeating the current state does nothing, and the count moves by ±1
        // without dropping below 0. The other UIs add 1 when liking and subtract 1 when unliking.
        if (TheConstants.isTyUi()) {
            val moment = moments.getOrNull(position) ?: return
            if (moment.has_liked == isFabulous) return
            moment.has_liked = isFabulous
            moment.give_like = (moment.give_like + if (isFabulous) 1 else -1).coerceAtLeast(0)
        } else {
            moments[position].has_liked = isFabulous
            moments[position].give_like = moments[position].give_like + if (isFabulous) 1 else -1
        }
        notifyItemChanged(position)
    }

    fun setSEX(sex: Int) {
        setSEX = sex
        notifyDataSetChanged()
    }

    fun setViewsNumber(position: Int) {
        // Adds one view and rebinds the row.
        moments[position].views_number = moments[position].views_number + 1
        notifyItemChanged(position)
    }

    /**
     * Only clients in the random three are changed; take shares the entity objects with
     * cachedRecommendClients, so those see the change as well.
     */
    fun updateRecommendList(targetId: String, hasChat: Boolean) {
        mRecommendList?.let { list ->
            for (clientEntity in list) {
                if (targetId == clientEntity.id) {
                    clientEntity.hasChat = hasChat
                }
            }
        }
        // Position 0 is rebound even when no client matched.
        notifyItemChanged(0)
    }

    /**
     * Host callbacks; the post-row callbacks receive the row index captured at bind, except
     * onMomentClick, which gets the index at click time.
     */
    interface OnItemClickListener {
        fun onAvatarClick(position: Int, moment: MomentEntity)
        fun onItemClick(position: Int, isVideo: Boolean)
        fun onVideoClick(position: Int, videoInfo: List<MomentViewInfo>)
        fun onInnerAvatarClick(clientEntity: ClientEntity)
        fun onInnerChat(clientEntity: ClientEntity)
        fun onInnerAccost(clientEntity: ClientEntity)
        fun onFabulous(position: Int)
        fun onComment(position: Int)
        fun onDelete(position: Int)
        fun onSendGift(position: Int,moment: MomentEntity)
        fun onAccost(position: Int)
        fun onMomentClick(position: Int, moment: MomentEntity)
    }

    /**
     * Placeholder row with no fields; binding leaves its layout as inflated.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ll_send_gift: LinearLayout = view.findViewById(R.id.ll_send_gift)
        val tv_nickname: TextView = view.findViewById(R.id.tv_nickname)
        val iv_avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tv_content: TextView = view.findViewById(R.id.tv_content)
        val tv_description: TextView = view.findViewById(R.id.tv_description)
        /**
         * Nullable because findViewById returns null when the inflated layout lacks the id.
         */
        val tvAge: TextView? = view.findViewById(R.id.tv_age)
        val tvHeight: TextView? = view.findViewById(R.id.tv_height)
        val tvOccupation: TextView? = view.findViewById(R.id.tv_occupation)
        val ivFabulousF: ImageView = view.findViewById(R.id.iv_fabulous_f)
        val ivFabulousT: ImageView = view.findViewById(R.id.iv_fabulous_t)
        val llComment: LinearLayout = view.findViewById(R.id.ll_comment)
        val llDelete: LinearLayout = view.findViewById(R.id.ll_delete)
        val llFabulous: LinearLayout = view.findViewById(R.id.ll_fabulous)
        val ivOnline: ImageView = view.findViewById(R.id.iv_online)
        val v_photo: View = view.findViewById(R.id.v_photo)
        val v_video: View = view.findViewById(R.id.v_video)
        val fl_photo: FrameLayout = view.findViewById(R.id.fl_photo)
        val npl_media: BGANinePhotoLayout = view.findViewById(R.id.npl_media)
        val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
        val prepareView = view.findViewById<CustomPrepareView>(R.id.prepare_view)
        /**
         * Taken from prepare_view, so the row layout must contain that view.
         */
        val thumb: ImageView = prepareView.thumb
        val round_greet = view.findViewById<ConstraintLayout>(R.id.round_greet)
        val iv_llgreet = view.findViewById<ImageView>(R.id.iv_llgreet)
        val tv_llgreet = view.findViewById<TextView>(R.id.tv_llgreet)
        val tv_givelike = view.findViewById<TextView>(R.id.tv_givelike)
        val tv_time = view.findViewById<TextView>(R.id.tv_time)
        val rv_user = view.findViewById<RecyclerView>(R.id.rv_user)
        /**
         * Row index, set when a video is bound.
         */
        var mPosition: Int = 0

        init {
            // Lets code that holds only the row view get back to this holder.
            view.tag = this
        }
    }

    /**
     * Ty UI author line; the online icon is always hidden here.
     */
    private fun bindNewskinAuthorMetadata(holder: ViewHolder, moment: MomentEntity) {
        holder.ivOnline.visibility = View.GONE

        val matchedClient = cachedRecommendClientsById[moment.user_id]
        // On the followed feed the line reads "你关注的 TA", plus " · 已互关" when the matched client's
        // is_like_me() is true; elsewhere it is that client's trimmed city, or empty when the
        // author is not among the recommended clients.
        val metadata = if (isFollowedFeed) {
            if (matchedClient?.is_like_me() == true) {
                "你关注的 TA · 已互关"
            } else {
                "你关注的 TA"
            }
        } else {
            matchedClient?.current_city?.trim().orEmpty()
        }

        // An empty result hides the line, so an author with no known city shows no description.
        holder.tv_description.apply {
            text = metadata
            isVisible = metadata.isNotEmpty()
        }
    }
}
