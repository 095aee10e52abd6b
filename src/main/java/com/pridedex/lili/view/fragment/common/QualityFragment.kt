package com.pridedex.lili.view.fragment.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.IRecommendPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.view.IRecommendFragment
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.pridedex.lili.adapter.RecommendGridAdapter
import com.pridedex.lili.databinding.FragmentRecommendBinding
import com.wcn.yinian.R
import javax.inject.Inject
import j1.LiveEventBus

/**
 * The quality recommend grid: the high-quality users in two columns (RecommendGridAdapter), with
 * pull to refresh and load more. Taps are handled by QualityFragmentSuggestItemListener; the voice
 * intro counts down on the card while it plays.
 */
class QualityFragment : BaseTabFragment(), IRecommendFragment {
    @Inject
    lateinit var recommendPresenter: IRecommendPresenter

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    private var _binding: FragmentRecommendBinding? = null

    val suggestList: MutableList<ClientEntity> = mutableListOf()

    private val suggestAdapter: RecommendGridAdapter by lazy {
        RecommendGridAdapter(requireContext(), suggestList, loginService.sex, loginService.isRealFemalePeople())
            .also { it.itemClickListener = QualityFragmentSuggestItemListener(this) }
    }

    var isPlaying = false
    var mPosition = 0
    var mDuration = 0
    private var time = 0

    /** The user being greeted, set before the greeting is sent. */
    var greetPosition = -1
    var greetTargetId = ""

    /** Carries the countdown and the delayed playback; clearPlay cancels both. */
    val handler = Handler(Looper.getMainLooper())

    val timeTask: Runnable = object : Runnable {
        override fun run() {
            time++
            suggestAdapter.voiceDuration = mDuration - time
            suggestAdapter.notifyItemChanged(mPosition, "duration")
            if (time <= mDuration) handler.postDelayed(this, 1000) else clearPlay()
        }
    }

    fun clearPlay() {
        time = 0
        isPlaying = false
        suggestAdapter.voiceDuration = mDuration
        suggestAdapter.notifyItemChanged(mPosition, "start")
        audio.AudioPlayerManager.getInstance().stopPlay()
        handler.removeCallbacksAndMessages(null)
    }

    override fun getLogTag(): String = QualityFragment::class.java.toString()

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        recommendPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(root: View?) {
        if (root == null) return
        val binding = FragmentRecommendBinding.bind(root)
        _binding = binding
        binding.rvSuggest.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvSuggest.adapter = suggestAdapter
        binding.refreshLayout.setOnRefreshListener { recommendPresenter.loadSuggestList(true, true) }
        binding.refreshLayout.setOnLoadMoreListener { recommendPresenter.onLoadMore(true) }
        binding.refreshLayout.autoRefresh()
    }

    override fun onPause() {
        super.onPause()
        clearPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        recommendPresenter.onDestroy(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }

    override fun onSuggestListChanged(success: Boolean, message: String, list: List<ClientEntity>?) {
        val binding = _binding ?: return
        binding.refreshLayout.finishRefresh()
        if (!success) showToast(message)
        if (success && list != null) {
            suggestList.clear()
            suggestList.addAll(list)
            suggestAdapter.notifyDataSetChanged()
        }
        showEmpty(binding)
    }

    override fun onMoreSuggest(success: Boolean, message: String, list: List<ClientEntity>?) {
        val binding = _binding ?: return
        binding.refreshLayout.finishLoadMore()
        if (success && list != null) {
            suggestList.addAll(list)
            suggestAdapter.notifyItemRangeInserted(suggestList.size - list.size, list.size)
        } else {
            showToast(if (list == null) "没有更多推荐了" else message)
        }
        showEmpty(binding)
    }

    private fun showEmpty(binding: FragmentRecommendBinding) {
        binding.root.findViewById<View>(R.id.ll_nothing).visibility =
            if (suggestList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The greeting's result for greetTargetId: 0 and 4 open the chat, as the home list does. A
     * result with no greeting pending is ignored.
     */
    override fun onStrangerHi(result: Int, message: String) {
        val targetId = greetTargetId
        val position = greetPosition
        if (targetId.isEmpty()) return
        greetTargetId = ""
        greetPosition = -1
        when (result) {
            0, 4 -> {
                if (position in suggestList.indices) suggestAdapter.setChatStatus(position, true)
                recommendPresenter.smsContact(requireContext(), targetId, MessageResourceType.TYPE_FROM_GREET)
                if (message.isNotEmpty()) showToastLong(message)
            }
            1 -> LiveEventBus.get("key_show_pay_popup").post(PayEventEntity("text", message))
            2 -> showToastLong(message)
            3 -> {
                showToast("请设置招呼语")
                routerService.routeToPath(context, "ui/greeting/record")
            }
        }
    }
}
