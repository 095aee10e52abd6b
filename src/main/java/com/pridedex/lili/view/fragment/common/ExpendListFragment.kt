package com.pridedex.lili.view.fragment.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.entities.ChargeEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.presenter.IChargeListPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IChargeList
import com.pridedex.lili.adapter.ListChargeAdapter
import com.pridedex.lili.databinding.FragmentChargeListBinding
import com.wcn.yinian.R
import javax.inject.Inject

/**
 * The 支出 page of the order records: the withdraw and exchange records, the two kinds of
 * ListChargeAdapter rows that the 充值 page (recharge, reward) does not ask for. In feedback mode the
 * rows can be checked, and the host hears of each change.
 */
class ExpendListFragment : BaseTabFragment(), IChargeList {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var chargePresenter: IChargeListPresenter

    private var binding: FragmentChargeListBinding? = null
    private val expendList = mutableListOf<ChargeEntity>()
    private val adapter by lazy {
        ListChargeAdapter(context, loginService.getSex(), expendList, arguments?.getBoolean(ARG_IS_FEEDBACK) ?: false)
    }
    private var listener: OnExpendListChangeListener? = null

    val checkExpend: List<ChargeEntity>? get() = adapter.getCheckList()

    fun setOnExpendListChangeListener(listener: OnExpendListChangeListener) {
        this.listener = listener
    }

    override fun getLogTag(): String = ExpendListFragment::class.java.toString()

    override fun getLayoutId(): Int = R.layout.fragment_charge_list

    override fun initView(root: View?) {
        val bound = FragmentChargeListBinding.bind(root ?: return)
        binding = bound
        adapter.itemClickListener = object : ListChargeAdapter.OnItemClickListener {
            override fun onItemCheck(position: Int, expend: ChargeEntity) {
                listener?.onExpendListChange()
            }

            override fun onClickAvatar(position: Int) {}

            override fun onOrderRefund(position: Int, expend: ChargeEntity) {}

            override fun onContinuePayment(position: Int, charge: ChargeEntity) {}
        }
        bound.recyclerView.layoutManager = TheLinearLayoutManager(requireContext())
        bound.recyclerView.adapter = adapter
        bound.refreshLayout.setOnRefreshListener { chargePresenter.requestChargeList(TYPES) }
        bound.refreshLayout.setOnLoadMoreListener { chargePresenter.loadMoreChargeList(TYPES) }
        chargePresenter.requestChargeList(TYPES)
    }

    override fun onListResponse(data: List<ChargeEntity>) {
        val bound = binding ?: return
        bound.refreshLayout.finishRefresh()
        expendList.clear()
        adapter.addData(data)
        adapter.notifyDataSetChanged()
        bound.root.findViewById<View>(R.id.ll_nothing).visibility = if (expendList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onMoreListResponse(data: List<ChargeEntity>) {
        binding?.refreshLayout?.finishLoadMore() ?: return
        adapter.addData(data)
    }

    override fun onChargePageState(hasMore: Boolean) {}

    override fun onChargeListError() {}

    override fun onOrderRefund(isSuccess: Boolean, errorMsg: String?) {}

    override fun onResponseWithdraw(isSuccess: Boolean, theWithdraw: WithdrawEntity?, message: String) {}

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chargePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        chargePresenter.onDestroy(this)
    }

    interface OnExpendListChangeListener {
        fun onExpendListChange()
    }

    companion object {
        private const val ARG_IS_FEEDBACK = "isFeedback"
        private const val TYPES = "withdraw,exchange"

        fun newInstance(isFeedback: Boolean): ExpendListFragment =
            ExpendListFragment().apply { arguments = Bundle().apply { putBoolean(ARG_IS_FEEDBACK, isFeedback) } }
    }
}
