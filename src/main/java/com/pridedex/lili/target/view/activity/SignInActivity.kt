/*
 * Shows the daily sign-in days in a four-column grid and signs in the day the adapter reports as
 * tapped. The flow is one loop: initData asks the view model for the list, and the list event
 * replaces the grid. A tap shows loading and sends the sign-in. Its success event hides loading,
 * shows the first reward in a dialog and asks for the list again. A failed request hides loading
 * and toasts its message.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivitySignInBinding
import com.pridedex.lili.target.adapter.SignInAdapter
import com.pridedex.lili.target.model.SignInViewModel
import com.pridedex.lili.target.view.dialog.SignInRewardDialog

/**
 * The daily sign-in: the week's days and their rewards. Today's day signs in; its reward is then
 * shown and the days are reloaded.
 */
class SignInActivity : BaseMVVMActivity<ActivitySignInBinding, SignInViewModel>() {
    /**
     * Source of the user id sent with both the list request and the sign-in request.
     */
    lateinit var iLoginSupport: ILoginSupport

    /**
     * Starts empty; each list event replaces its contents.
     */
    private val signInAdapter = SignInAdapter(mutableListOf())

    override fun initView(root: View) {
        ComponentUtils.inject(this)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mBinding.titleBar.tvTitle.text = "每日签到"
        // Four columns, so seven days fill a row of four and a row of three.
        mBinding.rvSignIn.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvSignIn.adapter = signInAdapter
    }

    override fun initViewListener() {
        mBinding.titleBar.btnBack.setOnClickListener { finish() }
        signInAdapter.onSignedClickListener = object : SignInAdapter.OnSignedClickListener {
            override fun onSignIn(item: SignInItemEntity) {
                // Hidden again by whichever comes back first, the success event or the failure
                // event.
                showLoading()
                mViewModel.signIn(iLoginSupport.getUserId(), item)
            }
        }
    }

    override fun initObserver() {
        mViewModel.onGetSignInListSuccessEvent.observe(this) {
            // setNewData replaces the list rather than appending, and a null list becomes empty,
            // which clears the grid.
            signInAdapter.setNewData(it.list.orEmpty().toMutableList())
        }
        mViewModel.onSignInSuccessEvent.observe(this) { item ->
            hideLoading()
            // Only the first reward is shown. With no rewards no dialog opens, but the list below
            // is still reloaded.
            item.reward?.firstOrNull()?.let { reward ->
                if (!supportFragmentManager.isStateSaved) {
                    SignInRewardDialog(reward).show(supportFragmentManager, "SignInRewardDialog")
                }
            }
            // The reload makes the signed day show its new state.
            mViewModel.getSignInList(iLoginSupport.getUserId())
        }
        mViewModel.onRequestFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
    }

    override fun initData() {
        mViewModel.getSignInList(iLoginSupport.getUserId())
    }
}
