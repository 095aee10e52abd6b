/*
 * Loads the user's coupons through GiftWallViewModel and shows them in a RecyclerView over
 * couponList. Each success clears and refills that same list instead of reassigning it, then
 * notifies the adapter. Both success and failure end the pull-to-refresh spinner. A load is fired
 * at creation and again on every pull, and loading more is turned off.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.entities.CouponEntity
import com.pridedex.interfaces.presenter.ICouponPresenter
import com.pridedex.lili.adapter.CouponAdapter
import com.pridedex.lili.databinding.ActivityCouponBinding
import com.pridedex.lili.target.model.GiftWallViewModel

/** The user's cards (message, voice and video cards) from the card package; pull to reload. */
class CouponActivity : CommonActivity() {
    lateinit var couponPresenter: ICouponPresenter

    private lateinit var binding: ActivityCouponBinding
    private lateinit var viewModel: GiftWallViewModel
    private val couponList = mutableListOf<CouponEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llTitle.fbvd6.text = "优惠券"
        binding.llTitle.llBack.setOnClickListener { finish() }
        binding.rvCoupon.layoutManager = LinearLayoutManager(this)
        binding.rvCoupon.adapter = CouponAdapter(this, couponList)
        viewModel = ViewModelProvider(this).get(GiftWallViewModel::class.java)
        viewModel.onGetCouponListSuccessEvent.observe(this) {
            binding.srlCoupon.finishRefresh()
            couponList.clear()
            // A null list from the server is shown as an empty list.
            couponList.addAll(it.list.orEmpty())
            binding.rvCoupon.adapter?.notifyDataSetChanged()
        }
        viewModel.onGetCouponListFailedEvent.observe(this) {
            binding.srlCoupon.finishRefresh()
            showToast(it)
        }
        binding.srlCoupon.setEnableLoadMore(false)
        binding.srlCoupon.setOnRefreshListener { viewModel.getCoupon() }
        viewModel.getCoupon()
    }
}
