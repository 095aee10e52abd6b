/*
 * Shows the users returned by ILikePresenter for the "bothLike" type in a RecyclerView with
 * pull-to-refresh and load-more, and turns taps on each row into greeting, profile, message or
 * video actions. The presenter is attached in onCreateView and detached in onDestroy, and its
 * results come back through the ILikeActivity callbacks. Tap handlers store greetPosition,
 * greetTargetId or targetId before calling the presenter, because onStrangerHi and onFemaleCost
 * arrive later and read those fields. The view binding exists only between initView and
 * onDestroyView, so the list callbacks return early when it is null.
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


import org.apache.log4j.Logger

import javax.inject.Inject
import j1.LiveEventBus

open class BothLikeFragment : BaseTabFragment(), ILikeActivity {

    @Inject
    lateinit var likePresenter: ILikePresenter

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    private var _binding: FragmentLikeBinding? = null

    /**
     * Row index of the last greeting request; onStrangerHi result 0 marks that row's chat status.
     */
    private var greetPosition = 0

    /**
     * User id of the last greeting request; onStrangerHi result 4 falls back to smsContact with
     * it.
     */
    private var greetTargetId: String = ""

    /**
     * User id of the last message or video tap; onFemaleCost reads it once the balance check
     * returns.
     */
    private var targetId: String = ""

    private val likeList: MutableList<LikeEntity> by lazy { mutableListOf<LikeEntity>() }

    /**
     * Built on first use in initView, so the fragment must already be attached for requireContext;
     * the same adapter is reattached when the view is recreated.
     */
    private val lookAdapter: ListLookAdapter by lazy {
        ListLookAdapter(requireContext(), likeList, false).apply {
            itemClickListener = object : ListLookAdapter.OnItemClickListener {
                override fun onClickAccost(position: Int) {
                    // Greeting taps use a 1000 ms window for isFastClick, while message and video
                    // taps use its default.
                    if (ClickUtils.isFastClick(1000)) return
                    if (checkService.checkRealCertify()) {
                        greetPosition = position
                        greetTargetId = likeList[position].user_id
                        likePresenter.strangerHi(likeList[position].user_id)
                    }
                }

                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(
                        requireContext(),
                        "ui/personal/detail",
                        mapOf("targetId" to likeList[position].user_id)
                    )
                }

                override fun onClickMessage(position: Int) {
                    if (ClickUtils.isFastClick()) return
                    if (checkService.checkRealCertify()) {
                        targetId = likeList[position].user_id
                        likePresenter.smsContact(requireContext(), targetId)
                    }
                }

                override fun onClickVideo(position: Int) {
                    if (ClickUtils.isFastClick()) return
                    if (checkService.checkRealCertify()) {
                        targetId = likeList[position].user_id
                        // Payer roles go through a consumption check first, and the call is placed
                        // later in onFemaleCost; other roles start the video call directly.
                        if (TheConstants.CHAT_ROLE.isPayer(loginService?.sex)) {
                            likePresenter.checkConsumption(
                                targetId,
                                TheConstants.CHAT_ROLE.outboundVideoType()
                            )
                        } else {
                            likePresenter.videoContact(requireContext(), targetId)
                        }
                    }
                }

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_like

    override fun registerPortalMenu() {}

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {}

    /**
     * Class.toString() yields "class com.pridedex.lili.view.fragment.message.BothLikeFragment",
     * prefix included.
     */
    override fun getLogTag(): String = BothLikeFragment::class.java.toString()

    override fun initView(root: View?) {
        if (root == null) {
            return
        }
        _binding = FragmentLikeBinding.bind(root)
        binding.recyclerView.apply {
            layoutManager = TheLinearLayoutManager(requireContext())
            adapter = lookAdapter
        }

        binding.refreshLayout.let {
            it.setOnRefreshListener {
                likePresenter.getLikeList("bothLike", false)
            }

            it.setOnLoadMoreListener {
                likePresenter.getMoreLikeList("bothLike", false)
            }
        }

        // Loads the first page right after the list and refresh listeners are set up, so a manual
        // refresh runs the same request.
        likePresenter.getLikeList("bothLike", false)
    }

    override fun responseLike(list: List<LikeEntity>) {
        // Results can arrive after onDestroyView; without this check the binding getter would
        // throw.
        if (_binding == null) return
        binding.refreshLayout.finishRefresh()
        if (list.isEmpty()) {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.VISIBLE
            // An empty result hides the refresh layout along with showing the empty view.
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.GONE
        }
        // likeList was passed to the adapter's constructor, so it is cleared before addData to
        // replace the old page rather than append to it.
        likeList.clear()
        lookAdapter.addData(list)
        lookAdapter.notifyDataSetChanged()
    }

    override fun responseMoreLike(list: List<LikeEntity>) {
        if (_binding == null) return
        binding.refreshLayout.finishLoadMore()
        lookAdapter.addData(list)
    }

    /**
     * A failed load can come from either refresh or load-more, so both indicators are stopped.
     */
    override fun onLikeLoadFailed() {
        super.onLikeLoadFailed()
        _binding?.refreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    override fun onFemaleCost(cost: FemaleCostEntity) {
        // With remainDiamonds 5 and a minimum of 10 the pay popup is shown; with 10 and 10 the
        // video call goes ahead.
        if (cost.remainDiamonds < cost.outboundVideoMinCost()) {
            showChangePopup(cost.msgShowStr)
        } else {
            likePresenter.videoContact(requireContext(), targetId)
        }
    }

    override fun onStrangerHi(result: Int, msg: String) {
        // 0 succeeded, 1 shows the pay popup, 2 shows the failure text, 3 sends the user to record
        // a greeting, 4 switches to a message to the same user.
        when (result) {
            0 -> {
                if (msg.isNotEmpty()) {
                    showToastLong(msg)
                }
                lookAdapter?.setChatStatus(greetPosition, true)
            }
            1 -> {
                showChangePopup(msg)
            }
            2 -> {
                //失败的提示
                showToastLong(msg)
            }
            3 -> {
                showToast("请设置招呼语")
                //还没有设置招呼语，跳转设置招呼语
                routerService.routeToPath(context, "ui/greeting/record")
            }
            4 -> {
                likePresenter.smsContact(requireContext(), greetTargetId)
            }
        }
    }

    /**
     * Sends PayEventEntity("voiceCall", string) through LiveEventBus under "key_show_pay_popup". Used by
     * both the low-balance path and greeting result 1.
     */
    private fun showChangePopup(string: String) {
        LiveEventBus
            .get("key_show_pay_popup")
            .post(PayEventEntity("voiceCall", string))
    }

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaches the presenter before super builds the view, so it is ready before initView
        // requests the first page.
        likePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Throws if read before initView binds or after onDestroyView clears it.
     */
    val binding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive, while the adapter and list
        // stay on the fragment.
        _binding = null
    }

    /**
     * Refresh requests by type are ignored here; only the refresh layout and initView reload the
     * list.
     */
    override fun onRefreshList(type: Int) {}

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    companion object {
        private val logger = Logger.getLogger(BothLikeFragment::class.java)
    }
}
