/*
 * Shows a pull-to-refresh, paginated list of charge records in one of two modes. An injected
 * presenter is attached in onCreateView and detached in onDestroy, and it is asked for
 * "recharge,reward" records on view setup, refresh and load-more. Its callbacks filter each page
 * and pass it to a ListChargeAdapter that was constructed with chargeList. When
 * TheConstants.isTyUi() is true and the fragment is not in feedback mode, it adds a footer row,
 * recent-only filtering, VIP goods ids from an activity-scoped TcViewModel and a continue-payment
 * action. Callbacks that arrive after the view is destroyed are dropped because the binding is
 * null.
 */
package com.pridedex.lili.view.fragment.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ChargeEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.presenter.IChargeListPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IChargeList
import com.pridedex.lili.adapter.ListChargeAdapter
import com.pridedex.lili.adapter.NewskinOrderPresentation
import com.pridedex.lili.databinding.FragmentChargeListBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.TcViewModel
import com.pridedex.lili.target.view.activity.NewskinConfirmPaymentActivity
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger

class ChargeListFragment : BaseTabFragment(), IChargeList {

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var chargePresenter: IChargeListPresenter

    private var _binding: FragmentChargeListBinding? = null
    /**
     * Is false when there are no arguments or the key is missing.
     */
    private val isFeedback by lazy { arguments?.getBoolean(ARG_IS_FEEDBACK, false) ?: false }
    /**
     * A null value disables status filtering in filterByStatus.
     */
    private val statusFilter by lazy { arguments?.getString(ARG_STATUS_FILTER) }
    internal val chargeList: MutableList<ChargeEntity> by lazy { mutableListOf<ChargeEntity>() }
    /**
     * The first access calls loginService.getSex(), so nothing may touch the adapter before
     * loginService is injected.
     */
    internal val adapter: ListChargeAdapter by lazy {
        ListChargeAdapter(context, loginService.getSex(), chargeList, isFeedback)
    }

    /**
     * Is notified each time an item's check state changes; the selection itself is read through
     * checkCharge.
     */
    var onChangeListChangeListener: OnChangeListChangeListener? = null

    override fun getLogTag(): String = ChargeListFragment::class.java.toString()

    override fun initView(root: View?) {
        // With a null root the binding stays unset and the first presenter request is never made.
        if (root == null) return
        _binding = FragmentChargeListBinding.bind(root)

        adapter.itemClickListener = object : ListChargeAdapter.OnItemClickListener {
            override fun onItemCheck(position: Int, expend: ChargeEntity) {
                onChangeListChangeListener?.onChangeListChange()
            }

            override fun onClickAvatar(position: Int) {}

            override fun onOrderRefund(position: Int, expend: ChargeEntity) {
                // Opens the refund dialog for this order's id, and the dialog's callback rebinds
                // only that row. The activity!! throws if the fragment is detached.
                ARouteManager.openOrderRefundCommitDialog(
                    activity!!.supportFragmentManager,
                    expend.id
                ) {
                    adapter.notifyItemChanged(position)
                }
            }

            override fun onContinuePayment(position: Int, charge: ChargeEntity) {
                // Does nothing outside new-skin, non-feedback mode. The VIP flag depends on
                // newskinVipGoodsIds, which onViewCreated fills.
                if (TheConstants.isTyUi() && !isFeedback) {
                    NewskinConfirmPaymentActivity.startExistingOrder(
                        requireContext(),
                        charge,
                        NewskinOrderPresentation.isVip(charge, adapter.newskinVipGoodsIds),
                    )
                }
            }
        }

        val linearLayoutManager = TheLinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager

        if (TheConstants.isTyUi() && !isFeedback) {
            // 列表末尾追加一个固定的页脚
            val footerAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // The layout is looked up by name at run time instead of through R.
                    val layoutId = resources.getIdentifier(
                        "item_newskin_order_footer",
                        "layout",
                        requireContext().packageName
                    )
                    val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                    return object : RecyclerView.ViewHolder(view) {}
                }
                // Exactly one footer row, with nothing to bind.
                override fun getItemCount(): Int = 1
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            // ConcatAdapter shows all charge rows first, then the footer.
            binding.recyclerView.adapter = ConcatAdapter(adapter, footerAdapter)
        } else {
            binding.recyclerView.adapter = adapter
        }
        val refreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshListener {
            // A refresh asks for the first page again, using the same type string as every other
            // request.
            chargePresenter.requestChargeList("recharge,reward")
        }
        refreshLayout.setOnLoadMoreListener {
            chargePresenter.loadMoreChargeList("recharge,reward")
        }
        chargePresenter.requestChargeList("recharge,reward")
    }

    /**
     * Reading this property creates the adapter if it does not exist yet.
     */
    val checkCharge: List<ChargeEntity>?
        get() = adapter.getCheckList()

    override fun getLayoutId(): Int = R.layout.fragment_charge_list

    override fun registerPortalMenu() {}

    override fun onPortletMenuItemClick(menupItem: MenuItem?, portletItem: PortalMenuItem?) {}

    override fun onResponseWithdraw(isSuccess: Boolean, theWithdraw: WithdrawEntity?, message: String) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!TheConstants.isTyUi() || isFeedback) return
        // The ViewModel is scoped to the activity, so the fragments in one activity share its VIP
        // goods data.
        val vm = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[TcViewModel::class.java]
        // Each emission replaces the whole id set and redraws every row, so VIP badges follow the
        // latest list.
        vm.onGetVipGoodsListSuccessEvent.observe(viewLifecycleOwner) { goods ->
            adapter.newskinVipGoodsIds = goods.map { it.id }.toSet()
            adapter.notifyDataSetChanged()
        }
        // The list is fetched only when the event holds no value yet.
        if (vm.onGetVipGoodsListSuccessEvent.value == null) {
            vm.getVipGoodsList()
        }
    }

    /**
     * The recent-only filter runs first, then an exact status match. For example, with
     * statusFilter "paid", the items [paid, pending, paid] become the two paid ones.
     */
    private fun filterByStatus(items: List<ChargeEntity>): List<ChargeEntity> {
        var list = items
        // 新款模式：只显示最近的订单
        if (TheConstants.isTyUi() && !isFeedback) {
            list = list.filter { NewskinOrderPresentation.isRecent(it.createdAt) }
        }
        val filter = statusFilter ?: return list
        return list.filter { it.status == filter }
    }

    override fun onChargeListError() {
        // Only new-skin mode stops the indicators here. Passing false marks both the refresh and
        // the load-more as failed.
        if (TheConstants.isTyUi() && _binding != null) {
            binding.refreshLayout.finishRefresh(false)
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onListResponse(data: List<ChargeEntity>) {
        // A response that arrives after onDestroyView is dropped.
        if (_binding == null) return
        binding.refreshLayout.finishRefresh()
        val filtered = filterByStatus(data)
        // New-skin mode replaces the adapter's data in one call.
        if (TheConstants.isTyUi() && !isFeedback) {
            adapter.replaceNewskinData(filtered)
        } else {
            // Classic mode clears chargeList before addData, so a refresh replaces the rows
            // instead of adding them.
            chargeList.clear()
            adapter.addData(filtered)
        }
        updateEmptyState()
    }

    override fun onMoreListResponse(data: List<ChargeEntity>) {
        // Uses the same guard as onListResponse for late responses.
        if (_binding == null) return
        binding.refreshLayout.finishLoadMore()
        val filtered = filterByStatus(data)
        if (TheConstants.isTyUi() && !isFeedback) {
            // A new page is appended after the rows that are already loaded.
            adapter.appendNewskinData(filtered)
        } else {
            adapter.addData(filtered)
        }
        updateEmptyState()
    }

    override fun onChargePageState(hasMore: Boolean) {
        if (TheConstants.isTyUi() && !isFeedback && _binding != null) {
            // Turns off load-more once the presenter reports that no pages remain.
            binding.refreshLayout.setNoMoreData(!hasMore)
            // If filtering emptied the list while more pages exist, the next page is requested
            // automatically. This repeats until a page gives visible rows or hasMore is false. For
            // example, a first page made only of old orders leads to a second request.
            if (chargeList.isEmpty() && hasMore) {
                chargePresenter.loadMoreChargeList("recharge,reward")
            }
        }
    }

    private fun updateEmptyState() {
        // Goes through binding, so callers must have checked _binding first.
        val llNothing = binding.root.findViewById<View>(R.id.ll_nothing)
        if (TheConstants.isTyUi() && !isFeedback) {
            llNothing.visibility = if (chargeList.isEmpty()) View.VISIBLE else View.GONE
        } else {
            // Classic mode only hides the placeholder and never shows it again.
            if (chargeList.isNotEmpty()) llNothing.visibility = View.GONE
        }
    }

    override fun onOrderRefund(isSuccess: Boolean, errorMsg: String?) {
        if (isSuccess) {
            // Success shows a fixed message; failure shows the presenter's error message, which
            // may be null.
            showToast("申请退款成功")
        } else {
            showToast(errorMsg)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before the base class builds the view.
        chargePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached only after onDestroyView, so callbacks in between rely on the
        // _binding guards.
        chargePresenter.onDestroy(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here is what makes the late-response guards work.
        _binding = null
    }

    val binding: FragmentChargeListBinding
        get() = _binding!!

    interface OnChangeListChangeListener {
        fun onChangeListChange()
    }

    companion object {
        private const val ARG_IS_FEEDBACK = "isFeedback"
        private const val ARG_STATUS_FILTER = "statusFilter"

        /**
         * Passing a null statusFilter gives an unfiltered list.
         */
        fun newInstance(isFeedback: Boolean, statusFilter: String? = null): ChargeListFragment {
            val frag = ChargeListFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_FEEDBACK, isFeedback)
            bundle.putString(ARG_STATUS_FILTER, statusFilter)
            frag.arguments = bundle
            return frag
        }

        private val logger = Logger.getLogger(ChargeListFragment::class.java)
    }
}
