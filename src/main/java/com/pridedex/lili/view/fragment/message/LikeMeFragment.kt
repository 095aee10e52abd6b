/*
 * Shows the list of users who liked the current user and lets the viewer greet, message,
 * video-call or follow each of them. Refresh and load-more ask the injected presenter for the
 * "beLiked" list, and the presenter answers through the ILikeActivity callbacks here. Clicks from
 * the adapter store the chosen user in fields (targetId, greetTargetId, greetPosition) before
 * calling the presenter, and the later callbacks read those fields back. Following goes straight
 * through WebApi instead of the presenter. The presenter is attached in onCreateView and detached
 * in onDestroy, while the binding is cleared in onDestroyView, so callbacks check _binding before
 * touching views.
 */
package com.pridedex.lili.view.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.FastClickUtils
import com.foundation.base.utils.JsonUtils
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.LikeEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILikeActivity
import com.pridedex.lili.adapter.ListLookAdapter
import com.pridedex.lili.databinding.FragmentLikeBinding
import com.wcn.yinian.R
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import j1.LiveEventBus

class LikeMeFragment : BaseTabFragment(), ILikeActivity {
    companion object {
        private val logger: Logger = Logger.getLogger(LikeMeFragment::class.java)
    }

    @Inject
    lateinit var likePresenter: ILikePresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    private var _binding: FragmentLikeBinding? = null
    /**
     * Non-null view of _binding; it throws if read before initView binds or after onDestroyView
     * clears it, which is why the presenter callbacks read _binding directly.
     */
    val binding: FragmentLikeBinding get() = _binding!!

    private val likeList by lazy {
        mutableListOf<LikeEntity>()
    }

    /**
     * Set by the message and video clicks and read later by onFemaleCost, once the consumption
     * check for a video call has answered.
     */
    var targetId = ""

    /**
     * Captured on each accost click and read in onStrangerHi; a second accost before the first
     * result arrives overwrites both values.
     */
    var greetTargetId = ""
    var greetPosition = 0

    override fun getLogTag(): String = LikeMeFragment::class.java.toString()

    override fun getLayoutId(): Int = R.layout.fragment_like

    override fun initView(root: View?) {
        // A null root leaves the binding unset and skips the first load as well.
        root ?: return
        _binding = FragmentLikeBinding.bind(root)
        val layoutManager = TheLinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = lookAdapter

        binding.refreshLayout.apply {
            // pull to refresh
            setOnRefreshListener {
                likePresenter.getLikeList("beLiked", false)
            }
            // load more
            setOnLoadMoreListener {
                likePresenter.getMoreLikeList("beLiked", false)
            }
        }
        // First load uses the same "beLiked" type and false flag as the refresh and load-more
        // listeners.
        likePresenter.getLikeList("beLiked", false)
    }

    /**
     * Lazy, so requireContext runs only on first access from initView. The presentation style
     * follows isTyUi, which also picks the data path in responseLike and responseMoreLike.
     */
    private val lookAdapter by lazy {
        ListLookAdapter(
            requireContext(),
            likeList,
            false,
            if (TheConstants.isTyUi()) ListLookAdapter.Presentation.FANS else ListLookAdapter.Presentation.LEGACY,
        ).apply {
            itemClickListener = object : ListLookAdapter.OnItemClickListener {
                override fun onClickAvatar(position: Int) {
                    routerService.routeToPath(
                        requireContext(), "ui/personal/detail",
                        mapOf("targetId" to likeList[position].user_id)
                    )
                }

                override fun onClickAccost(position: Int) {
                    // Ignores taps within 1000 ms of the last one, and greets only when the
                    // real-name certification check passes.
                    if (FastClickUtils.isFastClick(1000)) return
                    if (checkService.checkRealCertify()) {
                        greetPosition = position
                        greetTargetId = likeList[position].user_id
                        likePresenter.strangerHi(likeList[position].user_id)
                    }
                }

                override fun onClickMessage(position: Int) {
                    if (FastClickUtils.isRepeatClick()) return
                    if (checkService.checkRealCertify()) {
                        targetId = likeList[position].user_id
                        likePresenter.smsContact(requireContext(), targetId)
                    }
                }

                override fun onClickVideo(position: Int) {
                    if (FastClickUtils.isRepeatClick()) return
                    if (checkService.checkRealCertify()) {
                        targetId = likeList[position].user_id
                        // A payer first has the consumption checked, and the answer comes back in
                        // onFemaleCost. Any other sex starts the video contact at once.
                        if (TheConstants.CHAT_ROLE.isPayer(loginService.sex)) {
                            likePresenter.checkConsumption(
                                targetId,
                                TheConstants.CHAT_ROLE.outboundVideoType()
                            )
                        } else {
                            likePresenter.videoContact(requireContext(), targetId)
                        }
                    }
                }

                override fun onClickFollow(position: Int, isFollowing: Boolean) {
                    // Following only works in the Ty UI; in the legacy UI the tap is dropped.
                    if (!TheConstants.isTyUi() || FastClickUtils.isFastClick(1000)) return
                    toggleNewskinFollow(position)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaches the presenter before the view is built. Detachment waits until onDestroy, so a
        // response can arrive after onDestroyView, when _binding is null.
        likePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onFemaleCost(cost: FemaleCostEntity) {
        // Only a balance below the minimum blocks the call. For example, 20 remaining against a
        // minimum of 30 shows the pay popup, while exactly 30 goes on to the video contact.
        if (cost.remainDiamonds < cost.outboundVideoMinCost()) {
            showChangePopup(cost.msg)
        } else {
            likePresenter.videoContact(requireContext(), targetId)
        }
    }

    private fun showChangePopup(msg: String) {
        LiveEventBus.get("key_show_pay_popup")
            .post(PayEventEntity("text", msg))
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onLikeLoadFailed() {
        // In the legacy UI a failed load leaves both refresh indicators as they are.
        if (!TheConstants.isTyUi()) return
        _binding?.refreshLayout?.finishRefresh(false)
        _binding?.refreshLayout?.finishLoadMore(false)
    }

    override fun onStrangerHi(result: Int, msg: String) {
        // Result codes: 0 shows any message and marks the greeted row as chatted; 1 opens the pay
        // popup; 2 only shows a toast; 3 means no greeting is set, so it opens the greeting record
        // screen; 4 falls back to an SMS contact with the stored greetTargetId. Any other code
        // does nothing.
        when (result) {
            0 -> {
                if (msg.isNotEmpty()) {
                    showToastLong(msg)
                }
                lookAdapter.setChatStatus(greetPosition, true)
            }
            1 -> {
                LiveEventBus.get("key_show_pay_popup")
                    .post(PayEventEntity("text", msg))
            }
            2 -> {
                showToastLong(msg)
            }
            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }
            4 -> {
                likePresenter.smsContact(requireContext(), greetTargetId)
            }
        }
    }

    override fun responseLike(list: MutableList<LikeEntity>) {
        // Returns early if the view is already gone, so a late presenter answer cannot touch a
        // destroyed layout.
        val binding = _binding ?: return
        binding.refreshLayout.finishRefresh()
        // An empty result shows the placeholder and hides the list. A non-empty result makes the
        // list visible again.
        if (list.isEmpty()) {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // The Ty UI hands the whole list to the adapter. The legacy path empties likeList, adds
        // the new rows and redraws everything, so a refresh replaces rather than appends.
        if (TheConstants.isTyUi()) {
            lookAdapter.replaceNewskinData(list)
        } else {
            likeList.clear()
            lookAdapter.addData(list)
            lookAdapter.notifyDataSetChanged()
        }
    }

    override fun responseMoreLike(list: MutableList<LikeEntity>) {
        val binding = _binding ?: return
        // Load-more only stops the footer and appends; unlike responseLike it never toggles the
        // empty placeholder.
        binding.refreshLayout.finishLoadMore()
        if (TheConstants.isTyUi()) {
            lookAdapter.appendNewskinData(list)
        } else {
            lookAdapter.addData(list)
        }
    }

    // Follows or unfollows the user at the given position and updates the item on success
    private fun toggleNewskinFollow(position: Int) {
        // getOrNull drops a stale position. The request asks for the opposite of the current
        // state, so is_my_like false sends "like" and true sends "dislike".
        val entity = likeList.getOrNull(position) ?: return
        val shouldLike = !entity.is_my_like
        val params = mapOf(
            "userId" to entity.user_id,
            "type" to if (shouldLike) "like" else "dislike"
        )
        // The loading indicator started here is stopped in both onError and onNext, so either
        // outcome of the request clears it.
        startLoading()
        webApi.like(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(params)
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AttentionEntity>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    stopLoading()
                    showToast(e.showCustomMsg)
                }

                override fun onNext(t: BaseResponseEntity<AttentionEntity>) {
                    super.onNext(t)
                    stopLoading()
                    if (t.isSuccess()) {
                        // The local flag flips only after the server reports success, so a failed
                        // or rejected request leaves the row unchanged.
                        entity.is_my_like = shouldLike
                        lookAdapter.notifyItemChanged(position)
                        loginService.refreshClient()
                    } else {
                        showToast(t.message)
                    }
                }
            })
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    /**
     * Portal menu clicks, list refresh by type and menu registration are left empty for this
     * fragment.
     */
    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {

    }

    override fun onRefreshList(type: Int) {

    }

    override fun registerPortalMenu() {

    }
}
