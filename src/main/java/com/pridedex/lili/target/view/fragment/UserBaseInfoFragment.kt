/*
 * Shows another user's basic profile: nickname, a one-line summary, a description and a two-column
 * grid of profile items, plus a follow toggle. Data arrives from outside through onSetupClient and
 * onSetupProfile. onSetupProfile uses the adapter created in initView, so it must not run before
 * initView. The follow button is hidden when targetId matches the logged-in user. A tap sends the
 * current is_my_like to the view model, and the success observer writes the returned flag back and
 * redraws the button.
 */
package com.pridedex.lili.target.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.adapter.UserMessageAdapter
import com.pridedex.lili.databinding.FragmentUserBaseInfoBinding
import com.pridedex.lili.entity.UserMessageItemEntity
import com.pridedex.lili.target.model.UserInfoViewModel
import javax.inject.Inject

class UserBaseInfoFragment: BaseMVVMFragment<FragmentUserBaseInfoBinding, UserInfoViewModel>() {

    companion object{
        fun newInstance(targetId: String): UserBaseInfoFragment {
            val bundle = Bundle()
            bundle.putString("targetId", targetId)
            val f = UserBaseInfoFragment()
            f.arguments = bundle
            return f
        }

    }


    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Falls back to an empty string when the argument is missing.
     */
    private val targetId by lazy { arguments?.getString("targetId") ?: "" }

    private var playOnetimes: Boolean = false

    private var audioUrl: String = ""
    private var isAudioPlaying: Boolean = false
    private var audioDuration: Int = 0
    private lateinit var userMessageAdapter: UserMessageAdapter

    /**
     * 用户信息数据
     */
    private var mClientEntity: ClientEntity? = null

    override fun initData() {}

    override fun initView(root: View) {
        // This fills the lateinit loginService; initViewListener reads it, so it would throw if
        // run before this injection.
        ComponentUtils.inject(this, this.context)
        userMessageAdapter = UserMessageAdapter()
        mBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = userMessageAdapter
        }
    }


    override fun initViewListener() {
        // The follow button is hidden when viewing one's own profile.
        if (targetId == loginService.getUserId()) {
            mBinding.tvFollow.visibility = View.GONE
        } else {
            mBinding.tvFollow.visibility = View.VISIBLE
        }
        mBinding.tvFollow.setOnClickListener {
            // Taps are ignored until onSetupClient has supplied a client entity.
            if (mClientEntity == null) {
                return@setOnClickListener
            }
            showLoading()
            // The current follow state is passed along, and the view model reports the resulting
            // state through onLikeUserSuccessEvent.
            mViewModel.like(
                mClientEntity!!.id,
                mClientEntity!!.is_my_like
            )
        }
    }

    override fun initObserver() {
        mViewModel.onLikeUserSuccessEvent.observe(this) {
            hideLoading()
            // The returned flag is stored, a toast appears only when it is true, and then the
            // button's selection and label are re-derived from the stored flag.
            mClientEntity?.is_my_like = it
            if (it) {
                showToast("您已关注对方，快去聊天吧")
            }
            mBinding.tvFollow.isSelected = mClientEntity!!.is_my_like
            mBinding.tvFollow.text = if (mClientEntity!!.is_my_like) "已关注" else "关注"
        }
        // On failure the error text is shown as a toast and the follow state is left unchanged.
        mViewModel.onLikeUserFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
    }

    fun updateData() {
    }

    fun onSetupClient(clientEntity: ClientEntity?) {
        // A null client is ignored, so the previously shown values remain.
        if (clientEntity == null) {
            return
        }
        this.mClientEntity = clientEntity
        mBinding.tvFollow.isSelected = clientEntity.is_my_like
        mBinding.tvFollow.text = if (clientEntity.is_my_like) "已关注" else "关注"
        mBinding.tvNickname.text = clientEntity.noteOrNickname
        // The summary starts with the age and appends each non-empty city, height and occupation
        // after a full-width bar. For example, age 25 with only height "170cm" gives "25岁｜170cm".
        var userInfo = "${clientEntity.age}岁"
        if (!clientEntity.current_city.isNullOrEmpty()) {
            userInfo += "｜${clientEntity.current_city}"
        }
        if (!clientEntity.height.isNullOrEmpty()) {
            userInfo += "｜${clientEntity.height}"
        }
        if (!clientEntity.occupation.isNullOrEmpty()) {
            userInfo += "｜${clientEntity.occupation}"
        }
        mBinding.tvUserInfo.text = userInfo
    }

    fun onSetupProfile(profile: ProfileEntity?) {
        if (profile == null) {
            return
        }
        // A placeholder sentence is shown when the description is null or empty.
        if (profile.description.isNullOrEmpty()) {
            mBinding.tvDescription.text = "此人很懒，什么都没有留下"
        } else {
            mBinding.tvDescription.text = profile.description
        }
        // 用户个人信息
        val list = UserMessageItemEntity.createList(profile)
        // The grid's contents are replaced with the items that createList builds from the profile.
        userMessageAdapter.setNewData(list)
    }

}
