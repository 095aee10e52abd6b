/*
 * Hosts the moments screen: a tab strip bound to a paged view whose one or two feed pages are
 * NewMomentFragment instances, with the tab count and labels picked by the UI-variant flags in
 * TheConstants. initView binds the layout, installs the adapter, links tabs to pages through
 * TabLayoutMediator, and then restyles tabs as the selection changes. In the Ty variant it also
 * wires filter buttons, and updateNewskinFeedLabel keeps their state in step. Pages are reached
 * through pageAt, and the binding is valid only between initView and onDestroyView.
 */
package com.pridedex.lili.view.fragment.moment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.foundation.base.api.WebApi
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.view.IAllPlazaFragment
import com.pridedex.lili.databinding.FragmentAllMomentBinding
import com.pridedex.lili.utils.NewskinResources
import com.wcn.yinian.R

import javax.inject.Inject

import org.apache.log4j.Logger
import com.foundation.base.utils.AppUtils

class AllMomentFragment : BaseTabFragment(), IAllPlazaFragment {

	companion object {
		private val logger = Logger.getLogger(AllMomentFragment::class.java)
	}

	private var _binding: FragmentAllMomentBinding? = null

	/**
	 * Each injected field is lateinit, so reading one before injection has run throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var iCheckSupport: ICheckSupport

	@Inject
	lateinit var loginService: ILoginSupport

	@Inject
	lateinit var imService: IImSupport

	@Inject
	lateinit var routerService: IRouterManager

	@Inject
	lateinit var iPopSupport: IPopSupport

	@Inject
	lateinit var webApi: WebApi

	/**
	 * The array length sets the adapter's item count. The Xy, Tj, Qy and Ty variants get two
	 * pages, and every other variant gets a single page, so only position 0 exists there.
	 */
	private val mTitles = when {
		TheConstants.isXyUi() -> when {
			TheConstants.isSet6Ui() -> arrayOf("推荐", "关注")
			TheConstants.isSet5Ui() -> arrayOf("今日推荐", "关注动态")
			else -> arrayOf("今日推荐", "关注")
		}
		TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isTyUi() -> arrayOf("动态", "关注")
		else -> arrayOf("动态")
	}

	/**
	 * Both pages are read from the child fragment manager when the adapter holds them, so tab
	 * callbacks, currentNewskinFeed and recommendMomentList reach the same instances the adapter
	 * shows, including pages it restored.
	 */
	private val recommendMomentFallback = NewMomentFragment.newInstance("", 1)
	/**
	 * Built with the fragment itself, so a fallback exists even before any page has been created
	 * or restored.
	 */
	private val likeMomentFallback = NewMomentFragment.newInstance("", 2)
	private val recommendMomentFragment: NewMomentFragment
		get() = pageAt(0, recommendMomentFallback)
	private val likeMomentFragment: NewMomentFragment
		get() = pageAt(1, likeMomentFallback)

	/**
	 * The host check is needed because childFragmentManager throws while this fragment is not
	 * attached. A missing page or one of another type also yields the fallback.
	 */
	private fun pageAt(position: Int, fallback: NewMomentFragment): NewMomentFragment {
		val page = if (host != null) getFragmentAt(position) as? NewMomentFragment else null
		return page ?: fallback
	}

	/**
	 * The first matching flag wins, so Set5 and Set6 are checked before Xy. A variant that matches
	 * no branch, such as Tj alone, keeps the layout's default look. In Set5, at density 3 the
	 * tab's parent gets a minimum of 300 by 87 px and a selected gradient with a 45 px corner
	 * radius; unselected tabs have their background removed.
	 */
	private fun applyQiyuTabStyle(tv: TextView?, selected: Boolean) {
		tv ?: return
		when {
			TheConstants.isSet5Ui() -> {
				tv.textSize = 11.5f; tv.typeface = Typeface.DEFAULT
				tv.setTextColor(Color.parseColor(if (selected) "#FFFFFF" else "#77697A"))
				val d = tv.resources.displayMetrics.density
				(tv.parent as? View)?.let { p ->
					p.minimumWidth = (100 * d).toInt(); p.minimumHeight = (29 * d).toInt()
					p.background = if (selected) android.graphics.drawable.GradientDrawable(
						android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
						intArrayOf(Color.parseColor("#8A70EE"), Color.parseColor("#E8609A"))
					).apply { cornerRadius = 15 * d } else null
				}
			}
			TheConstants.isSet6Ui() -> {
				tv.textSize = 11.5f; tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
				tv.setTextColor(Color.parseColor(if (selected) "#FFFFFF" else "#6B6480"))
			}
			TheConstants.isXyUi() -> {
				tv.textSize = 11.0f
				tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
				tv.setTextColor(Color.parseColor(if (selected) "#FF4F83" else "#AAA2AA"))
			}
			TheConstants.isTyUi() -> {
				tv.textSize = if (selected) 20f else 15f
				tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
			}
			TheConstants.isQyUi() -> {
				tv.textSize = if (selected) 25f else 19f
				tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
			}
		}
	}

	/**
	 * Class.toString prefixes the name with "class ", so the tag is that full string.
	 */
	override fun getLogTag(): String {
		return AllMomentFragment::class.java.toString()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		return super.onCreateView(inflater, container, savedInstanceState)
	}

	/**
	 * Does nothing when no view is given. Everything after the bind depends on the binding being
	 * set here.
	 */
	override fun initView(view: View?) {
		if (view == null) return
		_binding = FragmentAllMomentBinding.bind(view)
		binding.rbkpf6.tabMode = TabLayout.MODE_SCROLLABLE
		binding.rbkpf6.tabGravity = TabLayout.GRAVITY_START

		binding.rhrm19.offscreenPageLimit

		val adapter = object : FragmentStateAdapter(this) {

			override fun getItemCount(): Int {
				return mTitles.size
			}

			// Page 0 is the recommend page or its fallback. Page 1 is the like page only for Tj,
			// Qy and Ty; the other two-tab variant gets a fresh instance built with the same
			// argument as page 0.
			override fun createFragment(position: Int): Fragment {
				if (position == 0) {
					return recommendMomentFragment
				}
				val fragment = if (TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isTyUi()) {
					likeMomentFragment
				} else {
					NewMomentFragment.newInstance("", 1)
				}
				return fragment
			}
		}
		binding.rhrm19.adapter = adapter

		// attach must follow setting the adapter, because TabLayoutMediator refuses to attach to a
		// pager without one.
		TabLayoutMediator(binding.rbkpf6, binding.rhrm19,
			TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
				val tabView =
					LayoutInflater.from(getContext()).inflate(R.layout.item_home_tab, null)
				// The tab view is inflated without a parent, and the same three child ids are
				// looked up again in the selection callbacks.
				val container = tabView.findViewById<LinearLayout>(R.id.ll_container)
				val titleView = tabView.findViewById<TextView>(R.id.tv_title)
				val decorationView = tabView.findViewById<ImageView>(R.id.iv_decoration)
				if (position == 0) {
					decorationView.visibility = View.VISIBLE
				} else {
					decorationView.visibility = View.INVISIBLE
				}
				titleView.text = mTitles[position]
				// Styles the tab as selected only if its position is the page showing when the tab
				// is built.
				applyQiyuTabStyle(titleView, position == binding.rhrm19.currentItem)
				tab.customView = tabView
			}).attach()

		binding.rbkpf6.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

			override fun onTabSelected(tab: TabLayout.Tab?) {
				// The custom view is always set by the mediator above, which is why it is
				// dereferenced without a check.
				val tabView = tab!!.customView!!
				val ll = tabView.findViewById<LinearLayout>(R.id.ll_container)
				val tv = tabView.findViewById<TextView>(R.id.tv_title)
				val decorationView = tabView.findViewById<ImageView>(R.id.iv_decoration)
				decorationView.visibility = View.VISIBLE
				ll.isSelected = true
				tv.isSelected = true
				applyQiyuTabStyle(tv, true)
				// In the Ty variant this swaps the label and post-button state, then reloads the
				// newly chosen feed.
				updateNewskinFeedLabel(tab.position)
				if (TheConstants.isTyUi()) {
					if (tab.position == 1) likeMomentFragment.refreshNewskinFeed() else recommendMomentFragment.refreshNewskinFeed()
				}
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
				val tabView = tab!!.customView!!
				val ll = tabView.findViewById<LinearLayout>(R.id.ll_container)
				val tv = tabView.findViewById<TextView>(R.id.tv_title)
				val decorationView = tabView.findViewById<ImageView>(R.id.iv_decoration)
				decorationView.visibility = View.INVISIBLE
				ll.isSelected = false
				tv.isSelected = false
				applyQiyuTabStyle(tv, false)
			}

			// Tapping the already selected tab reloads that page's list rather than switching
			// pages.
			override fun onTabReselected(tab: TabLayout.Tab?) {
				tab?.let {
					if (tab.position == 0) {
						recommendMomentFragment.refreshList()
					} else {
						likeMomentFragment.refreshList()
					}
				}
			}
		})

		// Starts on the first page and syncs the Ty label for it, since the selection listener may
		// not fire for the initial tab.
		binding.rhrm19.setCurrentItem(0)
		updateNewskinFeedLabel(0)

		if (TheConstants.isTyUi()) {
			view.findViewById<View>(NewskinResources.resolve(requireContext(), "id", "tv_ns_feed_label"))?.setOnClickListener {
				// The index passed to selectNewskinFilter matches the order of the ids listed in
				// updateNewskinFeedLabel. As a result, the label is index 0, latest is 1 and
				// nearby is 2, and the view at the returned filter index is shown bold.
				currentNewskinFeed().selectNewskinFilter(0)
				updateNewskinFeedLabel(binding.rhrm19.currentItem)
			}
			view.findViewById<View>(NewskinResources.resolve(requireContext(), "id", "tv_ns_filter_latest"))?.setOnClickListener {
				currentNewskinFeed().selectNewskinFilter(1)
				updateNewskinFeedLabel(binding.rhrm19.currentItem)
				showToast("已按发布时间排序（仅当前已加载动态）")
			}
			view.findViewById<View>(NewskinResources.resolve(requireContext(), "id", "tv_ns_filter_nearby"))?.setOnClickListener {
				currentNewskinFeed().selectNewskinFilter(2)
				updateNewskinFeedLabel(binding.rhrm19.currentItem)
				showToast("附近筛选暂不支持，暂展示普通动态")
			}
		}

		binding.bdob2.setOnClickListener {
			// The fast-click check drops rapid repeat taps so the route is not opened twice.
			if (AppUtils.isFastClick()) return@setOnClickListener
			routerService.routeToPath(activity, "ui/charge/main")
		}

		binding.ry09.setOnClickListener {
			// If the certification check fails the tap does nothing; otherwise it opens the post
			// screen.
			if (!iCheckSupport.checkRealCertify()) {
				return@setOnClickListener
			}
			routerService.routeToPath(context, "ui/post/moment")
		}
	}

	override fun onResume() {
		super.onResume()
		refreshTanjunCoinBalance()
		if (TheConstants.isSet5Ui()) {
			// Set5 only: the recharge button is hidden while the login service reports recharge as
			// hidden, and shown again on every resume otherwise.
			binding.bdob2.visibility = if (loginService.isRechargeHidden) View.GONE else View.VISIBLE
		}
	}

	/**
	 * Tj only, and only when the balance view exists. A missing wallet counts as 0, a negative
	 * balance shows "0", and 12.7 is truncated to "12".
	 */
	private fun refreshTanjunCoinBalance() {
		if (!TheConstants.isTjUi()) {
			return
		}
		val coinView = view?.findViewById<TextView>(R.id.tv_tj_coin_balance) ?: return
		val balance = loginService.client.wallet?.diamondCount ?: 0f
		coinView.text = if (balance < 0) "0" else balance.toInt().toString()
	}

	private fun currentNewskinFeed(): NewMomentFragment {
		// Any page other than 1 counts as the recommend feed.
		return if (binding.rhrm19.currentItem == 1) likeMomentFragment else recommendMomentFragment
	}

	// ViewPager2's FragmentStateAdapter tags its pages as "f" + item id
	private fun getFragmentAt(position: Int): Fragment? {
		return childFragmentManager.findFragmentByTag("f" + position)
	}

	private fun updateNewskinFeedLabel(position: Int) {
		if (!TheConstants.isTyUi()) return
		// INVISIBLE keeps the post button's space in the layout on the following page, so nothing
		// shifts when switching tabs.
		binding.ry09.visibility = if (position == 1) View.INVISIBLE else View.VISIBLE
		val labelId = NewskinResources.resolve(requireContext(), "id", "tv_ns_feed_label")
		binding.root.findViewById<TextView>(labelId)?.let {
			val labelRes = if (position == 1) {
				NewskinResources.resolve(requireContext(), "string", "ns_moment_following_filter")
			} else {
				NewskinResources.resolve(requireContext(), "string", "ns_moment_recommended_filter")
			}
			// setText returns Unit, so the elvis return below fires only when the label view is
			// absent, skipping the filter highlighting.
			it.setText(labelRes)
		} ?: return
		// Example: if the filter is 2, only the nearby view is selected and bold, while the label
		// and latest views are cleared to normal.
		val selected = currentNewskinFeed().getNewskinFilter()
		listOf(
			NewskinResources.resolve(requireContext(), "id", "tv_ns_feed_label"),
			NewskinResources.resolve(requireContext(), "id", "tv_ns_filter_latest"),
			NewskinResources.resolve(requireContext(), "id", "tv_ns_filter_nearby")
		).forEachIndexed { index, id ->
			binding.root.findViewById<TextView>(id)?.apply {
				isSelected = index == selected
				typeface = if (isSelected()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
			}
		}
	}

	/**
	 * Exposes page 0's list; before that page is in the child manager, this is the fallback's
	 * list.
	 */
	val recommendMomentList: List<MomentEntity>
		get() {
			return recommendMomentFragment.momentList
		}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding here makes any later access to it throw until initView runs again.
		_binding = null
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_all_moment
	}

	/**
	 * The portal menu callbacks are empty, and the lifecycle overrides below only delegate to the
	 * base class.
	 */
	override fun onPortletMenuItemClick(menu: MenuItem?, bean: PortalMenuItem?) {
	}

	override fun registerPortalMenu() {
	}

	override fun onSwitchTab() {
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onFragmentFirstVisible() {
		super.onFragmentFirstVisible()
	}

	override fun onFragmentPause() {
		super.onFragmentPause()
	}

	override fun onFragmentResume() {
		super.onFragmentResume()
	}

	/**
	 * Throws a NullPointerException when read outside the window from initView to onDestroyView.
	 */
	val binding: FragmentAllMomentBinding
		get() = _binding!!

	/**
	 * Reads the pager's current page, 0 or 1, through the same binding rule.
	 */
	val curPos: Int
		get() = binding.rhrm19.currentItem
}
