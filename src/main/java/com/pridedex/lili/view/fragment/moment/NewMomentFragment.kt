/*
 * Shows one tab of a moment feed: a pull-to-refresh list of moments, an optional gift wall that
 * scrolls itself every two seconds, and one video player that moves between rows. The presenter
 * loads pages and calls back into onRefreshComplete and onLoadMoreComplete, which fill momentList
 * and then notify NewTargetPlazaAdapter. Row taps either route to other screens or call
 * dynamicActionSupport, whose results return through actionListener and mark single rows as liked
 * or chatted. initView must run before the adapter is first touched, because the adapter reads
 * mType and targetId when it is built, and onFragmentFirstVisible creates the player before any
 * release. Most callbacks go through isRespondListener, so only the tab the user is looking at
 * shows toasts, routes or pay popups.
 */
package com.pridedex.lili.view.fragment.moment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.WebApi
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.FastClickUtils
import com.foundation.base.widget.MomentViewInfo
import com.foundation.base.widget.ShortVideoController
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.FriendCircleEntity
import com.pridedex.interfaces.entities.MomentDetailPayload
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.presenter.IMomentMorePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.interfaces.view.IPlazaFragment
import com.pridedex.lili.MyApp
import com.pridedex.lili.adapter.GiftWallAdapter
import com.pridedex.lili.adapter.NewTargetPlazaAdapter
import com.pridedex.lili.adapter.TargetPlazaAdapter
import com.pridedex.lili.databinding.FragmentTargetPlazaBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.view.popup.CommentPopup
import com.pridedex.lili.view.popup.GiftPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wcn.yinian.R
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import org.apache.log4j.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import j1.LiveEventBus
import com.lxj.xpopup.XPopup

open class NewMomentFragment : BaseTabFragment(), IPlazaFragment {

    /**
     * Attached with onCreate(this) in onCreateView and detached in onDestroy; it loads, pages and
     * deletes moments and answers through this fragment's IPlazaFragment callbacks.
     */
    @Inject
    lateinit var plazaPresenter: IMomentMorePresenter

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    /**
     * One of the TYPE_ constants, set from arguments in initView; it picks the adapter flags, the
     * header visibility and which parent tab index counts as visible in isRespondListener.
     */
    private var mType = TYPE_RECOMMEND

    private var targetId: String = ""

    /**
     * True only for TYPE_LIKE; it is passed to every refresh and load-more request and picks the
     * empty-result branches in onRefreshComplete.
     */
    private var mJustLike = false
    /**
     * Set in initView and cleared in onDestroyView, so presenter callbacks check it for null
     * before they use binding.
     */
    private var _binding: FragmentTargetPlazaBinding? = null
    /**
     * Kept in 0..2 by selectNewskinFilter; only the value 1 makes sortNewskinLoadedMoments order
     * the list newest first.
     */
    private var newskinFilter = 0

    /**
     * Assigned in onCreate, and initObserver reads its events, so the observers can only be
     * attached after that assignment.
     */
    private lateinit var mGiftWallViewModel: GiftWallViewModel

    private val giftWallAdapter: GiftWallAdapter by lazy {
        GiftWallAdapter()
    }

    /**
     * Built lazily because it needs a context; startPlay adds each row's prepare view to it, and
     * initVideoView gives it to the player.
     */
    private val mController: ShortVideoController by lazy {
        ShortVideoController(requireContext())
    }

    /**
     * The single player shared by all rows; startPlay moves it into a row's player container, and
     * releaseVideoView dereferences it with !!, so it must exist first.
     */
    private var videoView: VideoPlayer<*>? = null

    /**
     * Receives the results of likes, comments and greetings sent through dynamicActionSupport; it
     * updates rows by scanning momentList for matching user or moment ids.
     */
    private val actionListener = object : OnDynamicActionListener {
        override fun onLike(targetId: String, isLike: Boolean) {
        }

        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {
            showToast("点赞成功")

            // One like can change several rows: every row by the same author gets chat status, and
            // the row whose id equals momentId gets the liked status.
            momentList.forEachIndexed { index, entity ->
                if (targetId == entity.user_id) {
                    momentAdapter.setChatStatus(index, true)
                }
                if (momentId == entity.id) {
                    momentAdapter.setFabulousStatus(index, true)
                }
            }
        }

        override fun onDynamicComment(
            targetId: String,
            momentId: String,
            text: String,
            result: Int
        ) {
            // Result 0 sends the comment text as a chat message and marks the author's rows, 1
            // posts a pay-popup event, and any other value does nothing.
            when (result) {
                0 -> {
                    // Guarded so that the chat message and the contact step run only from the tab
                    // the user sees, not from every instance that receives this callback.
                    if (isRespondListener()) {
                        imService.sendMessage(
                            targetId, text, MessageResourceType.TYPE_FROM_COMMENT
                        )
                        plazaPresenter.smsContact(requireContext(), targetId)
                    }
                    // Row marking is outside the guard, so a list on a hidden tab also shows the
                    // chatted state.
                    momentList.forEachIndexed { index, entity ->
                        if (entity.user_id == targetId) {
                            momentAdapter.setChatStatus(index, true)
                        }
                    }
                }
                1 -> {
                    if (isRespondListener()) {
                        LiveEventBus.get("key_show_pay_popup")
                            .post(PayEventEntity("text", text))
                    }
                }
            }
        }

        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity) {
            // Result codes lead to different actions: 0 marks rows or the recommend list, 1 asks
            // for payment, 2 shows the server message, 3 routes to the greeting setup, and 4 opens
            // the contact; other values are ignored.
            when (strangerHiEntity.result) {
                0 -> {
                    // isInnerAccost is set just before each strangerHi call, so it tells whether
                    // the greeting came from a moment row or from an embedded client entry.
                    if (!isInnerAccost) {
                        // 打招呼成功
                        if (strangerHiEntity.msg.isNotEmpty()) {
                            showToastLong(strangerHiEntity.msg)
                        }
                        momentList.forEachIndexed { index, entity ->
                            if (entity.user_id == targetId) {
                                momentAdapter.setChatStatus(index, true)
                            }
                        }
                        // Opening the contact is a visible action, so only the responding tab does
                        // it, even though every instance updates its own rows.
                        if (isRespondListener()) plazaPresenter.smsContact(requireContext(), targetId)
                    } else {
                        // 内嵌消息咨询
                        momentAdapter.updateRecommendList(targetId, true)
                        if (isRespondListener()) plazaPresenter.smsContact(requireContext(), targetId)
                    }
                }
                1 -> {
                    // 需要支付
                    this@NewMomentFragment.isRespondListener().toString()
                    if (!this@NewMomentFragment.isRespondListener()) {
                        return
                    }
                    LiveEventBus.get("key_show_pay_popup")
                        .post(PayEventEntity("text", strangerHiEntity.msgShowStr))
                }
                2 -> {
                    if (isRespondListener()) {
                        showToastLong(strangerHiEntity.msg)
                    }
                }
                3->{
                    // showToast is overridden below and checks isRespondListener, so this toast
                    // appears only on the visible tab, while routing has its own guard.
                    showToast("请设置招呼语")
                    if (isRespondListener()) {
                        routerService.routeToPath(context, "ui/greeting/record")
                    }
                }
                4 -> {
                    if (isRespondListener()) {
                        plazaPresenter.smsContact(requireContext(), targetId)
                    }
                }
            }
        }

        override fun onToast(msg: String) {
            showToast(msg)
        }
    }

    /**
     * Public, and overwritten by onAccost and onInnerAccost before each greeting request;
     * onStrangerHi reads it to choose the branch.
     */
    var isInnerAccost = false

    /**
     * Built on first access with momentList and flags taken from isSelf and mType, so it must not
     * be touched before initView has read the arguments; after that the flags do not change.
     */
    private val momentAdapter: NewTargetPlazaAdapter by lazy {
        NewTargetPlazaAdapter(
            requireContext(),
            momentList,
            isSelf(),
            mType != TYPE_ALL,
            mType == TYPE_LIKE,
        ).apply {
            itemClickListener = object : NewTargetPlazaAdapter.OnItemClickListener {
                override fun onComment(position: Int) {
                    // Drops repeated taps so that double taps do not open two popups or send two
                    // requests.
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    // Asks for the author's text-chat cost before the comment popup opens; the
                    // popup callback then checks length and emptiness.
                    checkService.getChatConsumption(momentList[position].user_id, "text")
                    XPopup.Builder(this@NewMomentFragment.context)
                        .autoOpenSoftInput(true)
                        .moveUpToKeyboard(true)
                        .hasShadowBg(false)
                        .asCustom(
                            CommentPopup(this@NewMomentFragment.context!!) send@{ result ->
                                logger.info(result)

                                // Sending needs real-name certification; when the check fails the
                                // popup callback just returns.
                                if (!checkService.checkRealCertify()) {
                                    return@send
                                }

                                // Text over 100 characters is rejected with a limit toast.
                                if (result!!.length <= 100) {
                                } else {
                                    //评论的内容超过100个字符
                                    ToastUtils.make().show("限制100个字符哦~")
                                    return@send
                                }
                                // A text of 1 to 100 characters is sent; for example 100
                                // characters passes the check above, 101 is rejected, and an empty
                                // string gets the enter-content toast.
                                if (result!!.isNotEmpty()) {
                                    dynamicActionSupport.dynamicComment(
                                        momentList[position].id,
                                        result,
                                        momentList[position].user_id
                                    )
                                } else {
                                    ToastUtils.make().show("请输入要评论的内容")
                                }
                            }).show();
                }
                override fun onMomentClick(position: Int, moment: MomentEntity) {
                    // Outside the Ty UI a tap on the body does nothing; inside it opens the detail
                    // screen and then reports a view.
                    if (TheConstants.isTyUi()) {
                        routerService.routeToPath(
                            requireContext(),
                            "ui/moment/detail",
                            mapOf("momentDetail" to MomentDetailPayload.from(moment))
                        )
                        // 获取访客数据
                        getCirclesViewNum(position, moment.id)
                    }
                }

                override fun onVideoClick(position: Int, videoInfo: List<MomentViewInfo>) {
                }

                override fun onItemClick(position: Int, isVideo: Boolean) {
                    // A position past the end returns without routing; for example with 5 moments,
                    // position 5 stops here.
                    val url: String = if (position > momentList.size - 1) {
                        return
                    } else {
                        momentList[position].video
                    }
                    routerService.routeToPath(
                        requireContext(), "ui/video/play",
                        mapOf(
                            Pair("url", url),
                            Pair("targetId", momentList[position].user_id),
                            Pair("videoId", momentList[position].id),
                            Pair("hasLiked", momentList[position].has_liked),
                            Pair("listPositon", position)
                        )
                    )

                }

                // Opening the author's profile also reports a view of this moment, so the
                // adapter's view count rises as it does for detail opens.
                override fun onAvatarClick(position: Int, moment: MomentEntity) {
                    routerService.routeToPath(
                        requireContext(), "ui/personal/detail", mapOf(
                            Pair("targetId", moment.user_id)
                        )
                    )
                    // 访客统计
                    getCirclesViewNum(position, moment.id)
                }


                override fun onInnerChat(clientEntity: ClientEntity) {
                    imService.startConversation(requireContext(), clientEntity.id)
                }

                // Blocks fast repeat taps, then opens a non-draggable gift popup for the moment's
                // author.
                override fun onSendGift(position: Int, moment: MomentEntity) {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    XPopup.Builder(this@NewMomentFragment.context)
                        .enableDrag(false)
                        .asCustom(GiftPopup(requireContext(), 1, moment.user_id))
                        .show()
                }

                override fun onAccost(position: Int) {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    if (checkService.checkRealCertify()) {
                        // strangerHi receives the moment's id first and its author's id second, as
                        // the arguments stand.
                        val userId = momentList[position].id
                        val acceptId = momentList[position].user_id
                        isInnerAccost = false
                        dynamicActionSupport.strangerHi(userId, acceptId)
                    } else {
                        return
                    }
                }

                override fun onInnerAccost(clientEntity: ClientEntity) {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    if (checkService.checkRealCertify()) {
                        isInnerAccost = true
                        // The embedded client entry has no moment, so its id fills both arguments.
                        dynamicActionSupport.strangerHi(clientEntity.id, clientEntity.id)
                    } else {
                        return
                    }
                }

                override fun onFabulous(position: Int) {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    if (checkService.checkRealCertify()) {
                        // An already liked moment gets a toast and no request; otherwise the
                        // result arrives in actionListener.onDynamicLike.
                        if (momentList[position].has_liked) {
                            ToastUtils.make().show("该动态已点过赞了")
                        } else {
                            val userId = momentList[position].id
                            val acceptId = momentList[position].user_id
                            dynamicActionSupport.dynamicLike(userId, acceptId)
                        }
                    } else {
                        return
                    }
                }

                override fun onInnerAvatarClick(clientEntity: ClientEntity) {
                    routerService.routeToPath(
                        requireContext(), "ui/personal/detail", mapOf(
                            Pair("targetId", clientEntity.id)
                        )
                    )
                }

                override fun onDelete(position: Int) {
                    // Delete runs only after the user confirms; the loading indicator started here
                    // is stopped in onDeleteComplete, which refreshes the list when deletion
                    // succeeds.
                    XPopup.Builder(requireContext()).asConfirm("温馨提示", "删除该动态？", "取消", "删除", {
                        startLoading("正在删除..")
                        plazaPresenter.deleteMoment(momentList[position].id)
                    }, {}, false).show()
                }
            }
        }
    }

    /**
     * Throws between onDestroyView and the next initView; code that can run then checks _binding
     * instead.
     */
    val binding: FragmentTargetPlazaBinding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_target_plaza
    }

    override fun getLogTag(): String {
        return NewMomentFragment::class.java.toString()
    }

    /**
     * Reads the tab's arguments, wires the post button, gift wall and header, and registers
     * actionListener; the list itself is attached later in onFragmentFirstVisible.
     */
    override fun initView(root: View) {
        _binding = FragmentTargetPlazaBinding.bind(root)
        targetId = arguments?.getString("targetId") ?: ""
        // Bundle.getInt returns 0 when the key is absent, so TYPE_RECOMMEND is used only when
        // arguments is null; a 0 type matches no constant and makes isRespondListener return
        // false.
        mType = arguments?.getInt("type") ?: TYPE_RECOMMEND
        mJustLike = mType == TYPE_LIKE
        initObserver()

        binding.postMomentButton.setOnClickListener {
            if (checkService.checkRealCertify()) {
                routerService.routeToPath(context, "ui/post/moment")
            } else {
                return@setOnClickListener
            }
        }
        // Paired with removeListener in onDestroy; without that removal the service would keep
        // calling back into a destroyed fragment.
        dynamicActionSupport.addListener(actionListener)
        binding.giftWallLayout.setOnClickListener {
            ARouteManager.gotoShowLove()
        }

        binding.rvGiftWall.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = giftWallAdapter
        }

        // The gift wall starts hidden for every type; the success observer in initObserver shows
        // it once a non-empty list arrives.
        if (mType == TYPE_RECOMMEND) {
            binding.giftWallLayout.setVisibility(View.GONE)
        } else {
            binding.giftWallLayout.setVisibility(View.GONE)
        }

        // The header is shown for every type except TYPE_ALL.
        if (mType == TYPE_ALL) {
            // 全部Tab隐藏，最新/赞过/推荐Tab显示
            binding.headerLayout.setVisibility(View.GONE)
        } else {
            binding.headerLayout.setVisibility(View.VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGiftWallViewModel = ViewModelProvider(this).get(GiftWallViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter gets this view before the base class builds the layout, so its callbacks
        // have a target.
        plazaPresenter.onCreate(this)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Always stops the loading started by the delete dialog and shows the message; the list
     * reloads only on success.
     */
    override fun onDeleteComplete(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if (success) {
            plazaPresenter.refreshMoment(targetId, mJustLike)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        plazaPresenter.onDestroy(this)
        dynamicActionSupport.removeListener(actionListener)
    }

    /**
     * Clearing the binding avoids holding views after they are destroyed; later async callbacks
     * see null and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDianZanRefreshList(position: Int) {
    }

    override fun onDynamicComment(result: Int, msg: String, text: String) {
    }

    override fun onDynamicLike(b: Boolean?) {
    }

    /**
     * Runs once, when the tab is first shown: it creates the player, attaches the layout manager
     * and adapter, and starts the first refresh.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initVideoView()
        binding.rvMoment.layoutManager = linearLayoutManager
        binding.rvMoment.adapter = momentAdapter
        binding.rvMoment.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // When the row that holds the shared player leaves the screen, the player is released
            // unless it is full screen; any exception, for example from a row without a player
            // container, is ignored.
            override fun onChildViewDetachedFromWindow(view: View) {
                try {
                    val container = view.findViewById<FrameLayout>(R.id.player_container)
                    val v = container.getChildAt(0)
                    logger.info(videoView);
                    if (v != null && v == videoView) {
                        if (!videoView!!.isFullScreen()) {
                            releaseVideoView()
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        })

        val refreshLayout: SmartRefreshLayout = binding.refreshLayout
        refreshLayout.autoRefresh()
        refreshLayout.setOnRefreshListener {
            // Clears the no-more-data state so that paging works again after a refresh, which is
            // needed after the like tab set it to true.
            binding.refreshLayout.setNoMoreData(false)

            plazaPresenter.refreshMoment(targetId, mJustLike)
        }
        refreshLayout.setOnLoadMoreListener {
            binding.refreshLayout.setNoMoreData(false)

            // The current list size is the paging offset; for example with 20 moments loaded the
            // request asks from 20 onward.
            plazaPresenter.loadMoreMoment(targetId, momentList.size, mJustLike)
        }
    }

    /**
     * Leaving the tab releases the player, so no video keeps playing on a hidden tab.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        pause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        resume()
    }

    override fun onLoadMoreComplete(
        moments: List<MomentEntity>?,
        success: Boolean,
        message: String
    ) {
        // The response can arrive after the view is destroyed, so it returns before touching
        // binding.
        if (_binding == null) return
        binding.refreshLayout.finishLoadMore()
        if (success && moments != null) {
            if (moments.isNotEmpty()) {
                binding.root.findViewById<View>(R.id.ll_nothing)
                    .setVisibility(View.GONE)
            }
            // New pages are appended and then the whole list may be re-sorted, so with filter 1
            // older pages can mix with the new one.
            momentList.addAll(moments)
            sortNewskinLoadedMoments()
            momentAdapter.notifyDataSetChanged()
            momentAdapter.setSEX(loginService.getSex())
        } else {
            showToast(message)
        }
    }

    override fun onRefreshComplete(
        moments: List<MomentEntity>?,
        success: Boolean,
        message: String
    ) {
        if (_binding == null) return
        binding.refreshLayout.finishRefresh()
        // A successful non-empty result replaces the list; an empty or failed result picks one of
        // three layouts, depending on mJustLike and the Ty UI.
        if (success && moments != null) {
            if (moments.isNotEmpty()) {
                binding.root.findViewById<View>(R.id.ll_nothing)
                    .setVisibility(View.GONE)
                momentList.clear()
                momentList.addAll(moments)
                sortNewskinLoadedMoments()
                momentAdapter.notifyDataSetChanged()
                momentAdapter.setSEX(loginService.getSex())
                momentAdapter.refreshRecommendList()
            } else {
                if (mJustLike && TheConstants.isTyUi()) {
                    binding.root.findViewById<View>(R.id.ll_nothing)
                        .setVisibility(View.VISIBLE)
                    momentList.clear()
                    momentAdapter.notifyDataSetChanged()
                    binding.refreshLayout.setNoMoreData(true)
                } else if (mJustLike) {
                    binding.root.findViewById<View>(R.id.ll_nothing)
                        .setVisibility(View.GONE)
                    momentList.clear()
                    // On the like tab outside the Ty UI, an empty result shows a MomentEntity
                    // built with 2 first, then the parent's recommended moments, and paging stops.
                    momentList.add(MomentEntity(2))
                    momentList.addAll(getRecommendMomentList())
                    momentAdapter.notifyDataSetChanged()
                    binding.refreshLayout.setNoMoreData(true)
                } else {
                    binding.root.findViewById<View>(R.id.ll_nothing)
                        .setVisibility(View.VISIBLE)
                    momentList.clear()
                    momentAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // A failed refresh on any tab other than the like tab keeps the old list and only
            // finishes the refresh animation, with no toast.
            if (mJustLike && TheConstants.isTyUi()) {
                binding.root.findViewById<View>(R.id.ll_nothing)
                    .setVisibility(View.VISIBLE)
                momentList.clear()
                momentAdapter.notifyDataSetChanged()
                binding.refreshLayout.setNoMoreData(true)
            } else if (mJustLike) {
                binding.root.findViewById<View>(R.id.ll_nothing)
                    .setVisibility(View.GONE)
                momentList.clear()
                momentList.add(MomentEntity(2))
                momentList.addAll(getRecommendMomentList())
                momentAdapter.notifyDataSetChanged()
                binding.refreshLayout.setNoMoreData(true)
            }
        }
    }

    /**
     * The like tab reloads each time it resumes, so likes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        if (mJustLike) {
            plazaPresenter.refreshMoment(targetId, mJustLike)
        }
    }

    override fun onSendFriendCircle(bean: FriendCircleEntity) {
    }

    override fun onStrangerHi(result: Int, msg: String) {
    }

    override fun onSuggestListChanged(
        success: Boolean,
        message: String,
        suggestList: MutableList<ClientEntity>?
    ) {
    }

    override fun onSwitchTab() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }

    /**
     * Empties the list at once and lets the refresh listener load the first page; it needs a live
     * binding.
     */
    fun refreshList() {
        momentList.clear()
        momentAdapter.notifyDataSetChanged()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Index of the gift-wall item last scrolled to; it wraps to 0 at the end of the list.
     */
    private var currentGiftWallPos = 0
    /**
     * Reschedules itself every 2000 ms while the wall has data and scrolls only while this tab
     * responds; with 3 items the position goes 1, 2, 0, 1 and so on.
     */
    val giftWallRunnable = object : Runnable {
        override fun run() {
            val data = giftWallAdapter.data
            if (data.isNullOrEmpty()) {
                return
            }

            mHandler.postDelayed(this, 2000)

            if (!isRespondListener()) return
            val itemCount = giftWallAdapter.itemCount
            currentGiftWallPos++
            if (currentGiftWallPos >= itemCount) currentGiftWallPos = 0
            customSmoothScrollToPosition(currentGiftWallPos)
        }
    }

    /** 平滑滚动礼物墙到指定位置 */
    private fun customSmoothScrollToPosition(position: Int) {
        // SNAP_TO_START aligns the target item with the top of the wall instead of scrolling only
        // until it is visible.
        val layoutManager = binding.rvGiftWall.layoutManager as? LinearLayoutManager ?: return
        val context = binding.rvGiftWall.context
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        linearSmoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Subscribes to the like-changed bus event in the Ty UI and to the gift-wall view-model
     * events; each is observed with this fragment as the lifecycle owner.
     */
    private fun initObserver() {
        if (TheConstants.isTyUi()) {
            LiveEventBus.get("newskin_moment_like_changed", String::class.java)
                .observe(this) { momentId ->
                    val index = momentList.indexOfFirst { it.id == momentId }
                    if (index >= 0 && !momentList[index].has_liked) {
                        momentAdapter.setFabulousStatus(index, true)
                    }
                }
        }

        mGiftWallViewModel.run {
            onGetGiftWallListSuccessEvent.observe(this@NewMomentFragment) {
                val success = !it.isNullOrEmpty()
                binding.giftWallLayout.setVisibility(if (success) View.VISIBLE else View.GONE)
                if (success) {
                    // Removing pending callbacks before posting keeps a single scroll loop when a
                    // new list arrives while the old loop is still running.
                    mHandler.removeCallbacks(giftWallRunnable)
                    giftWallAdapter.updateData(it)
                    binding.rvGiftWall.scrollToPosition(0)
                    mHandler.postDelayed(giftWallRunnable, 2000)
                }
            }

            onGetGiftWallListFailedEvent.observe(this@NewMomentFragment) {
                // A failure hides the wall only when nothing is shown, so an earlier list stays
                // visible.
                if (giftWallAdapter.data.isNullOrEmpty()) {
                    binding.giftWallLayout.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Reports a view of the moment and then increases the adapter's view count at that position
     * for any HTTP response Retrofit delivers; failures do nothing.
     */
    fun getCirclesViewNum(position: Int, circledId: String?) {
        webApi.getCirclesViewNum(loginService.getToken(), circledId).enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                try {
                    momentAdapter.setViewsNumber(position)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
        })
    }

    /**
     * Only in the Ty UI with filter 1 and at least two moments; moments without createdAt use
     * Long.MIN_VALUE and so go to the end.
     */
    private fun sortNewskinLoadedMoments() {
        if (!TheConstants.isTyUi() || newskinFilter != 1 || momentList.size <= 1) {
            return
        }

        momentList.sortWith(compareByDescending<MomentEntity> { moment ->
            moment.createdAt?.time ?: Long.MIN_VALUE
        })
    }

    /**
     * Recommended moments come from the parent AllMomentFragment; any other parent, or a null
     * list, gives an empty list.
     */
    private fun getRecommendMomentList(): List<MomentEntity> {
        val fragment = parentFragment
        return if (fragment is AllMomentFragment) {
            fragment.recommendMomentList ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * The list the adapter displays; every change here is followed by a notify call on the
     * adapter.
     */
    val momentList: MutableList<MomentEntity> by lazy {
        mutableListOf()
    }

    /**
     * Kept in a field so that startPlay can find row views by adapter position.
     */
    private val linearLayoutManager: TheLinearLayoutManager by lazy {
        TheLinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    //当前播放视频的位置
    private var mCurPos = -1
    /**
     * Holds mCurPos from just before the player reports state 0 and resets it.
     */
    private var mLastPos = mCurPos

    open fun pause() {
        releaseVideoView()
    }

    open fun resume() {
    }

    /**
     * A non-video row releases the player; a video row moves the shared player into its container,
     * with the URL routed through the app's video proxy, and starts it.
     */
    open fun startPlay(position: Int, isVideo: Boolean) {
        if (!isVideo) {
            releaseVideoView()
            return
        }
        // Tapping the row that is already playing does nothing, and switching rows releases the
        // old playback first.
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }

        val entity = momentList[position]
        val proxyUrl = MyApp.getVideoProxy(requireContext()).getProxyUrl(entity.video)
        videoView?.setUrl(proxyUrl)
        // If the row is not laid out, this returns after setting the URL, and mCurPos stays -1.
        val itemView = linearLayoutManager.findViewByPosition(position) ?: return
        val viewHolder: TargetPlazaAdapter.ViewHolder =
            itemView.tag as TargetPlazaAdapter.ViewHolder
        mController.addControlComponent(viewHolder.prepareView, true)
        PlayerUtils.removeViewFormParent(videoView)
        viewHolder.playerContainer.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "list")
        videoView?.start()
        mCurPos = position
    }

    /**
     * Stops playback, leaves full screen, forces portrait and sets mCurPos to -1, so the next
     * startPlay for any row proceeds.
     */
    private fun releaseVideoView() {
        videoView!!.release()
        if (videoView!!.isFullScreen()) {
            videoView!!.stopFullScreen()
        }
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    /**
     * Creates the looping player and wires it to the shared controller; when the state listener
     * reports 0 it detaches the player and clears mCurPos.
     */
    private fun initVideoView() {
        videoView = VideoPlayer(requireContext())
        videoView?.setOnStateChangeListener(object : SimpleStateListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == 0) {
                    PlayerUtils.removeViewFormParent(videoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        videoView?.setController(mController)
        videoView?.setLooping(true)
    }


    /**
     * True only when targetId is non-empty and equals the logged-in user's id.
     */
    private fun isSelf(): Boolean {
        return !targetId.isNullOrEmpty() && targetId == loginService.getUserId()
    }

    /**
     * Toasts from hidden or inactive tabs are dropped here, which also covers the callbacks of
     * actionListener.
     */
    override fun showToast(message: String?) {
        if (!isRespondListener()) {
            return
        }
        super.showToast(message)
    }

    // 仅当本页可见、已恢复且为父页面当前所选Tab时才响应回调
    private fun isRespondListener(): Boolean {
        // TYPE_ALL always responds; other types also need a shown view, a RESUMED lifecycle and a
        // matching tab in the parent.
        if (mType == TYPE_ALL) return true
        // A tab under a hidden page (another tab of the main screen) is not shown.
        if (view?.isShown != true || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return false
        }
        val fragment = parentFragment
        val newFragment =
            if (fragment is AllMomentFragment) fragment as? AllMomentFragment else null
        val parentTab = newFragment?.curPos ?: -1

        // Parent tab 0 matches TYPE_RECOMMEND and 1 matches TYPE_LIKE; TYPE_NEW, unknown types and
        // a non-AllMomentFragment parent (index -1) never respond.
        return when (mType) {
            TYPE_RECOMMEND -> parentTab == 0
            TYPE_LIKE -> parentTab == 1
            else -> false
        }
    }

    /**
     * Has effect only in the Ty UI; values outside 0..2 are clamped, so 5 becomes 2 and -1 becomes
     * 0, and the feed then reloads.
     */
    fun selectNewskinFilter(filter: Int) {
        if (!TheConstants.isTyUi()) {
            return
        }
        newskinFilter = filter.coerceIn(0, 2)
        refreshNewskinFeed()
    }

    /**
     * Reloads only while the view exists, so calls before initView or after onDestroyView are
     * ignored.
     */
    fun refreshNewskinFeed() {
        if (TheConstants.isTyUi() && _binding != null) {
            refreshList()
        }
    }

    fun getNewskinFilter(): Int {
        return newskinFilter
    }

    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_LIKE = 2
        const val TYPE_NEW = 3
        const val TYPE_ALL = 4
        private val logger = Logger.getLogger(NewMomentFragment::class.java)
        /**
         * Stores type and targetId in the arguments, which initView reads back when the view is
         * built.
         */
        fun newInstance(targetId: String, type: Int) = NewMomentFragment().apply {
            arguments = bundleOf(Pair("type", type), Pair("targetId", targetId))
        }
    }
}
