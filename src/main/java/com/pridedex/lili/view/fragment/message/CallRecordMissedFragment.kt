/*
 * Shows the missed-call log as a pull-to-refresh, load-more list, and lets the user message a
 * caller, open their profile or video-call them. The presenter is attached in onCreateView and
 * detached in onDestroy. It fetches pages and answers through responseCallLog and
 * responseMoreCallLog. For payer roles, a video tap first asks the presenter for costs;
 * onFemaleCost then either posts a pay-popup event or starts the call with the saved targetId.
 * Responses that arrive after onDestroyView are dropped because _binding is null by then.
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
import com.pridedex.interfaces.entities.CallRecordResponse.CallLog
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.ICallRecordMissedPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ICallLogMissedFragment
import com.pridedex.lili.adapter.CallRecordAdapter
import com.pridedex.lili.databinding.FragmentCallLogBinding
import com.wcn.yinian.R

import eventbus.AppEventBus

import javax.inject.Inject

import org.apache.log4j.Logger

class CallRecordMissedFragment : BaseTabFragment(),
    ICallLogMissedFragment {

    companion object {
        private val logger = Logger.getLogger(CallRecordMissedFragment::class.java)
    }

    private var _binding: FragmentCallLogBinding? = null
    /**
     * Throws if read before initView binds it or after onDestroyView clears it, so the response
     * callbacks check _binding first.
     */
    val binding: FragmentCallLogBinding get() = _binding!!

    @Inject
    lateinit var callLogPresenter: ICallRecordMissedPresenter

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Holds the userId from the last video tap, because onFemaleCost receives only the cost and
     * must still know whom to call.
     */
    var targetId: String = ""

    internal val callLogList: MutableList<CallLog> by lazy {
        mutableListOf<CallLog>()
    }

    private val adapter: CallRecordAdapter by lazy {
        CallRecordAdapter(requireContext(), callLogList).apply {
            setItemClickListener(object : CallRecordAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    // Rejects stale positions past the end, e.g. position 3 when the list holds 3
                    // entries after a refresh shrank it.
                    if (ClickUtils.isFastClick() || position > callLogList.size - 1) return
                    callLogPresenter.smsContact(requireContext(), callLogList[position].userId)
                }

                override fun onClickItem(position: Int) {
                    if (ClickUtils.isFastClick() || position > callLogList.size - 1) return
                    routerService.routeToPath(
                        requireContext(),
                        "ui/personal/detail",
                        mapOf("targetId" to callLogList[position].userId)
                    )
                }

                override fun onClickVideo(position: Int) {
                    // The checks run left to right, so a fast click returns before the
                    // certification check runs, and the bounds check comes last.
                    if (ClickUtils.isFastClick() || !checkService.checkRealCertify() || position > callLogList.size - 1) return
                    targetId = callLogList[position].userId
                    if (targetId.isNullOrEmpty()) return
                    // Payer roles go through checkConsumption, whose answer arrives later in
                    // onFemaleCost; other roles start the video call directly.
                    if (TheConstants.CHAT_ROLE.isPayer(loginService.getSex())) {
                        callLogPresenter.checkConsumption(
                            callLogList[position].userId,
                            TheConstants.CHAT_ROLE.outboundVideoType()
                        )
                    } else {
                        callLogPresenter.videoContact(requireContext(), callLogList[position].userId)
                    }
                }
            })
        }
    }

    override fun getLogTag(): String {
        return CallRecordMissedFragment::class.java.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_call_log
    }

    /**
     * 初始化view
     *
     */
    override fun initView(root: View?) {
        if (root == null) {
            return
        }
        // Binds to the root that the base class built from getLayoutId rather than inflating a new
        // one.
        _binding = FragmentCallLogBinding.bind(root)
        binding.recyclerView.layoutManager = TheLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.apply {
            // 触发刷新监听时请求数据
            setOnRefreshListener {
                // Pull-to-refresh reloads the first page of missed calls; load-more asks the
                // presenter for the next page.
                callLogPresenter.getCallLog("missed")
            }
            // 触发加载更多监听时请求数据
            setOnLoadMoreListener {
                callLogPresenter.getMoreCallLog("missed")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before super creates the view, so the refresh listeners wired
        // in initView have a presenter to call.
        callLogPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        callLogPresenter.onDestroy(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onFemaleCost(cost: FemaleCostEntity) {
        // For example, 5 remaining diamonds against a minimum of 10 posts the pay popup with
        // msgShowStr; 10 or more starts the call.
        if (cost.remainDiamonds < cost.outboundVideoMinCost()) {
            AppEventBus.get<PayEventEntity>("key_show_pay_popup")
                .post(
                    PayEventEntity(
                        TheConstants.CHAT_ROLE.outboundVideoType(),
                        cost.msgShowStr
                    )
                )
        } else {
            callLogPresenter.videoContact(requireContext(), targetId)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Refetches the first page every time the tab resumes, not only on first display.
        callLogPresenter.getCallLog("missed")
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem?,
        portletItem: PortalMenuItem?
    ) {
    }

    override fun registerPortalMenu() {

    }

    override fun responseCallLog(
        isSuccess: Boolean,
        message: String,
        list: MutableList<CallLog>?
    ) {
        if (_binding == null) return
        binding.refreshLayout.finishRefresh()
        // A null list only stops the refresh indicator, leaving the current rows and empty-state
        // view unchanged.
        if (null == list) return

        // An empty page shows the ll_nothing placeholder.
        if (!list.isNullOrEmpty() && list.size > 0) {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.GONE
        } else {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.VISIBLE
        }
        // Clearing first makes a refresh replace the rows instead of appending to them.
        callLogList.clear()
        adapter.addData(list)
        adapter.notifyDataSetChanged()
    }

    override fun responseMoreCallLog(
        isSuccess: Boolean,
        message: String,
        list: MutableList<CallLog>?
    ) {
        if (_binding == null) return
        binding.refreshLayout.finishLoadMore()
        // A null page stops the load-more indicator and adds nothing.
        if (null == list) return
        // Appends without clearing and leaves the empty-state view as it is.
        adapter.addData(list)
    }

    override fun onRefreshCallLog() {
        // Sends the same first-page request as pull-to-refresh.
        callLogPresenter.getCallLog("missed")
    }
}
