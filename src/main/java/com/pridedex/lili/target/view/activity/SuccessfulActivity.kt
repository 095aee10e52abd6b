/*
 * Confirms a finished phone binding. It asks the login support to reload the account once the view
 * is set up, and both the back and done buttons close the page.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivitySuccessfulBinding
import com.pridedex.lili.target.model.CommonViewModel

/** The page after a visitor binds a phone: the account is reloaded, and done closes the page. */
class SuccessfulActivity : BaseMVVMActivity<ActivitySuccessfulBinding, CommonViewModel>() {
    lateinit var iLoginSupport: ILoginSupport

    override fun initView(root: View) {
        ComponentUtils.inject(this)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mBinding.titleBar.tvTitle.text = "绑定成功"
        // Only the reload is started here; nothing in this page waits for or observes its result.
        iLoginSupport.refreshClient()
    }

    override fun initViewListener() {
        mBinding.titleBar.btnBack.setOnClickListener { finish() }
        mBinding.btnDone.setOnClickListener { finish() }
    }

    /**
     * This page loads nothing and observes nothing.
     */
    override fun initData() {}

    override fun initObserver() {}
}
