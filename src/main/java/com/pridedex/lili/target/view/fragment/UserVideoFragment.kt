/*
 * Shows a three-column grid of short videos for the user given by targetId, with an empty-state
 * view when there are none. newInstance stores targetId in the arguments. initView injects the
 * services, sets the empty-state text, wires up the grid and click handler, and then asks the view
 * model for the videos. Results arrive through two observed events: success replaces the adapter
 * data, while failure only toggles the empty view based on what the adapter already holds. Tapping
 * a video routes to the player path with that cover's fields.
 */
package com.pridedex.lili.target.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.FragmentUserVideoBinding
import com.pridedex.lili.target.adapter.UserDetailVideoAdapter
import com.pridedex.lili.target.model.UserInfoViewModel
import com.wcn.yinian.R
import javax.inject.Inject

/**
 * 用户相关的短视频
 */
class UserVideoFragment : BaseMVVMFragment<FragmentUserVideoBinding, UserInfoViewModel>() {

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Read once on first access, falling back to an empty string when the fragment has no
     * arguments; that empty id is then used for the request, the owner check and the player route.
     */
    private val targetId: String by lazy {
        arguments?.getString("targetId") ?: ""
    }

    companion object {
        /**
         * Builds the fragment with targetId in its arguments bundle, which is where the lazy
         * targetId reads it from.
         */
        fun newInstance(targetId: String): UserVideoFragment {
            val bundle = Bundle()
            bundle.putString("targetId", targetId)
            val fragment = UserVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initObserver() {
        // A null or empty list shows the empty view and does not clear items the adapter already
        // holds.
        mViewModel.onGetShortVideoSuccessEvent.observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.viewEmpty.visibility = View.VISIBLE
            } else {
                mBinding.viewEmpty.visibility = View.GONE
                userDetailVideoAdapter.setNewData(it)
            }
        }

        mViewModel.onGetShortVideoFailedEvent.observe(this) {
            // On failure, items from an earlier success stay visible, and the empty view shows
            // only when the adapter holds nothing.
            if (userDetailVideoAdapter.data.isNullOrEmpty()) {
                mBinding.viewEmpty.visibility = View.VISIBLE
            } else {
                mBinding.viewEmpty.visibility = View.GONE
            }
        }
    }

    override fun initViewListener() {

    }

    override fun initView(root: View) {
        // Injection has to run before loginService is read below, or the lateinit access throws.
        ComponentUtils.inject(this@UserVideoFragment, context)
        val tvNothing = view?.findViewById<View>(R.id.view_nothing)?.findViewById<TextView>(R.id.tv_nothing)
        // The user's own profile gets the neutral empty text, and anyone else's gets a prompt to
        // start a chat.
        if (targetId == loginService.getUserId()) {
            tvNothing?.text = "暂无内容"
        } else {
            tvNothing?.text = "对方暂无内容，快去和 ta 聊天吧"
        }
        mBinding.rvVideo.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rvVideo.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dp2px(8f),
                false
            )
        )

        userDetailVideoAdapter.setOnUserDetailVideoListener(object : UserDetailVideoAdapter.OnUserDetailVideoListener {
            override fun onItemClick(pos: Int, cover: CoverEntity) {

                // Items without a local path cannot be played, so the tap is ignored.
                if (cover.localPath.isNullOrBlank()) {
                    return
                }

                routerService.routeToPath(
                    context = requireContext(),
                    path = "ui/video/play",
                    params = mapOf(
                        "cover" to cover.signUrl,
                        "url" to cover.localPath,
                        "targetId" to targetId,
                        "videoId" to cover.albumId,
                        "likeType" to 1,
                        "hasLiked" to cover.hasBeenLike,
                    )
                )
            }
        })
        mBinding.rvVideo.adapter = userDetailVideoAdapter

        // Called last, after the adapter is attached, so the success observer has an adapter to
        // fill.
        mViewModel.getShortVideo(targetId)
    }

    private val userDetailVideoAdapter : UserDetailVideoAdapter by lazy {
        UserDetailVideoAdapter()
    }


    override fun initData() {

    }

    fun updateData() {

    }
}
