/*
 * Plays one list of short videos with a single VideoPlayer that is moved into the item container
 * of the selected page. Paging state (page, loading, hasMore) makes sure only one request runs at
 * a time and stops loading after an empty page. The first page replaces the list and resumes play
 * at item 0; later pages are appended. Greetings go through a shared action support, and
 * greetTarget picks out this page's answer. The lifecycle keeps things paired: the listener and
 * page callback are added in initViewListener, and the player is released on pause and when the
 * view is destroyed.
 */
package com.pridedex.lili.target.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.widget.ShortVideoController
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.lili.MyApp
import com.pridedex.lili.databinding.FragmentShortVideoBinding
import com.pridedex.lili.support.IMSupportImpl
import com.pridedex.lili.target.adapter.VideoRecyclerViewAdapter
import com.pridedex.lili.target.model.ShortVideoViewModel
import com.wcn.yinian.R
import com.yc.video.player.VideoPlayer
import com.yc.video.tool.PlayerUtils
import javax.inject.Inject
import j1.LiveEventBus

/**
 * One tab of the short video square (type "1" recommended, "2" followed, "4" close friends): the
 * videos page by page in a vertical pager, the selected one playing. Nearing the end loads the next
 * page. The item's buttons greet or chat, like, call and open the author's profile.
 */
class ShortVideoFragment : BaseMVVMFragment<FragmentShortVideoBinding, ShortVideoViewModel>() {
    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var imSupport: IImSupport

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    /**
     * Defaults to "1" when the fragment has no arguments.
     */
    private val type: String by lazy { arguments?.getString(KEY_TYPE) ?: "1" }
    /**
     * The adapter is built over this list, so its positions are the adapter's positions.
     */
    private val videos = ArrayList<HomeShortVideoItemEntity>()
    private lateinit var adapter: VideoRecyclerViewAdapter
    private lateinit var pager: ViewPager2
    /**
     * The single player reused for every item; only one video plays at a time.
     */
    private var videoView: VideoPlayer<*>? = null
    /**
     * -1 means nothing is playing; releaseVideoView puts it back to -1.
     */
    private var curPos = -1
    /**
     * The last page number the server confirmed.
     */
    private var page = 1
    /**
     * True while a page request is in flight; further loadPage calls are ignored until an event
     * clears it.
     */
    private var loading = false
    /**
     * Set to false by an empty page, which stops loads past page 1 until refreshList.
     */
    private var hasMore = true
    /** The author this page greeted last; only that answer of the shared action support is ours. */
    private var greetTarget: String? = null

    private val actionListener = object : OnDynamicActionListener {
        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity) {
            // Clearing greetTarget means one answer is handled per greeting; later answers for the
            // same author are ignored.
            if (targetId != greetTarget) return
            greetTarget = null
            when (strangerHiEntity.result) {
                // Results 0 and 4 mark every video by that author as chatted and open the
                // conversation. Result 1 posts the pay popup event, and any other result only
                // toasts.
                0, 4 -> {
                    videos.forEachIndexed { i, video ->
                        if (video.id == targetId) {
                            video.hasChat = true
                            // The "greetController" payload rebinds only that part of the item,
                            // not the whole page.
                            adapter.notifyItemChanged(i, "greetController")
                        }
                    }
                    showToast(strangerHiEntity.msg)
                    imSupport.startConversation(requireContext(), targetId, MessageResourceType.TYPE_FROM_GREET)
                }
                1 -> LiveEventBus.get("key_show_pay_popup").post(PayEventEntity("text", strangerHiEntity.msgShowStr))
                else -> showToast(strangerHiEntity.msg)
            }
        }

        override fun onToast(msg: String) {
            // Toasts only while a greeting of this page is waiting for its answer.
            if (greetTarget != null) showToast(msg)
        }

        override fun onLike(targetId: String, isLike: Boolean) {}

        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {}

        override fun onDynamicComment(targetId: String, momentId: String, text: String, result: Int) {}
    }

    override fun initView(root: View) {
        ComponentUtils.inject(this, context)
        pager = root.findViewById(R.id.vp_short_video)
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        adapter = VideoRecyclerViewAdapter(videos, type)
        pager.adapter = adapter
        videoView = VideoPlayer(requireContext()).apply {
            setController(ShortVideoController(requireContext()))
            setLooping(true)
            setScreenScaleType(VideoPlayer.SCREEN_SCALE_CENTER_CROP)
        }
    }

    override fun initViewListener() {
        // Removed again in onDestroyView, so each view adds exactly one listener.
        dynamicActionSupport.addListener(actionListener)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only a resumed fragment plays; onPause releases the player, and
                // resumePlayIfNeeded starts it again.
                if (isResumed) startPlay(position)
                // Loads ahead: with 5 videos, selecting position 3 (3 >= 5 - 2) asks for the next
                // page, and loadPage drops the request if one is already running.
                if (position >= videos.size - 2) loadPage(page + 1)
            }
        })
        adapter.onVideoClickListener = object : VideoRecyclerViewAdapter.OnVideoClickListener {
            override fun onGreet(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                // Set before the call so the answer can be matched against it.
                greetTarget = shortVideoEntity.id
                dynamicActionSupport.strangerHi("", shortVideoEntity.id)
            }

            override fun onChat(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                imSupport.startConversation(requireContext(), shortVideoEntity.id)
            }

            override fun onCallVideo(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                // Playback stops before the call screen opens.
                pausePlay()
                (imSupport as? IMSupportImpl)?.startSingleVideoCall(requireContext(), shortVideoEntity.id, false, false)
            }

            override fun onReStartPlay(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                startPlay(pos)
            }

            override fun onAvatarClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                routerService.routeToPath(activity, "ui/personal/detail", mapOf("targetId" to shortVideoEntity.id))
            }

            override fun onLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                mViewModel.like(shortVideoEntity, true)
            }

            override fun onUnLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                mViewModel.like(shortVideoEntity, false)
            }

            override fun onFollow(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                mViewModel.like(shortVideoEntity, true)
            }

            override fun onItemClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
                // Tapping the playing item pauses it; tapping any other item plays that item.
                if (pos == curPos) pausePlay() else startPlay(pos)
            }
        }
    }

    override fun initObserver() {
        mViewModel.onGetShortVideoPageSuccessEvent.observe(viewLifecycleOwner) { result ->
            loading = false
            val list = result.list.orEmpty()
            // An empty page ends paging until the next refresh.
            hasMore = list.isNotEmpty()
            // The first page resets everything: it releases the player and clears the list before
            // adding. Later pages append, and page takes the number from the reply.
            if (result.page <= 1) {
                releaseVideoView()
                videos.clear()
                adapter.notifyDataSetChanged()
                page = 1
            } else {
                page = result.page
            }
            adapter.addData(list)
            if (result.page <= 1 && videos.isNotEmpty()) {
                pager.setCurrentItem(0, false)
                // Posted so that the pager has laid out item 0 and startPlay can find its holder.
                pager.post { resumePlayIfNeeded() }
            }
        }
        mViewModel.onGetShortVideoPageFailedEvent.observe(viewLifecycleOwner) {
            loading = false
            showToast(it)
        }
        mViewModel.onLikeSuccessEvent.observe(viewLifecycleOwner) { video ->
            videos.forEachIndexed { i, v ->
                if (v === video) {
                    adapter.notifyItemChanged(i, "likeController")
                    adapter.notifyItemChanged(i, "followController")
                }
            }
        }
        mViewModel.onLikeFailedEvent.observe(viewLifecycleOwner) { showToast(it) }
    }

    override fun initData() {
        refreshList()
    }

    /** Loads the first page again. */
    fun refreshList() {
        // Resetting both gates lets a refresh go through even after the end was reached or while a
        // load is running.
        hasMore = true
        loading = false
        loadPage(1)
    }

    private fun loadPage(target: Int) {
        // For example, a target of 3 after an empty page is ignored, while a target of 1 goes
        // through whenever no load is running.
        if (loading || (target > 1 && !hasMore)) return
        loading = true
        mViewModel.getShortVideoPage(type, target, PAGE_SIZE)
    }

    /** Plays the selected video again unless the user paused it. */
    fun resumePlayIfNeeded() {
        // May be called from outside before initView has set the pager.
        if (!::pager.isInitialized || videos.isEmpty()) return
        val pos = pager.currentItem
        // Skips the item already playing and any item the user paused.
        if (pos != curPos && !videos[pos].isPausePlay) startPlay(pos)
    }

    /** Stops the playing video; its start button shows. */
    fun pausePlay() {
        // Captured first, because releaseVideoView resets curPos to -1.
        val pos = curPos
        if (pos == -1) return
        releaseVideoView()
        videos[pos].isPausePlay = true
        adapter.notifyItemChanged(pos, "playController")
    }

    private fun startPlay(position: Int) {
        if (position !in videos.indices) return
        // ViewPager2's first child is its internal RecyclerView. If the item is not laid out yet,
        // nothing plays.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
                as? VideoRecyclerViewAdapter.VideoHolder ?: return
        releaseVideoView()
        val player = videoView ?: return
        val video = videos[position]
        // The URL is passed through the app's video proxy, not played directly.
        player.setUrl(MyApp.getVideoProxy(requireContext()).getProxyUrl(video.url))
        // A view can have only one parent, so the player is detached from the previous item first.
        PlayerUtils.removeViewFormParent(player)
        // Index 0 puts the player under the item's other children, so they are drawn over it.
        holder.mPlayerContainer.addView(player, 0)
        player.start()
        curPos = position
        // Starting a paused video clears its flag and rebinds the play controls so the start
        // button hides.
        if (video.isPausePlay) {
            video.isPausePlay = false
            adapter.notifyItemChanged(position, "playController")
        }
    }

    private fun releaseVideoView() {
        videoView?.let {
            it.release()
            PlayerUtils.removeViewFormParent(it)
        }
        curPos = -1
    }

    /**
     * Leaving the screen stops playback; the host can call resumePlayIfNeeded to start it again.
     */
    override fun onPause() {
        super.onPause()
        releaseVideoView()
    }

    override fun onDestroyView() {
        dynamicActionSupport.removeListener(actionListener)
        releaseVideoView()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TYPE = "type"
        /**
         * Each request asks for five videos.
         */
        private const val PAGE_SIZE = 5

        @JvmStatic
        fun getInstance(type: String): ShortVideoFragment = ShortVideoFragment().apply {
            arguments = Bundle().apply { putString(KEY_TYPE, type) }
        }
    }
}
