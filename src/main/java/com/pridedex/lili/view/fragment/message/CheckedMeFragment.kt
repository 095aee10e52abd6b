/*
 * Shows a paged list of LikeEntity rows fetched with the "beLooked" type through the injected
 * ILikePresenter, and lets the user video-call, message, greet or open the profile of each row.
 * initView binds the layout, wires pull-to-refresh and load-more to the presenter and asks for the
 * first page. The presenter answers through responseLike, responseMoreLike and onLikeLoadFailed,
 * which fill the adapter one of two ways depending on TheConstants.isTyUi(). Click handlers store
 * the target id or row before calling the presenter, because the later callbacks onFemaleCost and
 * onStrangerHi read those fields. The presenter is attached in onCreateView and detached in
 * onDestroy.
 */
package com.pridedex.lili.view.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.ClickUtils
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.LikeEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILikeActivity
import com.pridedex.lili.adapter.ListLookAdapter
import com.pridedex.lili.databinding.FragmentLikeBinding
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger
import j1.LiveEventBus

class CheckedMeFragment: BaseTabFragment(), ILikeActivity {

    companion object {
        private val logger: Logger = Logger.getLogger(CheckedMeFragment::class.java)
    }

    /**
     * Set in initView and cleared in onDestroyView; the binding getter throws outside that window,
     * so callbacks check this field first.
     */
    private var _binding: FragmentLikeBinding? = null
    val binding: FragmentLikeBinding get() = _binding!!

    /**
     * Written by the video and message click handlers; onFemaleCost reads it when the cost check
     * returns, so it must hold the last clicked user.
     */
    var targetId: String = ""
    /**
     * greetTargetId and greetPosition remember the last greeted row so onStrangerHi can mark it or
     * open a message to that user.
     */
    var greetTargetId: String = ""
    var greetPosition: Int = 0

    /**
     * Click handlers look up user_id here by the clicked adapter position.
     */
    val likeList: MutableList<LikeEntity> by lazy {
        mutableListOf<LikeEntity>()
    }

    @Inject
    lateinit var likePresenter: ILikePresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Built lazily on first access in initView; the presentation mode follows the same isTyUi flag
     * that responseLike uses to choose how data is loaded.
     */
    private val lookAdapter: ListLookAdapter by lazy {
        ListLookAdapter(requireContext(), likeList,false, when (TheConstants.isTyUi()) {
            true -> ListLookAdapter.Presentation.VISITORS
            else -> ListLookAdapter.Presentation.LEGACY
        }).also {
            it.itemClickListener = object : ListLookAdapter.OnItemClickListener {
                override fun onClickVideo(position: Int) {
                    // Each action except the avatar click is ignored on a fast repeat click or
                    // when checkRealCertify fails.
                    if (!ClickUtils.isFastClick() && checkService.checkRealCertify()) {
                        targetId = likeList[position].user_id
                        // For a payer, the presenter first checks the balance and answers in
                        // onFemaleCost; anyone else goes straight to the video contact.
                        if (TheConstants.CHAT_ROLE.isPayer(loginService.sex)) {
                            likePresenter.checkConsumption(
                                targetId,
                                TheConstants.CHAT_ROLE.outboundVideoType()
                            )
                        } else {
                            likePresenter.videoContact(requireContext(), targetId)
                        }
                    }
                }

                override fun onClickAccost(position: Int) {
                    // Greeting uses an explicit 1000 window for the repeat-click check instead of
                    // the default.
                    if (!ClickUtils.isFastClick(1000) && checkService.checkRealCertify()) {
                        greetPosition = position
                        greetTargetId = likeList[position].user_id
                        likePresenter.strangerHi(likeList[position].user_id)
                    }
                }

                override fun onClickMessage(position: Int) {
                    if (!ClickUtils.isFastClick() && checkService.checkRealCertify()) {
                        targetId = likeList[position].user_id
                        likePresenter.smsContact(requireContext(), targetId)
                    }
                }

                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(
                        requireContext(), "ui/personal/detail",
                        mapOf("targetId" to likeList[position].user_id)
                    )
                }

                override fun onClickFollow(position: Int, isFollow: Boolean) {
                    super.onClickFollow(position, isFollow)
                }
            }
        }
    }

    override fun getLogTag(): String = CheckedMeFragment::class.java.toString()
    override fun getLayoutId(): Int = R.layout.fragment_like

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        likePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(rootView: View?) {
        // With no root view nothing is bound and no data is requested.
        rootView ?: run { return }
        _binding = FragmentLikeBinding.bind(rootView)
        binding.recyclerView.layoutManager = TheLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = lookAdapter
        binding.refreshLayout.run {
            setOnRefreshListener {
                likePresenter.getLikeList("beLooked",false)
            }
            setOnLoadMoreListener {
                likePresenter.getMoreLikeList("beLooked",false)
            }
        }
        // First load; later loads come only from the refresh and load-more listeners.
        likePresenter.getLikeList("beLooked",false)
    }

    override fun onRefreshList(type: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun responseLike(list: MutableList<LikeEntity>) {
        // The response may arrive after onDestroyView, when the binding is gone.
        _binding ?: return
        binding.refreshLayout.finishRefresh()
        // An empty list shows the ll_nothing placeholder; only in the isTyUi layout is the list
        // also hidden.
        if (list.isEmpty()) {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.VISIBLE
            if (TheConstants.isTyUi()) { binding.recyclerView.visibility = View.GONE }
        } else {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.GONE
            if (TheConstants.isTyUi()) { binding.recyclerView.visibility = View.VISIBLE }
        }
        // The isTyUi adapter replaces its data in one call, while the legacy path clears likeList
        // and then adds the new page.
        if (TheConstants.isTyUi()) {
            lookAdapter.replaceNewskinData(list)
        } else {
            likeList.clear()
            lookAdapter.addData(list)
        }
    }

    override fun responseMoreLike(list: MutableList<LikeEntity>) {
        _binding ?: return
        binding.refreshLayout.finishLoadMore()
        if (TheConstants.isTyUi()) {
            lookAdapter.appendNewskinData(list)
        } else {
            lookAdapter.addData(list)
        }
    }

    override fun onLikeLoadFailed() {
        // Only the isTyUi layout stops the refresh and load-more indicators with a failure state
        // here.
        if (!TheConstants.isTyUi()) return
        _binding?.refreshLayout?.finishRefresh(false)
        _binding?.refreshLayout?.finishLoadMore(false)
    }

    override fun onFemaleCost(cost: FemaleCostEntity) {
        // If remainDiamonds is 5 and the minimum cost is 10, the pay popup shows; at 10 and 10 the
        // video contact starts.
        when (cost.remainDiamonds < cost.outboundVideoMinCost()) {
            true -> showChangePopup(cost.msgShowStr)
            else -> likePresenter.videoContact(requireContext(), targetId)
        }
    }

    private fun showChangePopup(msg: String) {
        LiveEventBus.get("key_show_pay_popup")
            .post(PayEventEntity("videoCall", msg))
    }

    override fun onStrangerHi(result: Int, msg: String) {
        // 0 shows any message and marks the greeted row as chatting, 1 posts the pay popup, 2
        // shows the message, 3 prompts and routes to the greeting record screen, and 4 opens a
        // message to the greeted user.
        when (result) {
            0 -> {
                if (msg.isNotEmpty()) showToastLong(msg)
                lookAdapter.setChatStatus(greetPosition, true)
            }
            1 -> {
                LiveEventBus.get("key_show_pay_popup")
                    .post(PayEventEntity("videoCall", msg))
            }
            2 -> {
                showToastLong(msg)
            }
            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }
            4 -> {
                likePresenter.smsContact(requireContext(), greetTargetId)
            }
        }
    }

    override fun registerPortalMenu() {}

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {}
}
