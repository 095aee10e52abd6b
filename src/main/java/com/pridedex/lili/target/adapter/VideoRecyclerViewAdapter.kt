/*
 * Binds short-video entries to full-screen item views in a RecyclerView and routes each button to
 * an optional OnVideoClickListener. A full bind fills the fee, avatar, name, description and tags
 * in one of four layouts, chosen by the TheConstants skin checks. A payload bind refreshes only
 * the part named by a string key: play, greet, like, follow or shake. Click lambdas fetch the
 * entry again through holder.mPosition, which the full bind sets last. All holders share one
 * shakeAnimator, and iOssSupport is injected in onCreateViewHolder before any bind reads it.
 */
package com.pridedex.lili.target.adapter

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.AnimateUtils
import com.foundation.base.utils.NumberUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.view.activity.common.MainActivity
import com.wcn.yinian.R
import com.yc.video.ui.view.CustomPrepareView
import imageloader.ImageLoader
import javax.inject.Inject

/**
 * videos may be null, and getItemCount then reports 0, but addData and both binds dereference it
 * with !!. type "2" and "4" pick which no-follow tip is shown.
 */
class VideoRecyclerViewAdapter(private val videos: List<HomeShortVideoItemEntity>?, val type: String = "1") :
        RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder>() {
    val addedUrls = HashSet<String>()

    @Inject
    lateinit var iOssSupport: IOssSupport
    /**
     * One animator shared by every holder, so only one call button shakes at a time.
     */
    private var shakeAnimator: Animator? = null
    /**
     * Each callback gets the holder's last bound position and the entry currently stored at that
     * index.
     */
    interface OnVideoClickListener {
        fun onGreet(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onCallVideo(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onReStartPlay(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onAvatarClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onChat(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onUnLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onItemClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
        fun onFollow(pos: Int, shortVideoEntity: HomeShortVideoItemEntity)
    }

    var onVideoClickListener: OnVideoClickListener? = null

    /**
     * Appends in place by casting the constructor list to MutableList, so that list must be
     * mutable. For example, 10 existing items plus 5 new ones notifies an insert at index 10 with
     * count 5. A null videoList throws.
     */
    fun addData(videoList: List<HomeShortVideoItemEntity>?) {
        val oldSize = videos!!.size
        (videos as MutableList<HomeShortVideoItemEntity>).addAll(videoList!!)
        this.notifyItemRangeInserted(oldSize, videoList.size)
    }

    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mPlayerContainer: FrameLayout =
                itemView.findViewById<View>(R.id.player_container) as FrameLayout
        var ivStart: ImageView = itemView.findViewById<View>(R.id.iv_start) as ImageView
        var mPrepareView: CustomPrepareView = itemView.findViewById<View>(R.id.prepare_view) as CustomPrepareView
        var mThumb: ImageView = mPrepareView.thumb
        /**
         * Holds 0 until the full bind assigns it at its very end.
         */
        var mPosition = 0
        var llGreet = itemView.findViewById<View>(R.id.ll_greet) as LinearLayout
        var tvGreet: TextView = itemView.findViewById(R.id.tv_greet)
        var ivGreet: ImageView = itemView.findViewById(R.id.iv_greet)
        var llLike = itemView.findViewById<View>(R.id.ll_like) as LinearLayout
        var tvLike: TextView = itemView.findViewById(R.id.tv_like)
        var ivLike: ImageView = itemView.findViewById(R.id.iv_like)
        var tvFee = itemView.findViewById<View>(R.id.tv_fee) as TextView
        var ivHeader = itemView.findViewById<View>(R.id.iv_header) as ImageView
        var tv_no_follow_tip = itemView.findViewById<View>(R.id.tv_no_follow_tip) as TextView
        var tv_user_info_name = itemView.findViewById<View>(R.id.tv_user_info_name) as TextView
        var tv_user_desc = itemView.findViewById<View>(R.id.tv_user_desc) as TextView
        var tv_tj_user_slogan: TextView? = itemView.findViewById(R.id.tv_tj_user_slogan)
        var qy_video_sub: TextView? = itemView.findViewById(R.id.qy_video_sub)
        var nsVideoFollow: View? = itemView.findViewById(R.id.ns_video_follow)
        /**
         * Looked up by resource name only in the Ty skin. getIdentifier returns 0 when the layout
         * has no such id, which leaves this null and makes bindNewskinTags skip.
         */
        var nsVideoTags: LinearLayout? = if (TheConstants.isTyUi()) {
            val nsVideoTagsResId = itemView.resources.getIdentifier("ns_video_tags", "id", itemView.context.packageName)
            if (nsVideoTagsResId != 0) itemView.findViewById(nsVideoTagsResId) else null
        } else {
            null
        }
        val view_click: View = itemView.findViewById(R.id.view_click)
        var ll_call_video = itemView.findViewById<View>(R.id.ll_call_video) as LinearLayout
        var iv_vieo_call = itemView.findViewById<View>(R.id.iv_vieo_call) as ImageView

        init {
            itemView.tag = this
        }

        /**
         * Cancels whatever animator the adapter holds, even one started by another holder, before
         * creating a new one on iv_vieo_call.
         */
        fun startShakeAnimation() {
            shakeAnimator?.cancel()
            shakeAnimator = AnimateUtils.circulateShakeAnimate(iv_vieo_call, 200L, 8f, 12f)
            shakeAnimator?.start()
        }

        fun stopShakeAnimation() {
            shakeAnimator?.cancel()
            shakeAnimator = null
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        // Runs on every holder creation, so iOssSupport is filled before the first bind uses it.
        ComponentUtils.inject(this, parent.context)
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video, parent, false)
        // 仅 xy 皮肤且位于主页时，调整底部导航参考线的位置
        if (TheConstants.isXyUi() && parent.context is MainActivity) {
            // Uses a nullable lookup, so layouts without this guideline are left unchanged.
            view.findViewById<Guideline?>(R.id.xy_b_nav_guide)?.setGuidelineEnd(SizeUtils.dp2px(75f))
        }
        return VideoHolder(view)
    }

    override fun onViewAttachedToWindow(holder: VideoHolder) {
        super.onViewAttachedToWindow(holder)
        // Uses the holder's stored mPosition rather than its adapter position. Only a holder last
        // bound to index 0 starts shaking when it is attached.
        if (videos == null || videos[holder.mPosition] == null) return
        if (holder.mPosition == 0) {
            holder.startShakeAnimation()
        }
    }

    override fun onViewRecycled(holder: VideoHolder) {
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int, payloads: MutableList<Any>) {
        // The base implementation calls the two-argument onBindViewHolder, so a full bind always
        // runs before the payload keys below are applied.
        super.onBindViewHolder(holder, position, payloads)
        val video = videos!![position]
        for (payload in payloads) {
            if (payload is String) {
                // Unknown string keys and non-string payloads do nothing.
                when (payload) {
                    "playController" -> holder.ivStart.visibility = if (video.isPausePlay) View.VISIBLE else View.GONE
                    "greetController" -> {
                        holder.ivGreet?.isSelected = video.hasChat
                        holder.tvGreet?.text = "私聊"
                        // The chat-or-greet choice uses the entry captured at bind time. The
                        // callback receives the entry read again at mPosition.
                        holder.llGreet.setOnClickListener { if (video.hasChat) onVideoClickListener?.onChat(holder.mPosition, videos[holder.mPosition]) else onVideoClickListener?.onGreet(holder.mPosition, videos[holder.mPosition]) }
                    }
                    "likeController" -> {
                        holder.ivLike?.isSelected = video.isLike
                        holder.tvLike?.text = likeLabel(video)
                        holder.llLike.setOnClickListener { if (video.isLike) onVideoClickListener?.onUnLike(holder.mPosition, videos[holder.mPosition]) else onVideoClickListener?.onLike(holder.mPosition, videos[holder.mPosition]) }
                    }
                    "animatorController" -> {
                        holder.startShakeAnimation()
                    }
                    "followController" -> {
                        bindNewskinFollow(holder, video)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val video = videos!![position]
        iOssSupport.signImageUrl(video.url)
        // Only entries that are not followed show a tip, with different text for type "2" and type
        // "4". Every other type, and any followed entry, hides it.
        holder.tv_no_follow_tip.visibility = if (type == "2" && (!video.isFollow)) {
            holder.tv_no_follow_tip.text = "没有更多关注，以下是为你推荐的视频秀"
            View.VISIBLE
        } else if (type == "4" && (!video.isFollow)) {
            holder.tv_no_follow_tip.text = "没有更多亲密好友，以下是为你推荐的视频秀"
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.ivStart.visibility = if (video.isPausePlay) View.VISIBLE else View.GONE
        val ctx = holder.ivHeader.context
        ImageLoader.getInstance().loadImage(ctx, iOssSupport.signImageUrl(video.avatar), holder.ivHeader)
        // %.0f rounds to a whole number, so a minVoiceCost of 29.6 shows "30金币/分钟". Formatting
        // follows the default locale.
        holder.tvFee.text = String.format("%.0f", video.costInfo.minVoiceCost) + "金币/分钟"
        // The fee is hidden in the Qy, Ty and Xy skins. Otherwise only an explicit false for
        // showCostTips hides it.
        holder.tvFee.visibility = if (TheConstants.isQyUi() || TheConstants.isTyUi() || TheConstants.isXyUi() || video.costInfo.showCostTips == false) View.GONE else View.VISIBLE
        holder.ivHeader.setOnClickListener { onVideoClickListener?.onAvatarClick(holder.mPosition, videos[holder.mPosition]) }
        bindNewskinFollow(holder, video)
        holder.ivGreet?.isSelected = video.hasChat
        holder.tvGreet?.text = "私聊"
        holder.llGreet.setOnClickListener { if (video.hasChat) onVideoClickListener?.onChat(holder.mPosition, videos[holder.mPosition]) else onVideoClickListener?.onGreet(holder.mPosition, videos[holder.mPosition]) }
        holder.ivLike?.isSelected = video.isLike
        holder.tvLike?.text = likeLabel(video)
        holder.llLike.setOnClickListener { if (video.isLike) onVideoClickListener?.onUnLike(holder.mPosition, videos[holder.mPosition]) else onVideoClickListener?.onLike(holder.mPosition, videos[holder.mPosition]) }
        holder.ivStart.setOnClickListener { onVideoClickListener?.onReStartPlay(holder.mPosition, videos[holder.mPosition]) }
        holder.ll_call_video.setOnClickListener { onVideoClickListener?.onCallVideo(holder.mPosition, videos[holder.mPosition]) }
        holder.view_click.setOnClickListener { onVideoClickListener?.onItemClick(holder.mPosition, videos[holder.mPosition]) }

        // Exactly one branch fills the name and description for the active skin. The default
        // branch covers every skin not tested here.
        if (TheConstants.isTyUi()) {
            val rawName = video.nickname?.trim() ?: ""
            // A blank or null nickname gives empty text; otherwise the name is prefixed with @.
            holder.tv_user_info_name.text = if (rawName.isEmpty()) "" else "@$rawName"
            val desc = video.description?.trim() ?: ""
            holder.tv_user_desc.text = desc
            holder.tv_user_desc.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
            bindNewskinTags(holder, video)
        } else if (TheConstants.isQyUi()) {
            val age = video.age
            // With age 25 this yields "nickname · 25岁". An age of 0 or less shows the nickname
            // alone.
            holder.tv_user_info_name.text = if (age > 0) "${video.nickname ?: ""} · ${age}岁" else (video.nickname
                    ?: "")
            // Null and empty parts are dropped. Height "170" with a null occupation gives "170",
            // and both present are joined by " · ".
            val heightOcc = listOfNotNull(video.height, video.occupation).filter { it.isNotEmpty() }.joinToString(" · ")
            holder.qy_video_sub?.let { tv ->
                tv.text = heightOcc
                tv.visibility = if (heightOcc.isEmpty()) View.GONE else View.VISIBLE
            }
            val desc = video.description?.trim() ?: ""
            holder.tv_user_desc.text = desc
            holder.tv_user_desc.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
        } else if (TheConstants.isXyUi()) {
            val rawName = video.nickname?.trim() ?: ""
            holder.tv_user_info_name.text = if (rawName.isEmpty()) "" else "@$rawName"
            val parts = mutableListOf<String>()
            // Each part is trimmed and blank ones are skipped. Age 0 with height " 165 " and no
            // occupation gives "165", while an empty list hides the view.
            if (video.age > 0) parts.add("${video.age}岁")
            if (!video.height.isNullOrBlank()) parts.add(video.height!!.trim())
            if (!video.occupation.isNullOrBlank()) parts.add(video.occupation!!.trim())
            holder.tv_user_desc.text = parts.joinToString(" · ")
            holder.tv_user_desc.visibility = if (parts.isEmpty()) View.GONE else View.VISIBLE
        } else {
            holder.tv_user_info_name.text = video.nickname ?: ""
            // The age is always shown, even 0, and parts are joined with a full-width bar. Age 25,
            // height "170" and no occupation gives "25｜170".
            var userDesc = "${video.age}"
            if (!video.height.isNullOrEmpty()) userDesc += "｜${video.height}"
            if (!video.occupation.isNullOrEmpty()) userDesc += "｜${video.occupation}"
            holder.tv_user_desc.text = userDesc
        }
        // The Ty skin hides the slogan because its description already goes to tv_user_desc. Other
        // skins show the trimmed description here when it is not empty.
        holder.tv_tj_user_slogan?.let { tv ->
            if (TheConstants.isTyUi()) {
                tv.visibility = View.GONE
            } else {
                val slogan = video.description?.trim() ?: ""
                tv.text = slogan
                tv.visibility = if (slogan.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // Assigned last. Click lambdas and onViewAttachedToWindow read this value to find the
        // entry.
        holder.mPosition = position
    }

    /**
     * 新皮肤的关注按钮；布局中没有该 view 时跳过。
     */
    private fun bindNewskinFollow(holder: VideoHolder, video: HomeShortVideoItemEntity) {
        // Hidden once followed. The click re-checks the captured entry, so a stale visible button
        // cannot follow twice.
        holder.nsVideoFollow?.apply {
            visibility = if (video.isFollow) View.GONE else View.VISIBLE
            setOnClickListener { if (!video.isFollow) onVideoClickListener?.onFollow(holder.mPosition, videos!![holder.mPosition]) }
        }
    }

    /**
     * Fills the container's existing children in order, and every child must be a TextView for the
     * cast to work. Extra children are hidden and surplus tags are dropped. With age 0, height
     * "170" and occupation "未设置", the tags are ["170"]: the first chip shows 170, the rest are
     * hidden, and the container hides when no tags remain.
     */
    private fun bindNewskinTags(holder: VideoHolder, video: HomeShortVideoItemEntity) {
        if (!TheConstants.isTyUi()) return
        val container = holder.nsVideoTags ?: return
        val tags = listOf(
                if (video.age > 0) "${video.age}岁" else "",
                video.height?.trim() ?: "",
                video.occupation?.trim() ?: ""
        ).filter { it.isNotEmpty() && it != "未设置" }
        for (i in 0 until container.childCount) {
            val chip = container.getChildAt(i) as TextView
            chip.text = tags.getOrElse(i) { "" }
            chip.visibility = if (i < tags.size) View.VISIBLE else View.GONE
        }
        container.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The Qy, Ty and Xy skins show a formatted like count. Other skins show a liked or not-liked
     * label instead.
     */
    private fun likeLabel(video: HomeShortVideoItemEntity): String =
            if (TheConstants.isQyUi() || TheConstants.isTyUi() || TheConstants.isXyUi()) {
                NumberUtils.prettyCount(video.likeCount.toDouble())
            } else {
                if (video.isLike) "已点赞" else "点赞"
            }

    override fun getItemCount(): Int {
        // Null data counts as an empty list.
        return videos?.size ?: 0
    }
}
