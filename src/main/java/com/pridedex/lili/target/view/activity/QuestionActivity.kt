/*
 * Shows the question list for a type read from the "type" intent extra. The title is chosen from
 * that type. The view model loads the list on start and on each pull-to-refresh. The observers
 * stop the refresh and either fill the adapter or show the empty view.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.lili.adapter.QuestionAdapter
import com.pridedex.lili.databinding.ActivityQuestionBinding
import com.pridedex.lili.entity.QuestionType
import com.pridedex.lili.target.model.FeedbackViewModel

/**
 * @describe ：问题列表
 */
@Route(path = "/Common/Question")
class QuestionActivity : BaseMVVMActivity<ActivityQuestionBinding, FeedbackViewModel>() {

    /**
     * A missing intent or extra falls back to TYPE_NORMAL. Because the value is lazy, it is read
     * only once.
     */
    private val mType by lazy {
        intent?.getIntExtra("type", QuestionType.TYPE_NORMAL.value)
            ?: QuestionType.TYPE_NORMAL.value
    }

    /**
     * Assigned in initView. The success observer uses it, so it must be set before the first
     * success event arrives.
     */
    private lateinit var questionAdapter: QuestionAdapter

    override fun initObserver() {
        mViewModel.onRequestAdvertisementsSuccessEvent.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            // An empty result shows the empty view and leaves the adapter's earlier rows in place.
            if (it.list.isNullOrEmpty()) {
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.emptyView.visibility = View.GONE
                questionAdapter.setNewData(it.list)
            }
        }
        // On failure, the list and the empty view stay as they were.
        mViewModel.onRequestAdvertisementsFailedEvent.observe(this) {
            mBinding.refreshLayout.finishRefresh()
        }
    }

    override fun initData() {}

    override fun initView(root: View) {
        questionAdapter = QuestionAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = questionAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestAdvertisements(mType)
        }
        // Only pull-to-refresh is offered. The whole list comes from one request.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        // A type that matches no branch keeps the layout's own title text.
        when (mType) {
            QuestionType.TYPE_NORMAL.value -> {
                mBinding.titleBar.tvTitle.text = "常见问题"
            }
            QuestionType.TYPE_ACCOUNT.value -> {
                mBinding.titleBar.tvTitle.text = "账号问题"
            }
            QuestionType.TYPE_COIN.value -> {
                mBinding.titleBar.tvTitle.text = "金币问题"
            }
            QuestionType.TYPE_MORE.value -> {
                mBinding.titleBar.tvTitle.text = "更多问题"
            }
        }
        mViewModel.requestAdvertisements(mType)
    }

    override fun initViewListener() {
        mBinding.titleBar.btnBack.setOnClickListener {
            finish()
        }
    }

}
