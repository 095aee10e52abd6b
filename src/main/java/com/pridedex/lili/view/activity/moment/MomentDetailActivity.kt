/*
 * Shows one moment passed in as a serializable extra: author, text, a three-column photo grid, an
 * optional video thumbnail, the post time and a like count. onCreate checks the extra and seeds
 * the like state from it. It then binds the views, the payload and the click actions, registers
 * two like sources (the IDynamicActionSupport listener and a LiveEventBus event), and finally
 * fetches author details from WebApi. Every like path only moves liked/likeCount from unliked to
 * liked, and bindLikeState redraws them. Follow state lives on the fetched ClientEntity and is
 * flipped after a successful network call.
 */
package com.pridedex.lili.view.activity.moment

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.ClickUtils
import com.foundation.base.utils.JsonUtils
import com.foundation.base.widget.MomentViewInfo
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.MomentDetailPayload
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.lili.utils.NewskinResources
import com.pridedex.lili.view.activity.common.PhotoPreviewActivity
import com.previewlibrary.GPreviewBuilder
import com.wcn.yinian.R
import imageloader.ImageLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import j1.LiveEventBus

class MomentDetailActivity : CommonActivity() {

    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var loginService: ILoginSupport
    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport
    @Inject
    lateinit var ossSupport: IOssSupport
    @Inject
    lateinit var checkService: ICheckSupport

    /**
     * Each request adds its Disposable in onSubscribe, and onDestroy clears the set so late
     * responses no longer reach the views.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only after the extra passes validation in onCreate; an early finish leaves it
     * unset, which is why onDestroy checks isInitialized.
     */
    private lateinit var payload: MomentDetailPayload
    /**
     * Stays null until loadAuthor gets a successful response with data; toggleFollow does nothing
     * while it is null, and bindFollowState treats null as not followed.
     */
    private var client: ClientEntity? = null
    /**
     * Seeded from the payload; nothing here sets it back to false, and likeCount is bumped exactly
     * once, on the false-to-true step.
     */
    private var liked = false
    private var likeCount = 0

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var regionView: TextView
    private lateinit var followView: TextView
    private lateinit var contentView: TextView
    private lateinit var photosView: RecyclerView
    private lateinit var videoView: FrameLayout
    private lateinit var videoThumbView: ImageView
    private lateinit var timeView: TextView
    private lateinit var likeView: LinearLayout
    private lateinit var likeIconView: ImageView
    private lateinit var likeCountView: TextView

    private val photoAdapter = MomentPhotoAdapter()
    /**
     * Registered in onCreate and removed in onDestroy; among the callbacks only onDynamicLike and
     * onToast act.
     */
    private val actionListener = object : OnDynamicActionListener {
        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {
            // Ignores failed results, other moments, and a moment already marked liked, so a like
            // reported both here and through the preview event is counted only once.
            if (!result || momentId != payload.momentId || liked) {
                return
            }
            liked = true
            likeCount += 1
            bindLikeState()
        }

        override fun onDynamicComment(targetId: String, momentId: String, text: String, result: Int) = Unit

        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity) = Unit

        override fun onToast(msg: String) {
            showToast(msg)
        }

        override fun onLike(id: String, isLike: Boolean) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside the TheConstants.isTyUi() mode the screen closes at once, before payload is set.
        if (!TheConstants.isTyUi()) {
            finish()
            return
        }
        // A missing extra, a wrong type (the safe cast yields null) or a blank momentId or userId
        // also closes the screen, so later code can rely on both ids being non-blank.
        val payloadExtra = intent.getSerializableExtra(EXTRA_MOMENT) as? MomentDetailPayload
        if (payloadExtra == null || payloadExtra.momentId.isBlank() || payloadExtra.userId.isBlank()) {
            finish()
            return
        }
        payload = payloadExtra
        liked = payload.hasLiked
        likeCount = payload.giveLike
        // The layout must be set before bindViews, and the lateinit views must be bound before
        // bindPayload and bindActions use them; the listener is added only after payload exists
        // because its callback reads payload.momentId.
        setContentView(R.layout.activity_moment_detail)
        BarUtils.setStatusBarColor(this, Color.parseColor("#FFF7F9"))
        BarUtils.setStatusBarLightMode(this, true)
        applyStatusBarInset()
        bindViews()
        bindPayload()
        bindActions()
        observePreviewLike()
        dynamicActionSupport.addListener(actionListener)
        loadAuthor()
    }

    override fun onDestroy() {
        // Registration happens only after payload is assigned, so an early finish has no listener
        // to remove.
        if (::payload.isInitialized) {
            dynamicActionSupport.removeListener(actionListener)
        }
        disposables.clear()
        super.onDestroy()
    }

    private fun bindViews() {
        avatarView = findViewById(R.id.ns_moment_detail_avatar)
        nameView = findViewById(R.id.ns_moment_detail_name)
        regionView = findViewById(R.id.ns_moment_detail_region)
        followView = findViewById(R.id.ns_moment_detail_follow)
        contentView = findViewById(R.id.ns_moment_detail_content)
        photosView = findViewById(R.id.ns_moment_detail_photos)
        videoView = findViewById(R.id.ns_moment_detail_video)
        videoThumbView = findViewById(R.id.ns_moment_detail_video_thumb)
        timeView = findViewById(R.id.ns_moment_detail_time)
        likeView = findViewById(R.id.ns_moment_detail_like)
        likeIconView = findViewById(R.id.ns_moment_detail_like_icon)
        likeCountView = findViewById(R.id.ns_moment_detail_like_count)
        photosView.layoutManager = GridLayoutManager(this, PHOTO_COLUMN_COUNT)
        photosView.adapter = photoAdapter
        // Item animations are turned off, so the full refresh in submit redraws without change
        // animations.
        photosView.itemAnimator = null
        photosView.addItemDecoration(PhotoSpacingDecoration(dp(PHOTO_GAP_DP)))
    }

    // Pushes the toolbar below the status bar, minus the root's own offset on screen.
    private fun applyStatusBarInset() {
        val root = findViewById<View>(R.id.ns_moment_detail_root)
        val toolbar = findViewById<View>(NewskinResources.resolve(this, "id", "ns_moment_detail_toolbar"))
        // Example: a status-bar inset of 72px with the root at screen y=0 gives a 72px top margin,
        // and a root already starting at y=72 gives 0. coerceAtLeast keeps the margin from going
        // negative, and layoutParams are reassigned only when the value changes, which avoids a
        // relayout on every inset pass.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val rootLocation = IntArray(2)
            root.getLocationOnScreen(rootLocation)
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val spacerHeight = (topInset - rootLocation[1]).coerceAtLeast(0)
            val params = toolbar.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null && params.topMargin != spacerHeight) {
                params.topMargin = spacerHeight
                toolbar.layoutParams = params
            }
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
        // Forces a first inset dispatch, so the margin is set without waiting for a system change.
        ViewCompat.requestApplyInsets(root)
    }

    private fun bindPayload() {
        nameView.text = payload.nickname
        contentView.text = payload.content.orEmpty()
        contentView.visibility = if (payload.content.isNullOrBlank()) View.GONE else View.VISIBLE
        // Only sex == 1 picks the male placeholder; any other value, unknown ones included, gets
        // the female one.
        val icon = if (payload.sex == 1) R.mipmap.icon_default_male else R.mipmap.icon_default_female
        ImageLoader.instance().load(this, payload.avatar, avatarView, icon)
        timeView.text = formatMomentTime(payload.createdAtMillis)
        bindLikeState()

        // The images field is a comma-separated list. For example, "a.jpg, ,b.jpg," becomes
        // [a.jpg, b.jpg], and a null or empty field hides the grid.
        val photos = payload.images.orEmpty()
            .split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        photosView.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        photoAdapter.submit(photos)

        videoView.visibility = if (payload.video.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!payload.video.isNullOrBlank()) {
            // The thumbnail is loaded straight from the video URL.
            ImageLoader.instance().loadImage(this, payload.video.orEmpty(), videoThumbView)
        }
    }

    private fun bindActions() {
        findViewById<View>(R.id.ns_moment_detail_back).setOnClickListener {
            finish()
        }
        avatarView.setOnClickListener { openAuthor() }
        nameView.setOnClickListener { openAuthor() }
        followView.setOnClickListener {
            if (!ClickUtils.isFastClick() && checkService.checkRealCertify()) {
                toggleFollow()
            }
        }
        // Computed once at bind time. A self-authored moment has its like button disabled, and the
        // click handler checks again.
        val isSelf = payload.userId == loginService.userId
        likeView.isEnabled = !isSelf
        likeView.setOnClickListener {
            if (isSelf) {
                return@setOnClickListener
            }
            // An already-liked moment shows a toast before the fast-click and certification checks
            // run.
            if (liked) {
                ToastUtils.make().show("\u8be5\u52a8\u6001\u5df2\u70b9\u8fc7\u8d5e\u4e86")
                return@setOnClickListener
            }
            if (ClickUtils.isFastClick() || !checkService.checkRealCertify()) {
                return@setOnClickListener
            }
            // This call does not change the UI; liked and likeCount change only when onDynamicLike
            // reports success for this moment.
            dynamicActionSupport.dynamicLike(payload.momentId, payload.userId)
        }
        videoView.setOnClickListener {
            // The player receives the like state as it is at click time, and a null video is sent
            // as an empty string.
            routerService.routeToPath(
                this,
                "ui/video/play",
                mapOf(
                    "url" to (payload.video ?: ""),
                    "targetId" to payload.userId,
                    "videoId" to payload.momentId,
                    "hasLiked" to liked
                )
            )
        }
    }

    /**
     * Replaces the payload avatar only when the OSS-signed URL is non-blank. A failed or data-less
     * response leaves the region and follow views as the layout set them, and client stays null.
     */
    private fun loadAuthor() {
        webApi.requestClientInfo(loginService.token, payload.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponseEntity<ClientEntity>) {
                    super.onNext(t)
                    if (!t.isSuccess) {
                        return
                    }
                    val data = t.data ?: return
                    client = data
                    val avatarUrl = ossSupport.signImageUrl(data.avatar.orEmpty())
                    if (avatarUrl.isNotBlank()) {
                        ImageLoader.instance().loadImage(this@MomentDetailActivity, avatarUrl, avatarView)
                    }
                    regionView.text = data.current_city?.trim().orEmpty()
                    regionView.visibility = if (regionView.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    // The follow button is hidden when the author is the logged-in user.
                    followView.visibility = if (payload.userId == loginService.userId) View.GONE else View.VISIBLE
                    bindFollowState()
                }
            })
    }

    /**
     * A followed author gets "dislike" and any other gets "like"; the local flag flips only after
     * the server reports success, and a failure shows the server message instead.
     */
    private fun toggleFollow() {
        val data = client ?: return
        val type = if (data.is_my_like) "dislike" else "like"
        // The JSON body carries the author id and the chosen type.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("userId" to data.id, "type" to type))
        )
        webApi.like(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AttentionEntity>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onNext(t: BaseResponseEntity<AttentionEntity>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        data.is_my_like = !data.is_my_like
                        bindFollowState()
                    } else {
                        showToast(t.message)
                    }
                }
            })
    }

    /**
     * A non-followed author gets an elevation of 5dp in pixels, for example 15px at density 3; a
     * followed one gets none.
     */
    private fun bindFollowState() {
        val followed = client?.is_my_like == true
        followView.text = if (followed) "\u5df2\u5173\u6ce8" else "+ \u5173\u6ce8"
        followView.setTextColor(Color.parseColor(if (followed) "#FF3C00" else "#FFFFFF"))
        followView.setBackgroundResource(if (followed) R.drawable.ns_moment_detail_following_bg else R.drawable.ns_moment_detail_follow_bg)
        followView.elevation = if (followed) 0f else resources.displayMetrics.density * 5f
    }

    private fun bindLikeState() {
        likeIconView.setImageResource(
            if (liked) R.drawable.ns_moment_detail_like_selected else R.drawable.ns_moment_detail_like_normal
        )
        // A negative count is shown as 0.
        likeCountView.text = "${likeCount.coerceAtLeast(0)} \u4eba\u559c\u6b22"
        likeCountView.setTextColor(Color.parseColor(if (liked) "#FF3C00" else "#B5AEBB"))
    }

    /**
     * The observer is bound to this activity's lifecycle. An event carrying this moment's id marks
     * it liked under the same once-only guard as the listener.
     */
    private fun observePreviewLike() {
        LiveEventBus
            .get("newskin_moment_like_changed", String::class.java)
            .observe(this) { momentId ->
                if (momentId == payload.momentId && !liked) {
                    liked = true
                    likeCount += 1
                    bindLikeState()
                }
            }
    }

    /**
     * The moment gets the same-day pattern only when its year and day-of-year match the current
     * date in the default time zone; otherwise it gets MM-dd HH:mm, so a post from the same date
     * last year still shows month and day.
     */
    private fun formatMomentTime(createdAtMillis: Long): String {
        val date = Date(createdAtMillis)
        val calendar = Calendar.getInstance().apply { timeInMillis = createdAtMillis }
        val today = Calendar.getInstance()
        val pattern = if (
            calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        ) {
            "\u4eca\u5929 HH:mm"
        } else {
            "MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }

    private fun openAuthor() {
        routerService.routeToPath(
            this,
            "ui/personal/detail",
            mapOf("targetId" to payload.userId)
        )
    }

    /**
     * Each photo URL is wrapped in MomentViewInfo; an empty grid or an out-of-range position opens
     * nothing.
     */
    private fun openPhotoPreview(position: Int) {
        val photos = photoAdapter.items
            .map(::MomentViewInfo)
        if (photos.isEmpty() || position !in photos.indices) {
            return
        }
        GPreviewBuilder.from(this)
            .to(
                PhotoPreviewActivity::class.java,
                Bundle().apply {
                    putString("targetId", payload.userId)
                    putString("photoId", payload.momentId)
                    putBoolean("hasLiked", liked)
                }
            )
            .setData(photos)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setDrag(false)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * Rounds to the nearest pixel, so 5dp at density 2.75 gives 13.75, which becomes 14.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    /**
     * An inner class, so it can reach dp and openPhotoPreview on the activity.
     */
    inner class MomentPhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        val items = mutableListOf<String>()

        // Replaces the whole list and redraws every item.
        fun submit(urls: List<String>) {
            items.clear()
            items.addAll(urls)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            // Views are built in code with rounded corners and no layout XML; their height comes
            // from RatioShapeableImageView.
            val image = RatioShapeableImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCornerSizes(dp(PHOTO_RADIUS_DP).toFloat())
                    .build()
            }
            return PhotoViewHolder(image)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            ImageLoader.instance().loadImage(this@MomentDetailActivity, items[position], holder.image)
            holder.image.setOnClickListener {
                // The position is read at click time, so a holder that is no longer bound
                // (NO_POSITION) opens nothing.
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(::openPhotoPreview)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    class PhotoViewHolder(val image: ShapeableImageView) : RecyclerView.ViewHolder(image)

    // Height follows the measured width at a fixed ratio.
    class RatioShapeableImageView(context: Context) : ShapeableImageView(context) {
        /**
         * The height spec is ignored. A measured width of 300px gives a height of 300 × 0.6333333,
         * which rounds to 190px.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val height = (measuredWidth * PHOTO_RATIO).roundToInt()
            setMeasuredDimension(measuredWidth, height)
        }
    }

    class PhotoSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Splits the gap evenly between columns; no top gap on the first row.
            val column = position % PHOTO_COLUMN_COUNT
            outRect.left = column * spacing / PHOTO_COLUMN_COUNT
            outRect.right = spacing - (column + 1) * spacing / PHOTO_COLUMN_COUNT
            // Positions 0 to 2 form the first row; every later row gets the full spacing above it.
            outRect.top = if (position < PHOTO_COLUMN_COUNT) 0 else spacing
        }
    }

    companion object {
        /**
         * The extra key under which callers must put a MomentDetailPayload for onCreate to accept
         * it.
         */
        const val EXTRA_MOMENT = "momentDetail"
        private const val PHOTO_COLUMN_COUNT = 3
        private const val PHOTO_GAP_DP = 5
        private const val PHOTO_RADIUS_DP = 8
        private const val PHOTO_RATIO = 0.6333333f
    }

    override fun notAllowFontChange(): Boolean = true
}
