/*
 * Shows the user's list of like entries in a tab, and each row lets the user open a profile, send
 * a message, send a greeting or start a video call. The presenter is attached in onCreateView and
 * detached in onDestroy. It is asked for the list on every resume and on pull-to-refresh, and it
 * answers through responseLike, responseMoreLike, onFemaleCost and onStrangerHi. Row clicks store
 * the chosen followed_id in a field so that the later callback knows whom to contact. The binding
 * exists only from initView to onDestroyView, so the list callbacks return early once it is
 * cleared.
 */
package com.pridedex.lili.view.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.ClickUtils
import com.foundation.base.widget.TheLinearLayoutManager
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.LikeEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILikeActivity
import com.pridedex.lili.adapter.ListLookAdapter
import com.pridedex.lili.databinding.FragmentLikeBinding
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger
import j1.LiveEventBus

class MineLikeFragment : BaseTabFragment(), ILikeActivity {

    companion object {
        private val logger: Logger = Logger.getLogger(
            MineLikeFragment::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_like
    }

    override fun getLogTag(): String {
        return MineLikeFragment::class.java.toString()
    }

    private var _binding: FragmentLikeBinding? = null

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * followed_id of the row last clicked for video or message. onFemaleCost reads it after the
     * cost check answers, so a second click before that answer changes the target.
     */
    private var targetId = ""
    /**
     * Kept apart from targetId so that a greeting result marks the greeted row and code 4 messages
     * the greeted user, even if a video or message click happened in between.
     */
    private var greetPosition = 0
    private var greetTargetId = ""

    @Inject
    lateinit var likePresenter: ILikePresenter
    /**
     * The same list is passed to the adapter when it is created. responseLike clears it before
     * handing over new rows.
     */
    internal val likeList: MutableList<LikeEntity> by lazy {
        ArrayList<LikeEntity>()
    }
    /**
     * Lazy because it needs requireContext(). initView is its first use, once the fragment is
     * attached.
     */
    private val lookAdapter: ListLookAdapter by lazy {
        val adapter = ListLookAdapter(requireContext(), likeList, true)
        adapter.itemClickListener = object : ListLookAdapter.OnItemClickListener {

            override fun onClickVideo(position: Int) {
                // Fast repeat clicks and users failing checkRealCertify are ignored. Payers first
                // get a cost check, answered in onFemaleCost. Everyone else calls directly.
                if (ClickUtils.isFastClick() || !checkService.checkRealCertify()) {
                    return
                }
                targetId = likeList[position].followed_id
                if (TheConstants.CHAT_ROLE.isPayer(loginService.sex)) {
                    likePresenter.checkConsumption(targetId, TheConstants.CHAT_ROLE.outboundVideoType())
                } else {
                    likePresenter.videoContact(requireContext(), targetId)
                }
            }

            override fun onClickAccost(position: Int) {
                // Uses a 1000 ms fast-click window.
                if (!ClickUtils.isFastClick(1000) && checkService.checkRealCertify()) {
                    greetPosition = position
                    greetTargetId = likeList[position].followed_id
                    likePresenter.strangerHi(likeList[position].followed_id)
                }
            }

            override fun onClickAvatar(position: Int) {
                routerService.routeToPath(requireContext(), "ui/personal/detail", mapOf("targetId" to likeList[position].followed_id))
            }

            override fun onClickMessage(position: Int) {
                if (ClickUtils.isFastClick() || !checkService.checkRealCertify()) {
                    return
                }
                targetId = likeList[position].followed_id
                likePresenter.smsContact(requireContext(), targetId)
            }

            override fun onClickFollow(position: Int, isFollow: Boolean) {
                super.onClickFollow(position, isFollow)
            }
        }

        adapter
    }

    override fun initView(root: View?) {
        // A null root leaves _binding unset, so any later use of binding would throw.
        root ?: return
        _binding = FragmentLikeBinding.bind(root)
        binding.recyclerView.layoutManager = TheLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = lookAdapter
        binding.refreshLayout.apply {
            setOnRefreshListener { likePresenter.getLikeList("like", true) }
            setOnLoadMoreListener { likePresenter.getMoreLikeList("like", true) }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is attached before super builds the view, so the refresh listeners set in
        // initView talk to an attached presenter.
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
        // The check is strictly less-than. With remainDiamonds 5 and a minimum of 10, the pay
        // popup shows. With 10 and 10, the call goes ahead.
        if(cost.remainDiamonds < cost.outboundVideoMinCost()) {
            showChangePopup(cost.msgShowStr)
        } else {
            likePresenter.videoContact(requireContext(), targetId)
        }
    }

    /**
     * Posts on the key_show_pay_popup channel, so any observer of that key receives the event.
     */
    private fun showChangePopup(msg: String) {
        LiveEventBus
            .get<PayEventEntity>("key_show_pay_popup")
            .post(PayEventEntity("videoCall", msg))
    }

    override fun onResume() {
        super.onResume()
        likePresenter.getLikeList("like", true)
    }

    /**
     * Codes: 0 shows any message and marks the greeted row as chatted, 1 shows the pay popup, 2
     * shows the message, 3 asks the user to set a greeting and opens that screen, and 4 messages
     * the greeted user. Other codes do nothing.
     */
    override fun onStrangerHi(result: Int, msg: String) {
        when (result) {
            0 -> {
                if (msg.isNotEmpty()) {
                    showToastLong(msg)
                }
                lookAdapter.setChatStatus(greetPosition, true)
            }
            1 -> {
                LiveEventBus
                    .get<PayEventEntity>("key_show_pay_popup")
                    .post(PayEventEntity("videoCall", msg))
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
        // Results arrive asynchronously and may come after onDestroyView has cleared the binding.
        if (_binding == null) return
        binding.refreshLayout.finishRefresh()
        // An empty result shows the ll_nothing placeholder in place of the list.
        if (list.isEmpty()) {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.root.findViewById<View>(R.id.ll_nothing).visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // Clearing first makes a refresh replace the rows rather than append to them.
        likeList.clear()
        lookAdapter.addData(list)
        lookAdapter.notifyDataSetChanged()
    }

    override fun responseMoreLike(list: MutableList<LikeEntity>) {
        if (_binding == null) return
        binding.refreshLayout.finishLoadMore()
        // Appends the next page without clearing. The empty state is not changed here.
        lookAdapter.addData(list)
    }

    /**
     * Throws if read before initView or after onDestroyView.
     */
    val binding: FragmentLikeBinding
        get() = _binding!!

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    /**
     * This fragment registers no portal menu, and the menu and refresh-by-type callbacks do
     * nothing.
     */
    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }

    override fun onRefreshList(type: Int) {

    }

    override fun registerPortalMenu() {
    }
}
