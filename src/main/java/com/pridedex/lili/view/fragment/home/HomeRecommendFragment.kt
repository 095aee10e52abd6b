/*
 * Shows a list of recommended users in one home tab, chosen by the "type" argument, with its
 * layout picked by the skin checks in TheConstants. The injected presenter loads pages and calls
 * back onSuggestListChanged and onMoreSuggest. Those fill the shared suggestList, which the
 * adapter, the swipe callback, the exposure tracker and the greeting guide all read. Greeting
 * results return through actionListener, which is registered in initView and removed in onDestroy,
 * and they drive the UI only while isRespondListener reports this tab as the one on screen. One
 * main-thread handler runs the voice countdown, the delayed audio start and the greeting guide,
 * and clearPlay or onDestroy cancels all of them.
 */
package com.pridedex.lili.view.fragment.home

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.ClickUtils
import com.foundation.base.utils.JsonUtils
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IRecommendPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.interfaces.view.IRecommendFragment
import com.pridedex.lili.adapter.RecommendAdapter
import com.pridedex.lili.databinding.FragmentRecommendBinding
import com.pridedex.lili.guide.OnboardingGuide
import com.pridedex.lili.manager.WhitelistManager
import com.pridedex.lili.utils.ExposureTracker
import com.wcn.yinian.R

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import audio.AudioPlayerManager
import j1.LiveEventBus

class HomeRecommendFragment : BaseTabFragment(), IRecommendFragment, View.OnClickListener,
    AdapterView.OnItemClickListener {

    /**
     * Set in initView and cleared in onDestroyView, so callbacks that may arrive after the view is
     * gone read this nullable field instead of binding.
     */
    private var _binding: FragmentRecommendBinding? = null

    /**
     * Throws when read outside the initView to onDestroyView window.
     */
    val binding: FragmentRecommendBinding
        get() = _binding!!

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var recommendPresenter: IRecommendPresenter

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var conversationDbService: IConversationDbSupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Each fragment instance registers its own listener with dynamicActionSupport, so every open
     * tab receives every result; isRespondListener keeps the UI reaction to the tab the user is
     * looking at.
     */
    private val actionListener: OnDynamicActionListener = object : OnDynamicActionListener {
        override fun onLike(targetId: String, isLike: Boolean) {

        }

        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity) {
            // Ends the loading state started by onItemGreet, whatever the result.
            stopLoading()

            // Whitelisted app codes skip all result-code handling, and the responding tab opens
            // the chat at once.
            if (WhitelistManager.check(loginService.client.appcode)) {
                if (isRespondListener()) {
                    recommendPresenter.smsContact(
                        requireContext(),
                        targetId,
                        MessageResourceType.TYPE_FROM_GREET
                    )
                }
                return
            }

            // Result codes are handled as follows: 0 opens the chat and shows any message; 1 posts
            // a pay popup event; 2 shows the message; 3 asks for a greeting and routes to the
            // greeting record page; 4 opens the chat silently. Any other value does nothing.
            when (strangerHiEntity.result) {
                0 -> {
                    if (isRespondListener()) {
                        recommendPresenter.smsContact(requireContext(), targetId, MessageResourceType.TYPE_FROM_GREET)
                        if (strangerHiEntity.msg.isNotEmpty()) {
                            showToastLong(strangerHiEntity.msg)
                        }
                    }
                    // Unlike the other branches, this runs even in a hidden tab, so a user listed
                    // in both tabs gets the chat status in each of them.
                    suggestList.forEachIndexed { index, clientEntity ->
                        if (clientEntity.id == targetId) {
                            suggestAdapter.setChatStatus(index, true)
                        }
                    }
                }
                1 -> {
                    if (isRespondListener()) {
                        LiveEventBus.get("key_show_pay_popup")
                            .post(PayEventEntity("text", strangerHiEntity.msgShowStr))
                    }
                }
                2 -> {
                    if (isRespondListener()) {
                        showToastLong(strangerHiEntity.msg)
                    }
                }
                3 -> {
                    if (isRespondListener()) {
                        showToast("请设置招呼语")
                        routerService.routeToPath(context, "ui/greeting/record")
                    }
                }
                4 -> {
                    if (isRespondListener()) {
                        recommendPresenter.smsContact(requireContext(), targetId, MessageResourceType.TYPE_FROM_GREET)
                    }
                }
            }
        }

        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {
        }

        override fun onDynamicComment(targetId: String, momentId: String, text: String, result: Int) {
        }

        override fun onToast(msg: String) {
            stopLoading()
            if (isRespondListener()) {
                showToast(msg)
            }
        }

    }

    /**
     * Chosen once, on first access in initRecycleView, and then fixed for this instance. In swipe
     * mode a vertical list that refuses to scroll means cards change only through swipes.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        if (swipeNearby) {
            object : LinearLayoutManager(requireContext(), VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
        } else when {
            TheConstants.isTyUi() -> GridLayoutManager(requireContext(), 2)
            // Rows past the user list, such as a footer, take both columns. With 10 users,
            // position 10 spans 2 and positions 0 to 9 span 1.
            TheConstants.isSet5Ui() || TheConstants.isSet6Ui() ->
                GridLayoutManager(requireContext(), 2).also { glm ->
                    glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int =
                            if (position >= suggestList.size) 2 else 1
                    }
                }
            TheConstants.isZzUi() -> GridLayoutManager(requireContext(), 2).also { glm ->
                glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Only the first row spans both columns; every other row takes half the width.
                    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
                }
            }
            else -> TheLinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        }
    }

    /**
     * The one list shared by the adapter, the swipe callback, the exposure tracker and the
     * greeting guide. It is replaced on refresh, appended on load more, and shrunk by swipes.
     */
    private val suggestList: MutableList<ClientEntity> by lazy {
        mutableListOf()
    }

    /**
     * Created lazily with requireActivity, so it must first be touched while the fragment is
     * attached. The flags pass the real-female status, the Ty new-tab variant and the swipe mode.
     */
    private val suggestAdapter: RecommendAdapter by lazy {
        RecommendAdapter(
            requireActivity(), suggestList,
            loginService.isRealFemalePeople(),
            TheConstants.isTyUi() && mType == TYPE_NEW,
            swipeNearby
        ).also {
            it.setItemClickListener(object : RecommendAdapter.ItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    // Opens the profile page of the tapped user, passing the id under the key
                    // targetId.
                    if (suggestList.isEmpty()) return
                    val clientEntity = suggestList[position]
                    routerService.routeToPath(
                        activity,
                        "ui/personal/detail",
                        mapOf("targetId" to clientEntity.id)
                    )
                }

                override fun onItemLongClick(position: Int, view: View) {
                }

                override fun onItemChat(position: Int, view: View) {
                    // The guards run in order: double tap, real-person certification, then index
                    // range. The target user is stored before smsContact so the chat screen can
                    // read it.
                    if (ClickUtils.isFastDoubleClick()) return
                    if (!checkService.checkRealCertify()) return
                    if (suggestList.isEmpty()) return
                    if (position in suggestList.indices) {
                        val clientEntity = suggestList[position]
                        loginService.setTargetUser(clientEntity)
                        recommendPresenter.smsContact(requireContext(),suggestList[position].id)
                    }
                }

                override fun onVideoClick(position: Int) {

                }

                override fun onItemGreet(position: Int, view: View) {
                    // Uses a 1000 ms double-tap window. The loading shown here is stopped by
                    // onStrangerHi or onToast in actionListener.
                    if (ClickUtils.isFastDoubleClick(1000)) return
                    if (!checkService.checkRealCertify()) return
                    if (suggestList.isEmpty()) return
                    if (position in suggestList.indices) {
                        val clientEntity = suggestList[position]
                        loginService.setTargetUser(clientEntity)
                    }
                    startLoading()
                    dynamicActionSupport.strangerHi("", suggestList[position].id)
                }

                override fun onItemAudio(position: Int, view: View) {
                    // Tapping the row that is playing stops it. Tapping another row stops the
                    // current clip and starts the new one.
                    if (ClickUtils.isFastDoubleClick()) return
                    if (suggestList.isEmpty()) return

                    val audioUrl = suggestList[position]?.voice
                    if (audioUrl.isNullOrBlank()) {
                        return
                    }
                    if (isPlaying) {
                        clearPlay()
                        if(mPosition == position){
                            return
                        }
                    }
                    isPlaying = true
                    mPosition = position
                     mDuration = suggestList[position]?.voice_duration!!

                    // The countdown starts at once, while playback of the voice URL starts one
                    // second later on the same handler, so clearPlay within that second cancels
                    // the start as well.
                    handler.post(timeTask)
                    handler.postDelayed({
                        val baseUrl = suggestList[position]?.voice
                        val uri = Uri.parse(baseUrl)
                        AudioPlayerManager.getInstance().startPlay(requireContext(), uri, null)

                    }, 1000)
                }
            })
        }
    }

    /**
     * Playback state shared by onItemAudio, timeTask and clearPlay; mPosition and mDuration refer
     * to the row being played.
     */
    private var isPlaying = false;
    private var mDuration = 0;
    var time = 0
    private var mPosition = 0;

    /**
     * Ticks once a second on the handler and pushes the remaining seconds to the playing row. With
     * mDuration 3, ticks 1 to 3 show 2, 1 and 0 and repost, and on tick 4 time exceeds 3, so
     * clearPlay resets the row.
     */
    var timeTask: Runnable = object : Runnable {
        override fun run() {

            time++
            suggestAdapter.setVoiceDuration(mDuration - time)
            suggestAdapter.notifyItemChanged(mPosition, "duration")
            if (time <= mDuration) {
                handler.postDelayed(this, 1000)
            } else {
                clearPlay()
            }
        }
    }

    /**
     * Falls back to TYPE_RECOMMEND only when there are no arguments. Bundle.getInt yields 0 for a
     * missing key, and 0 matches neither constant.
     */
    private val mType: Int by lazy {
        arguments?.getInt("type") ?: TYPE_RECOMMEND
    }
    /**
     * Swipe-card mode applies only to the new tab under the Set6 skin; it is evaluated on each
     * read.
     */
    private val swipeNearby: Boolean
        get() = TheConstants.isSet6Ui() && mType == TYPE_NEW

    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_NEW = 2

        private val logger = Logger.getLogger(HomeRecommendFragment::class.java)

        /**
         * Stores the tab type in arguments so it survives fragment recreation.
         */
        fun newInstance(type: Int): HomeRecommendFragment =
            HomeRecommendFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
    }

    /**
     * Main-looper handler shared by timeTask, the delayed audio start and greetGuideRunnable;
     * removeCallbacksAndMessages(null) cancels all three.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 卡片划出手势：左滑=跳过（直接移除并轮换下一位），
     * 右滑=打招呼（触发 itemClickListener.onItemChat）。
     */
    private fun attachSwipeHelper() {
        // Drag flags are 0, so cards can't be reordered; only left and right swipes are allowed.
        val callback = object : androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(
            0, androidx.recyclerview.widget.ItemTouchHelper.LEFT or
                androidx.recyclerview.widget.ItemTouchHelper.RIGHT
        ) {
            override fun onMove(
                rv: androidx.recyclerview.widget.RecyclerView,
                vh: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                target: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            ): Boolean = false

            // A card counts as swiped once it travels 35 percent of its width.
            override fun getSwipeThreshold(vh: androidx.recyclerview.widget.RecyclerView.ViewHolder): Float = 0.35f

            override fun onChildDraw(
                c: android.graphics.Canvas,
                rv: androidx.recyclerview.widget.RecyclerView,
                vh: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean,
            ) {
                // Passing 0f for dY keeps the card moving horizontally only. Tilt grows with
                // distance: half the list width gives 7 degrees and the full width gives 14.
                super.onChildDraw(c, rv, vh, dX, 0f, actionState, isCurrentlyActive)
                vh.itemView.rotation = (dX / rv.width) * 14f
            }

            override fun clearView(
                rv: androidx.recyclerview.widget.RecyclerView,
                vh: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            ) {
                super.clearView(rv, vh)
                // Item views are recycled, so the tilt must be reset or a reused card would appear
                // rotated.
                vh.itemView.rotation = 0f
            }

            override fun onSwiped(vh: androidx.recyclerview.widget.RecyclerView.ViewHolder, direction: Int) {
                // Guards against a position that is already stale, for example NO_POSITION while
                // the list is changing.
                val pos = vh.bindingAdapterPosition
                if (pos !in suggestList.indices) return
                if (direction == androidx.recyclerview.widget.ItemTouchHelper.RIGHT) {
                    // A right swipe goes through onItemChat, so its tap and certification guards
                    // apply. The card is removed in either direction, even when a guard stops the
                    // chat.
                    suggestAdapter.itemClickListener?.onItemChat(pos, vh.itemView)
                }
                suggestList.removeAt(pos)
                suggestAdapter.notifyItemRemoved(pos)
                // An empty stack shows the empty view and reloads. Two cards or fewer left after a
                // removal triggers load more, so the stack is refilled before it runs out.
                if (suggestList.isEmpty()) {
                    binding.root.findViewById<View>(R.id.ll_nothing)?.visibility = View.VISIBLE
                    binding.refreshLayout.autoRefresh()
                } else if (suggestList.size <= 2) {
                    recommendPresenter.onLoadMore(false)
                }
            }
        }
        androidx.recyclerview.widget.ItemTouchHelper(callback)
            .attachToRecyclerView(binding.rvSuggest)

        binding.rvSuggest.addOnItemTouchListener(object : androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: android.view.MotionEvent): Boolean {
                if (e.actionMasked == android.view.MotionEvent.ACTION_DOWN) {
                    // Asks the parent views on each touch down not to intercept the gesture, so
                    // they don't take over the horizontal swipe.
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })
    }

    /**
     * Resets the counter, restores the full duration on the played row, stops the player, and
     * clears every handler callback, including a pending greeting guide.
     */
    fun clearPlay() {
        time = 0
        isPlaying = false;
        suggestAdapter.setVoiceDuration(mDuration)
        suggestAdapter.notifyItemChanged(mPosition, "start")
        AudioPlayerManager.getInstance().stopPlay()
        handler?.removeCallbacksAndMessages(null)
    }


    override fun onPause() {
        super.onPause()
        // Stops any voice clip when the tab leaves the foreground.
        clearPlay()
    }


    override fun getLogTag(): String {
        return HomeRecommendFragment::class.java.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaches the presenter before the base class inflates the view, so its callbacks have a
        // target once loading starts.
        recommendPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        recommendPresenter.onDestroy(this)
        // Drops pending handler work and unregisters the listener, so no callback reaches a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        dynamicActionSupport.removeListener(actionListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }

    /**
     * Returns without binding when root is null. The autoRefresh below runs the refresh listener,
     * which starts the first load through loadSuggestList.
     */
    override fun initView(root: View?) {
        if (root == null) return
        _binding = FragmentRecommendBinding.bind(root)
        binding.refreshLayout.setOnRefreshListener {
            recommendPresenter.loadSuggestList(true, false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            recommendPresenter.onLoadMore(false)
        }
        initRecycleView(1)

        // Ty 皮肤：按 Tab 类型显示推荐头部 / 附近横幅；刷新按钮回到顶部并刷新
        if (TheConstants.isTyUi()) {
            // Ty skin only: the recommend tab shows its header and the new tab shows its banner.
            root.findViewById<View>(R.id.ns_home_rec_header)?.visibility =
                if (mType == TYPE_RECOMMEND) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.ns_home_near_banner)?.visibility =
                if (mType == TYPE_NEW) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.ns_home_refresh)?.setOnClickListener {
                binding.rvSuggest.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            }
        }
        binding.refreshLayout.autoRefresh()

        dynamicActionSupport.addListener(actionListener)
    }

    override fun onStrangerHi(result: Int, message: String) {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }

    override fun onClick(v: View?) {
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    /**
     * Sets padding per mode: zero in swipe mode, and otherwise 12dp (Set5) or 8dp (Set6) on the
     * sides with 10dp at the bottom.
     */
    private fun initRecycleView(spanCount: Int) {
        binding.rvSuggest.isNestedScrollingEnabled = true
        binding.rvSuggest.layoutManager = linearLayoutManager
        // 附近 Tab：启用卡片划出切换（左跳过 / 右打招呼）
        if (swipeNearby) {
            binding.rvSuggest.setPadding(0, 0, 0, 0)
            binding.rvSuggest.clipToPadding = false
            attachSwipeHelper()
        } else if (TheConstants.isSet5Ui() || TheConstants.isSet6Ui()) {
            // set5：外边距 12dp；set6：外边距 8dp
            val h = if (TheConstants.isSet5Ui()) SizeUtils.dp2px(12f) else SizeUtils.dp2px(8f)
            binding.rvSuggest.setPadding(h, 0, h, SizeUtils.dp2px(10f))
            binding.rvSuggest.clipToPadding = false
        }
        binding.rvSuggest.adapter = suggestAdapter
        // Exposure maps each visible position to a user id. Positions outside the list, such as a
        // footer, map to null.
        recommendPresenter.exposureByVisibility = true
        // 列表项曝光上报
        ExposureTracker.attach(
            binding.rvSuggest,
            { pos -> suggestList.getOrNull(pos)?.id },
            { ids -> recommendPresenter.reportExposure(ids) }
        )

        // Tj 皮肤：footer 操作刷新父页推荐列表
        if (TheConstants.isTjUi()) {
            // Tj skin: the adapter footer action asks the parent HomeFragment to refresh its
            // recommend list.
            suggestAdapter.setTjFooterActionListener {
                (parentFragment as? HomeFragment)?.refreshRecommendList()
            }
        }
    }

    private fun isRespondListener(): Boolean {
        // Tab index 0 belongs to the recommend tab and 1 to the new tab. Any other mType never
        // responds. A tab under a hidden page (another tab of the main screen) is not shown.
        if (view?.isShown != true || lifecycle.currentState != Lifecycle.State.RESUMED) return false
        // Without a HomeFragment parent, curPos becomes -1 and neither tab responds.
        val curPos = (parentFragment as? HomeFragment)?.curPos ?: -1
        return when (mType) {
            TYPE_RECOMMEND -> curPos == 0
            TYPE_NEW -> curPos == 1
            else -> false
        }
    }

    private fun toggleNewskinFollow(position: Int) {
        val client = suggestList.getOrNull(position) ?: return
        val wasFollowing = client.is_my_like
        val map = mapOf("userId" to client.id, "type" to if (wasFollowing) "dislike" else "like")
        startLoading()
        webApi.like(
            loginService.token,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AttentionEntity>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    stopLoading()
                    showToast(e.showCustomMsg)
                }

                override fun onNext(response: BaseResponseEntity<AttentionEntity>) {
                    super.onNext(response)
                    stopLoading()
                    if (response.isSuccess()) {
                        client.is_my_like = !wasFollowing
                        suggestAdapter.notifyItemChanged(position)
                        loginService.refreshClient()
                    } else {
                        showToast(response.message)
                    }
                }
            })
    }

    /**
     * Uses _binding because a load can finish after the view is destroyed. On success the list is
     * replaced and the greeting guide is scheduled.
     */
    override fun onSuggestListChanged(success: Boolean, message: String, list: List<ClientEntity>?) {
        stopLoading()
        _binding?.refreshLayout?.finishRefresh()
        if (!success) {
            showToast(message)
        } else {
            suggestList.clear()
            suggestList.addAll(list!!)
            suggestAdapter.notifyDataSetChanged()
            scheduleGreetGuide()
        }

        // The empty view follows the incoming list, not suggestList.
        if (list == null || list.isEmpty()) {
            _binding?.root?.findViewById<View>(R.id.ll_nothing)?.visibility = View.VISIBLE
        } else {
            _binding?.root?.findViewById<View>(R.id.ll_nothing)?.visibility = View.GONE
        }
        // Recounts online users after every reload, including failed ones.
        notifyTanjunOnlineCount()
    }

    override fun onMoreSuggest(success: Boolean, message: String, list: MutableList<ClientEntity>?) {
        binding.refreshLayout.finishLoadMore()
        if (!success) {
            // A failed page with a null list is taken to mean there are no more recommendations;
            // otherwise the server message is shown.
            if (list == null) {
                showToast("没有更多推荐了")
            } else
                showToast(message)
        } else {
            suggestList.addAll(list!!)
            // Inserts only the new range. With 20 rows and 10 new ones, it notifies 10 insertions
            // starting at position 20.
            suggestAdapter.notifyItemRangeInserted(
                suggestList.size - list.size,
                list.size
            )
        }
        if (suggestList.isEmpty()) {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.VISIBLE
        } else {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.GONE
        }
    }

    override fun registerPortalMenu() {
    }

    override fun onFragmentFirstVisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun showToast(message: String?) {
        // Null or empty messages are dropped, so callers can pass server text unchecked.
        if (message.isNullOrEmpty()) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Clears the rows at once, then autoRefresh runs the refresh listener to load a fresh first
     * page.
     */
    fun refreshList() {
        suggestList.clear()
        suggestAdapter.notifyDataSetChanged()
        // 触发下拉刷新
        binding.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Updates the real-auth flag in the adapter for users whose sex is 2.
        if (loginService.sex == 2) {
            suggestAdapter.changeRealAuthStatus(loginService.isRealFemalePeople())
        }
        scheduleGreetGuide()
    }

    /** 延迟展示列表首项的「打招呼」按钮引导 */
    private fun scheduleGreetGuide() {
        // Guides only the recommend tab, and only while OnboardingGuide still wants the guide for
        // this user.
        if (mType != TYPE_RECOMMEND || swipeNearby) return          // 只在推荐 Tab 引导；不在附近/划卡引导
        if (!OnboardingGuide.shouldShowGreetGuide(loginService.sex, loginService.userId)) return
        // Removing first keeps a single pending guide when onResume and a list load both schedule
        // it. The 600 ms delay gives the first row time to lay out.
        handler.removeCallbacks(greetGuideRunnable)
        handler.postDelayed(greetGuideRunnable, 600)
    }
    private val greetGuideRunnable = Runnable {
        // Rechecks everything, since during the delay the tab may have paused, the view been
        // destroyed, the list emptied, or the guide been shown.
        if (!isResumed || _binding == null || suggestList.isEmpty()) return@Runnable
        val uid = loginService.userId
        if (!OnboardingGuide.shouldShowGreetGuide(loginService.sex, uid)) return@Runnable
        val lm = binding.rvSuggest.layoutManager
        // Anchors to the greet button of row 0. If that row isn't laid out yet, the guide is
        // skipped.
        val anchor = lm?.findViewByPosition(0)
            ?.findViewById<View>(R.id.round_greet) ?: return@Runnable
        OnboardingGuide.showGreetGuide(requireActivity(), uid, anchor)
    }

    /** Tj 皮肤：把当前列表在线人数上报给父页 */
    private fun notifyTanjunOnlineCount() {
        // Only the recommend tab under the Tj skin reports. It counts users whose rt_status is 1,
        // so 3 such users out of 20 reports 3.
        if (!TheConstants.isTjUi() || mType != TYPE_RECOMMEND) return
        val online = suggestList.count { it.rt_status == 1 }
        (parentFragment as? HomeFragment)?.onTanjunOnlineCountChanged(online)
    }

}
