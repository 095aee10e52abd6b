/*
 * Success page of the rights center. It injects the login support, sets the title and refreshes
 * the client once when the view is built. The back button and the done button both just close the
 * page.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivitySuccessfulBinding
import com.pridedex.lili.target.model.CommonViewModel
import javax.inject.Inject

/**
 * @describe：维权中心成功页
 */
@Route(path = "/Common/TcRightsCenterSuccessful")
class RightsCenterSuccessfulActivity : BaseMVVMActivity<ActivitySuccessfulBinding, CommonViewModel>() {

    /**
     * Filled by ComponentUtils.inject in initView.
     */
    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun initView(root: View) {
        // Must run before iLoginSupport is used below. Otherwise the lateinit property throws
        // UninitializedPropertyAccessException.
        ComponentUtils.inject(this,this)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mBinding.titleBar.tvTitle.text = "维权中心"
        iLoginSupport.refreshClient()
    }

    override fun initViewListener() {
        mBinding.titleBar.btnBack.setOnClickListener { finish() }
        mBinding.btnDone.setOnClickListener { finish() }
    }

    override fun initData() {}

    override fun initObserver() {}
}
