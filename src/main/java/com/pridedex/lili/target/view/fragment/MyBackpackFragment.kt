/*
 * Shows the current user's backpack items in a pull-to-refresh list fed by GiftWallViewModel.
 * initView sets up the empty-state tip, wires refresh to getMyBackpack, starts the first refresh
 * and picks the layout from UI flags. The observers in initObserver stop the refresh animation on
 * both success and failure. They then show or hide the shared "view_nothing" view from the result
 * or from the items already shown.
 */
package com.pridedex.lili.target.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.databinding.FragmentRefreshListBinding
import com.pridedex.lili.target.adapter.MyBackpackAdapter
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.wcn.yinian.R

/**
  *
  * 我的背包
  *
  **/
class MyBackpackFragment : BaseMVVMFragment<FragmentRefreshListBinding, GiftWallViewModel>() {


    companion object {

        fun newInstance(): MyBackpackFragment {
            val args = Bundle()
            val fragment = MyBackpackFragment()
            return fragment
        }
    }

    private val myBackpackAdapter by lazy { MyBackpackAdapter() }

    override fun initData() {
    }

    override fun initViewListener() {
    }


    override fun initObserver() {
        // On success, a null or empty list clears the adapter and shows the empty view; otherwise
        // the empty view is hidden and the adapter's data is replaced.
        mViewModel.onGetMyBackpackSuccessEvent.observe(this, {
            mBinding.refreshLayout.finishRefresh()
            if (it.isNullOrEmpty()) {
                myBackpackAdapter.setNewData(emptyList())
                mBinding.root.findViewById<View>(R.id.view_nothing).visibility = View.VISIBLE
            } else {
                mBinding.root.findViewById<View>(R.id.view_nothing).visibility = View.GONE
                myBackpackAdapter.setNewData(it)
            }
        })

        // On failure the previous items stay on screen, and the empty view appears only when the
        // adapter currently holds nothing.
        mViewModel.onGetMyBackpackFailedEvent.observe(this, {
            mBinding.refreshLayout.finishRefresh()
            mBinding.root.findViewById<View>(R.id.view_nothing).visibility =
                    if (myBackpackAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun initView(root: View) {

        // The tip text is always made visible. Under isTyUi, the child tagged "ns_empty_recharge"
        // opens RechargeActivity, and nothing is wired if no such tag exists; otherwise the tip
        // text is replaced.
        mBinding.root.findViewById<View>(R.id.view_nothing).findViewById<TextView>(R.id.tv_tip)
            .apply {
                visibility = View.VISIBLE
                if (TheConstants.isTyUi()) {
                    mBinding.root.findViewById<View>(R.id.view_nothing)
                        .findViewWithTag<View>("ns_empty_recharge")?.setOnClickListener {
                            startActivity(Intent(requireContext(), RechargeActivity::class.java))
                        }
                } else {
                    text = "快去聊天吧"
                }
            }

        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.getMyBackpack() }
        // The refresh listener must be set before this call, because the automatic refresh is what
        // triggers the first getMyBackpack load.
        mBinding.refreshLayout.autoRefresh()
        // The span count is checked in order: 1 for isSet5Ui, 2 for isSet6Ui, otherwise 4.
        mBinding.recyclerView.layoutManager = if (TheConstants.isXyUi()) {
            GridLayoutManager(
                context,
                if (TheConstants.isSet5Ui()) 1 else if (TheConstants.isSet6Ui()) 2 else 4
            )
        } else {
            LinearLayoutManager(context)
        }
        if (TheConstants.isXyUi()) {
            // Converts 11dp to pixels. For example, density 3.0 gives 33px on the sides and bottom
            // and 16px on top, because of integer division.
            val margin = (11 * resources.displayMetrics.density).toInt()
            mBinding.recyclerView.setPadding(margin, margin / 2, margin, margin)
            // Lets items scroll into the padded area instead of being cut off at the padding edge.
            mBinding.recyclerView.clipToPadding = false
        }
        mBinding.recyclerView.adapter = myBackpackAdapter
    }
}
