package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.lili.databinding.ActivityFeedbackRecordBinding
import com.pridedex.lili.target.adapter.FeedbackRecordAdapter
import com.pridedex.lili.target.model.FeedbackViewModel

@Route(path = "/Common/FeedbackRecord")
class FeedbackRecordActivity:BaseMVVMActivity<ActivityFeedbackRecordBinding, FeedbackViewModel>() {

    private val feedbackRecordAdapter:FeedbackRecordAdapter by lazy {
        FeedbackRecordAdapter()
    }
    override fun initObserver() {
        mViewModel.onGetFeedbackRecordSuccessEvent.observe(this) {
            // finishRefresh runs on both the success and failure events, so rbkpf6 is handled the same way
            // whichever one arrives.
            mBinding.rbkpf6.finishRefresh()
            // A null or empty list shows ey26 and leaves the adapter data as it was. Otherwise
            // ey26 is hidden and the rows replaced.
            if (it.isNullOrEmpty()) {
                mBinding.ey26.visibility = View.VISIBLE
            } else {
                mBinding.ey26.visibility = View.GONE
                feedbackRecordAdapter.setNewData(it)
            }
        }

        mViewModel.onGetFeedbackRecordFailedEvent.observe(this) {
            mBinding.rbkpf6.finishRefresh()
            showToast(it)
        }
    }

    override fun initView(root: View) {
        mBinding.beh24.bdob2.setOnClickListener {
            finish()
        }
        mBinding.beh24.fbvd6.visibility = View.VISIBLE
        mBinding.beh24.fbvd6.text = "反馈记录"
        mBinding.rbkpf6.setEnableLoadMore(false)
        // Every refresh callback reloads the full record list; no page or offset is passed.
        mBinding.rbkpf6.setOnRefreshListener { refreshLayout ->
            mViewModel.getFeedbackRecord()
        }
        // Called after the refresh callback is registered.
        mBinding.rbkpf6.autoRefresh()

        mBinding.ry09.layoutManager = LinearLayoutManager(this)
        mBinding.ry09.adapter = feedbackRecordAdapter
    }

    override fun initData() {

    }

    override fun initViewListener() {

    }
}
