/*
 * Shows the user's coupons in a pull-to-refresh list with load-more disabled, requesting them
 * through GiftWallViewModel.getCoupon on each refresh. The view model's success and failure events
 * update a shared couponList that CouponAdapter renders, and they toggle the view_nothing empty
 * state. Tapping an item's rule link opens a fixed rules popup chosen by the item's type.
 */
package com.pridedex.lili.target.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.foundation.base.utils.BaseUtil
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.CouponEntity
import com.pridedex.lili.adapter.CouponAdapter
import com.pridedex.lili.databinding.FragmentRefreshListBinding
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.pridedex.lili.view.popup.CouponRulePopup
import com.wcn.yinian.R

import popup.PopupKit

class CouponFragment:BaseMVVMFragment<FragmentRefreshListBinding, GiftWallViewModel>() {

    /**
     * The adapter holds this same list, so the list is changed in place and then followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private val couponList by lazy {
        mutableListOf<CouponEntity>()
    }

    /**
     * Created on first access, which needs the fragment to be attached because of requireContext.
     */
    private val adapter by lazy {
        CouponAdapter(requireContext(), couponList).apply {
            itemClickListener = object : CouponAdapter.OnItemClickListener {
                override fun onRule(position: Int, type: String) {
                    // Only the "msg" and "video" types open a popup; any other type does nothing.
                    if (type == "msg") showMsgRulePopup() else if (type == "video") showVideoRulePopup()
                }

                override fun onItemClick(position: Int) {}

                override fun onGotoUser(position: Int) {}
            }
        }
    }

    private fun showMsgRulePopup() {
        // A repeat tap within BaseUtil's fast-click window is ignored.
        if (BaseUtil.isFastClick()) return
        PopupKit.PopupBuilder(requireContext())
            .asCustomPopup(
                CouponRulePopup(
                    requireContext(),
                    "使用规则",
                    "1、发送消息时，优先使用免费搭讪卡。\n" +
                            "2、每日可使用的免费消息数无上限，每日只可以对单个女用户使用10条。\n",
                ) {}
            )
            .show()
    }

    private fun showVideoRulePopup() {
        if (BaseUtil.isFastClick()) return
        PopupKit.PopupBuilder(requireContext())
            .asCustomPopup(
                CouponRulePopup(
                    requireContext(),
                    "使用规则",
                    "1、发起视频或接听视频时优先使用免费视频卡。\n" +
                            "2、视频卡单次1分钟免费，后续正常扣费。\n" +
                            "3、免费视频卡每日可以使用的张数无上限，每日只可对同一位女用户使用1张。\n",
                ) {}
            )
            .show()
    }

    override fun initView(root: View) {
        if (TheConstants.isTyUi()) {
            // In the TyUi skin, the empty-state view may hold a child tagged ns_empty_recharge
            // that opens RechargeActivity; if that child is absent, nothing is bound.
            mBinding.root.findViewById<View>(R.id.view_nothing)
                .findViewWithTag<View?>("ns_empty_recharge")
                ?.setOnClickListener {
                    startActivity(Intent(requireContext(), RechargeActivity::class.java))
                }
        }
        mBinding.refreshLayout.setLoadMoreEnabled(false)
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getCoupon()
        }
        mBinding.refreshLayout.autoRefresh()
        mBinding.rv8.also {
            // 设置RecyclerView的布局管理器为垂直方向的线性布局
            val layoutManager = LinearLayoutManager(context)
            it.layoutManager = layoutManager
            // 设置RecyclerView的适配器
            it.adapter = adapter
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
        mViewModel.onGetCouponListSuccessEvent.observe(this){
            mBinding.refreshLayout.finishRefresh()
            // An empty or null result shows the empty state; only the TyUi skin also clears items
            // from an earlier load, so with other skins those items stay in couponList.
            if (it.list.isNullOrEmpty()) {
                if (TheConstants.isTyUi()) {
                    couponList.clear()
                    adapter.notifyDataSetChanged()
                }
                mBinding.root.findViewById<View>(R.id.view_nothing).visibility = View.VISIBLE
                return@observe
            }
            mBinding.root.findViewById<View>(R.id.view_nothing).visibility = View.GONE
            couponList.clear()
            couponList.addAll(it.list)
            adapter.notifyDataSetChanged()
        }
        mViewModel.onGetCouponListFailedEvent.observe(this){
            mBinding.refreshLayout.finishRefresh()
            // A failed load keeps whatever was loaded before, so the empty state appears only when
            // nothing has been loaded yet.
            if (couponList.isNullOrEmpty()){
                mBinding.root.findViewById<View>(R.id.view_nothing).visibility = View.VISIBLE
            }else{
                mBinding.root.findViewById<View>(R.id.view_nothing).visibility = View.GONE
            }
        }
    }

    override fun initViewListener() {

    }

    companion object {
        /**
         * Creates a fresh fragment on each call; nothing in this class reads fragment arguments.
         */
        fun newInstance(): CouponFragment {
            val fragment = CouponFragment()
            val args = Bundle()
            return fragment
        }
    }
}
