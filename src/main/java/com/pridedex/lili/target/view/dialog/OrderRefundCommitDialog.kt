/*
 * Collects a refund reason for orderId in a bottom dialog fragment and sends it through
 * GiftWallViewModel.orderRefund. Clicking rbkpf6 checks the beh24 text, shows a loading state and
 * submits. The success event hides loading, toasts, reports true to callback and dismisses, while
 * the failure event hides loading and toasts, leaving the dialog open for another try.
 */
package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.destinytech.base_library.base.view.BaseBottomDialogFragment
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.request.OrderRefundRequest
import com.pridedex.lili.databinding.PopupOrderRefundCommitBinding
import com.pridedex.lili.target.model.GiftWallViewModel

import kotlinx.coroutines.launch

/**
 * 申请售后理由
 */
open class OrderRefundCommitDialog(
    val orderId: String = "",
    val callback: IBaseCallback<Boolean>? = null
) : BaseBottomDialogFragment<PopupOrderRefundCommitBinding, GiftWallViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system (a rotation, a restored process): what it was shown with is gone, so it closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun initData() {
    }

    override fun initView(root: View) {
    }

    override fun setupViewModel() {
    }

    override fun initViewListener() {
        mBinding.rbkpf6.setOnClickListener {
            val str = mBinding.beh24.text.toString()
            // Only an empty field is rejected; text made only of spaces is submitted.
            if (str.isEmpty()) {
                showToast("请输入申请理由")
                return@setOnClickListener
            }
            showLoading()
            val param = OrderRefundRequest(orderId, str)
            mViewModel.orderRefund(param)
        }
    }

    override fun initObserver() {
        mViewModel.onOrderRefundSuccessEvent.observe(this) {
            hideLoading()
            showToast(it)
            // The caller learns of success before the dialog closes.
            callback?.onSuccess(true)
            lifecycleScope.launch { dismiss() }
        }
        //失败
        mViewModel.onOrderRefundFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
    }
}
