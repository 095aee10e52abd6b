/*
 * Hosts the home screen: a tab strip linked to a pager of recommendation pages, an ad banner, a
 * recharge pill and skin-specific header extras, chosen by the TheConstants skin checks. initView
 * binds the layout, builds the pager adapter and tab mediator, and styles the tabs through
 * applyQiyuTabStyle. It then wires the per-skin header pieces and the banner. Data comes in
 * through callbacks such as onBannerChanged, onSettingsResponse and onTanjunOnlineCountChanged,
 * which write into shared state (bannerList, xiyuOnlineCount, the binding) and re-apply
 * visibility. The binding exists only between initView and onDestroyView, so code that can run
 * later checks _binding or view before touching widgets.
 */
package com.pridedex.lili.view.fragment.home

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
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.foundation.base.api.WebApi
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.GiftRollResponse
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.IHomePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.IHomeFragment
import com.pridedex.lili.adapter.HomeBannerAdapter
import com.pridedex.lili.databinding.FragmentHomeBinding
import com.pridedex.lili.guide.OnboardingGuide
import com.pridedex.lili.view.activity.common.MainActivity
import com.wcn.yinian.R
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import javax.inject.Inject
import org.apache.log4j.Logger
import com.blankj.utilcode.util.SPStaticUtils

/**
 * Passed to homePresenter as its view in onCreateView, so the presenter reports back through the
 * IHomeFragment callbacks below; many of them are left empty here.
 */
class HomeFragment : BaseTabFragment(), IHomeFragment {
    /**
     * Set in initView and cleared in onDestroyView; the null checks on it guard callbacks that can
     * arrive while no view exists.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Assigned by an unchecked cast in initView; onBannerChanged reads it, so it must be assigned
     * before banner data arrives or the lateinit access throws.
     */
    private lateinit var banner: Banner<AdsEntity, HomeBannerAdapter>

    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    @Inject
    lateinit var homePresenter: IHomePresenter

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var webApi: WebApi

    /** 稀遇 B 模式顶部条的"附近在线人数"缓存。 */
    private var xiyuOnlineCount: Int = 0

    /**
     * Restyles one tab title for the active skin. The when takes the first matching skin check,
     * and a skin that matches none, such as Tanjun, leaves the text as it was. The Ty and Qy
     * branches change only size and weight, so those titles keep whatever colour the view already
     * has.
     */
    private fun applyQiyuTabStyle(tv: TextView?, selected: Boolean) {
        if (tv == null) return
        when {
            TheConstants.isSet5Ui() -> {
                // 【诺】顶部 Tab：选中大号衬线粗体，未选中小字浅色
                tv.textSize = if (selected) 27f else 16f
                tv.typeface = Typeface.create(Typeface.SERIF, if (selected) Typeface.BOLD else Typeface.NORMAL)
                tv.setTextColor(Color.parseColor(if (selected) "#2A2230" else "#B0A4B2"))
            }
            TheConstants.isSet6Ui() -> {
                // 【绒】顶部 Tab：字号固定；选中白字粗体、未选中灰字
                tv.textSize = 12.5f
                tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                tv.setTextColor(Color.parseColor(if (selected) "#FFFFFF" else "#6B6480"))
            }
            TheConstants.isXyUi() -> {
                // 【稀遇】顶部标签条：选中字号更大、颜色更深，字体保持默认
                tv.textSize = if (selected) 15f else 12.5f
                tv.typeface = Typeface.DEFAULT
                tv.setTextColor(Color.parseColor(if (selected) "#252331" else "#A49DA5"))
            }
            TheConstants.isTyUi() -> {
                tv.textSize = if (selected) 20f else 15f
                tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            TheConstants.isQyUi() -> {
                tv.textSize = if (selected) 22f else 16f
                tv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    /**
     * 稀遇 B 模式（[TheConstants.isXyUi]）的"今日限定"花字条：
     * 在"附近"Tab（index = 1）隐藏，其它 Tab 显示。
     */
    private fun applyXiyuHomeHeader(position: Int) {
        // Example: in the Xiyu skin on tab 1 with xiyuOnlineCount 0, both the header card and the
        // online tip are hidden; on tab 0 the card shows and the tip hides whatever the count is.
        if (!TheConstants.isXyUi()) return
        // Returns when the view is gone, because this also runs from onTanjunOnlineCountChanged,
        // which can be called at any time.
        val root = _binding?.root ?: return
        val card = root.findViewById<View>(R.id.ll_xy_b_today_header)
        card?.visibility = if (position == 1) View.GONE else View.VISIBLE
        // 附近 Tab 在线提示复用 ll_tj_online_tip：第 2 个 Tab 可见且有在线人数时显示
        val tip = root.findViewById<View>(R.id.ll_tj_online_tip) ?: return
        if (position == 1 && xiyuOnlineCount > 0) {
            root.findViewById<TextView>(R.id.tv_tj_online_tip)?.text = "附近人推荐 · $xiyuOnlineCount 位新朋友在线"
            tip.visibility = View.VISIBLE
        } else {
            tip.visibility = View.GONE
        }
    }

    /**
     * Only the Qy skin shows these entries; each click handler first drops rapid repeat taps
     * through isFastClick.
     */
    private fun bindQiyuHomeEntries(root: View?) {
        if (root == null || !TheConstants.isQyUi()) return

        root.findViewById<View>(R.id.qy_home_entries)?.apply {
            val lp = layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                // Pushes the entry row below the status bar plus a 4 dp gap; the params are
                // assigned back so the view picks up the new margin.
                lp.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(4f)
                layoutParams = lp
            }
        }
        root.findViewById<View>(R.id.qy_entry_welfare)?.visibility =
            if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.qy_entry_welfare)?.setOnClickListener {
            if (com.foundation.base.utils.AppUtils.isFastClick()) return@setOnClickListener
            // The goods list decides the outcome: a failed fetch and a list with no one-time
            // package both end in the same toast.
            iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(QY_WELFARE_CLAIMED_TIP)
                }

                override fun onSuccess(result: List<DiamondGoodsBean>?) {
                    // 存在仅限一次的礼包时弹出大礼包，否则提示
                    val canOpen = result?.any { it.only_once } == true
                    if (canOpen) {
                        iPopSupport.showBigPackageDialog()
                    } else {
                        ToastUtils.showShort(QY_WELFARE_CLAIMED_TIP)
                    }
                }
            }, null)
        }
        root.findViewById<View>(R.id.qy_entry_intimacy)?.setOnClickListener {
            if (com.foundation.base.utils.AppUtils.isFastClick()) return@setOnClickListener
            (activity as? MainActivity)?.switchToCloseFriends()
        }
        root.findViewById<View>(R.id.qy_entry_charge)?.apply {
            setOnClickListener {
                if (com.foundation.base.utils.AppUtils.isFastClick()) return@setOnClickListener
                routerService.routeToPath(activity, "ui/charge/main")
            }
            visibility = if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
        }
        root.findViewById<View>(R.id.qy_entry_service)?.apply {
            // The id is read once when the entries are bound, so the entry's visibility and the id
            // its click handler uses stay fixed until the view is rebuilt.
            val sid = com.foundation.base.utils.AppUtils.getCustomerServiceId()
            if (sid.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (com.foundation.base.utils.AppUtils.isFastClick()) return@setOnClickListener
                    activity?.let { host -> imService.startConversation(host, sid) }
                }
            }
        }
    }

    /** Qy 皮肤或充值被隐藏时不显示充值胶囊。 */
    private fun applyHomeRechargePillVisibility() {
        // Hidden for the Qy skin, which offers recharge through its own qy_entry_charge entry, and
        // whenever recharge is hidden for the user; rerun after settings arrive.
        binding.joab.visibility = when {
            TheConstants.isQyUi() -> View.GONE
            loginService.isRechargeHidden() -> View.GONE
            else -> View.VISIBLE
        }
    }

    /** 【Tanjun】顶部城市提示、筛选按钮与钻石余额 */
    private fun bindTanjunHeaderExtras(root: View?) {
        if (root == null || !TheConstants.isTjUi()) return
        // With this flag set, the location hint, filter and online tip are hidden, but the diamond
        // balance is still refreshed before returning.
        if (TheConstants.hideHomeLocateAndOnlineTip()) {
            root.findViewById<View>(R.id.tv_tj_location_hint)?.visibility = View.GONE
            root.findViewById<View>(R.id.tv_tj_filter)?.visibility = View.GONE
            root.findViewById<View>(R.id.ll_tj_online_tip)?.visibility = View.GONE
            refreshTanjunCoinBalance()
            return
        }

        // A missing client or city gives an empty string, which selects the hint without a city
        // prefix.
        val city = loginService.client?.current_city ?: ""
        root.findViewById<TextView>(R.id.tv_tj_location_hint)?.text =
            if (city.isEmpty()) "⌖ 发现与你同频的人" else "⌖ $city · 发现与你同频的人"

        // 点筛选 → 让当前推荐页刷新一次列表
        root.findViewById<TextView>(R.id.tv_tj_filter)?.setOnClickListener {
            if (com.foundation.base.utils.AppUtils.isFastClick()) return@setOnClickListener
            // Refreshes only if the current page has already been created and is a
            // HomeRecommendFragment.
            val f = getFragmentAt(binding.tyf48.currentItem)
            if (f is HomeRecommendFragment) f.refreshList()
        }

        refreshTanjunCoinBalance()
    }

    /** 顶部钻石余额展示（仅 Tanjun 皮肤） */
    private fun refreshTanjunCoinBalance() {
        if (!TheConstants.isTjUi()) return
        // 通过 view 查找，视图尚未创建时直接返回
        val balance = view?.findViewById<TextView>(R.id.tv_tj_coin_balance) ?: return
        // A missing client or wallet reads as 0. The float is truncated, so 12.9 shows as 12 and
        // any negative count shows as 0.
        val diamond = loginService.client?.wallet?.getDiamondCount() ?: 0f
        balance.text = if (diamond < 0) "0" else diamond.toInt().toString()
    }

    /** ViewPager2 的 FragmentStateAdapter 以 "f" + 位置 作为子页 tag */
    private fun getFragmentAt(position: Int): Fragment? {
        // Returns null while the page at that position has not been created yet, so callers check
        // the type before use.
        return childFragmentManager.findFragmentByTag("f$position")
    }

    /** 切到"附近"Tab（index=1）。 */
    fun switchToNearbyTab() {
        // Skins with a single title (Ty and Tanjun) ignore the request.
        if (mTitles.size > 1) binding.tyf48.currentItem = 1
    }

    /** 消费新手引导留下的切换附近 Tab 请求（仅一次）。 */
    private fun consumeGuideNearbyRequest() {
        // The flag is cleared before switching, so the second resume hook does not switch again.
        // While the binding is null the flag is kept for a later resume.
        if (OnboardingGuide.pendingNearbyTab && _binding != null) {
            OnboardingGuide.pendingNearbyTab = false
            switchToNearbyTab()
        }
    }

    /**
     * 触发当前 Tab 中 [HomeRecommendFragment] 的列表刷新。
     */
    fun refreshRecommendList() {
        val f = getFragmentAt(binding.tyf48.currentItem)
        if (f is HomeRecommendFragment) f.refreshList()
    }

    /** 当前选中 Tab 下标 */
    val curPos: Int get() = binding.tyf48.currentItem

    /**
     * Throws if read before initView binds or after onDestroyView; code paths that can run outside
     * that window use _binding or view instead.
     */
    val binding: FragmentHomeBinding
        get() = _binding!!

    override fun getLayoutId(): Int
        = R.layout.fragment_home

    override fun getLogTag(): String
        = HomeFragment::class.java.toString()

    /**
     * The array size sets how many pages and tabs exist. It is built when the fragment is
     * constructed, so the skin checks are read once per instance.
     */
    private val mTitles: Array<String> = when {
        // 仅一个“推荐”Tab
        TheConstants.isTyUi() -> arrayOf("推荐")
        TheConstants.isXyUi() -> arrayOf("推荐", "附近")
        // 【Tanjun】仅一个“同城推荐”Tab（隐藏附近）
        TheConstants.isTjUi() -> arrayOf("同城推荐")
        else -> arrayOf("推荐", "附近")
    }
    private val bannerList: MutableList<AdsEntity> by lazy { ArrayList<AdsEntity>() }

    override fun customerService() {
    }

    override fun initView(root: View?) {
        root ?: return
        // Everything below depends on the binding, so a null root leaves the fragment unbound.
        _binding = FragmentHomeBinding.bind(root)
        // 设置TabLayout为可滚动模式
        binding.fbvd6.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding.fbvd6.tabGravity = TabLayout.GRAVITY_START
        binding.tyf48.offscreenPageLimit
        // 初始化ViewPager2
        val count = mTitles.size
        // Page 0 is created with argument 1 and any later page with argument 2; a single-title
        // skin only ever creates page 0.
        binding.tyf48.adapter = object : FragmentStateAdapter(this@HomeFragment) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) HomeRecommendFragment.newInstance(1)
                else HomeRecommendFragment.newInstance(2)
            }

            override fun getItemCount(): Int {
                return mTitles.size
            }
        }

        // The mediator inflates a custom view for each tab. At this point the pager is on item 0,
        // so only tab 0 is styled as selected and shows the decoration image.
        TabLayoutMediator(
            binding.fbvd6, binding.tyf48
        ) { tab: TabLayout.Tab, position: Int ->
            // 设置Tab文本
            val view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
            val containerLayout = view.findViewById<LinearLayout>(R.id.ll_container)
            val textView = view.findViewById<TextView>(R.id.tv_title)
            val ivDecoration = view.findViewById<ImageView>(R.id.iv_decoration)
            // 仅第一个 Tab 显示装饰图片
            if (position == 0) {
                ivDecoration.visibility = View.VISIBLE
            } else {
                ivDecoration.visibility = View.GONE
            }
            textView.text = mTitles[position]
            applyQiyuTabStyle(textView, position == binding.tyf48.currentItem)
            tab.customView = view
        }.attach()

        // Registered after attach, so it does not run for the tab selected during attach; the
        // initial Xiyu header state is applied explicitly further down.
        binding.fbvd6.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab!!.customView
                val containerLayout = customView!!.findViewById<LinearLayout>(R.id.ll_container)
                val textView = customView.findViewById<TextView>(R.id.tv_title)
                val ivDecoration = customView.findViewById<ImageView>(R.id.iv_decoration)
                // After any selection change, the decoration shows only in the Ty skin.
                ivDecoration.visibility = if (TheConstants.isTyUi()) View.VISIBLE else View.GONE
                containerLayout.setSelected(true)
                textView.setSelected(true)
                applyQiyuTabStyle(textView, true)
                // Selecting tab 1 in the Xiyu skin swaps the header card for the online tip.
                applyXiyuHomeHeader(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab!!.customView
                val containerLayout = customView!!.findViewById<LinearLayout>(R.id.ll_container)
                val textView = customView.findViewById<TextView>(R.id.tv_title)
                val ivDecoration = customView.findViewById<ImageView>(R.id.iv_decoration)
                // 隐藏装饰图片
                ivDecoration.visibility = View.GONE
                containerLayout.setSelected(false)
                textView.setSelected(false)
                applyQiyuTabStyle(textView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 重复点击当前 Tab 时刷新其推荐列表
                val position = tab?.position ?: return
                val f = getFragmentAt(position)
                if (f is HomeRecommendFragment) f.refreshList()
            }
        })
        binding.tyf48.currentItem = 0

        // Banner is generic, so the binding's field is cast to the item and adapter types that the
        // adapter below uses.
        @Suppress("UNCHECKED_CAST")
        this.banner = binding.beh24 as Banner<AdsEntity, HomeBannerAdapter>

        binding.joab.setOnClickListener {
            if (com.foundation.base.utils.AppUtils.isFastClick()) return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/main")
        }
        // 按皮肤处理充值胶囊、顶部信息与入口
        applyHomeRechargePillVisibility()
        // Each bind helper returns at once unless its skin is active, so all of them can be called
        // for every skin.
        bindTanjunHeaderExtras(root)
        bindQiyuHomeEntries(root)
        applyXiyuHomeHeader(binding.tyf48.currentItem)

        // The adapter is handed bannerList itself, the same list that onBannerChanged later
        // refills.
        this.banner.setAdapter(HomeBannerAdapter(this.banner.context, bannerList))
            .setIndicator(RectangleIndicator(this.banner.context))
            .addBannerLifecycleObserver(this) //添加生命周期观察者

        // The listener looks the item up in bannerList by position instead of using the data
        // argument.
        this.banner.setOnBannerListener(OnBannerListener { data, position ->
            if (bannerList[position].link.isNullOrEmpty()) return@OnBannerListener
            val url =
                if (bannerList[position].link.startsWith("http")) bannerList[position].link else "http://" + bannerList[position].link
            routerService.routeToPath(
                requireContext(),
                "/ui/webview",
                mapOf("type" to 0, "title" to bannerList[position].title, "url" to url)
            )
        })
    }

    override fun onAppVersionPermission() {
        appVersionService.hideAccredit()
    }

    /**
     * Replaces the contents in place, so the adapter and the click listener both see the new
     * items; an empty list hides the banner.
     */
    override fun onBannerChanged(advertList: List<AdsEntity>) {
        bannerList.clear()
        bannerList.addAll(advertList)
        if (bannerList.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before super.onCreateView runs.
        homePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Detaches the presenter before the base class teardown.
        homePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets later callbacks detect the missing view through their _binding
        // checks.
        _binding = null
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // 处理新手引导留下的切换附近 Tab 请求
        consumeGuideNearbyRequest()
    }

    override fun onFreeVideoTips(show: Boolean) {
    }

    override fun onGiftRoll(giftRoll: GiftRollResponse) {

    }

    override fun onGiftsPopupChanged(success: Boolean, giftsList: List<GiftRollResponse>) {

    }

    override fun onNewFunctionConfig(flag: Boolean) {

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes account data and settings on each resume; a settings result is handled in
        // onSettingsResponse.
        loginService.getTargetDiamondGood()
        homePresenter.getSettings()
        // Re-reads the balance from the cached client on every resume.
        refreshTanjunCoinBalance()
        // 每次 resume 时消费一次新手引导的切换附近 Tab 请求
        consumeGuideNearbyRequest()
    }

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {
        // Audit mode and payer sex are applied even when the call failed, falling back to false
        // and null.
        loginService.setTCMode(settings?.isAuditMode ?: false)
        TheConstants.CHAT_ROLE.setPayerSex(settings?.chatPayerSex)
        if (success && settings != null) {
            // Only a successful response is persisted. A null shortVideoMode is stored as an empty
            // string and a null onboardingGuide as false.
            SPStaticUtils.put("short_video_mode_last_known", settings.shortVideoMode ?: "")
            // 缓存新手引导开关
            SPStaticUtils.put("onboarding_guide_enabled_last_known", settings.onboardingGuide == true)
        }
        // 设置返回后重新应用充值胶囊显隐
        if (isAdded && _binding != null) applyHomeRechargePillVisibility()
    }

    override fun onShowAwardPopup(name: String) {

    }

    override fun onShowMsgNotifyPermission(show: Boolean) {
    }

    override fun onSwitchTab() {

        // Switching to this tab triggers the home update-version check.
        appVersionService.getUpdateVersionHome()
    }

    override fun onTaskState(remainTimeStamp: Long) {
    }

    override fun onValentineEnableResponse(data: Boolean) {
    }

    override fun registerPortalMenu() {
    }

    /**
     * 接收在线人数：稀遇 B 模式缓存后刷新"附近人推荐"提示；
     * Tanjun 皮肤在首页顶部 `ll_tj_online_tip` 显示"同城推荐 · N 位新朋友在线"。
     */
    fun onTanjunOnlineCountChanged(onlineCount: Int) {
        // Xiyu is checked first: the count is cached and the header redrawn for the current page.
        // Once the binding is gone it falls back to page 0, and applyXiyuHomeHeader then returns
        // early.
        if (TheConstants.isXyUi()) {
            xiyuOnlineCount = onlineCount
            val pos = _binding?.tyf48?.currentItem ?: 0
            applyXiyuHomeHeader(pos)
            return
        }
        if (!TheConstants.isTjUi()) return
        if (TheConstants.hideHomeLocateAndOnlineTip()) return
        val root = view ?: return
        val tip = root.findViewById<View>(R.id.ll_tj_online_tip) ?: return
        // Example: a count of 0 or below hides the tip, while 5 shows it with 5 in the text.
        if (onlineCount <= 0) {
            tip.visibility = View.GONE
            return
        }
        tip.visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.tv_tj_online_tip)?.text = "同城推荐 · $onlineCount 位新朋友在线"
    }

    companion object {
        private val logger: Logger = Logger.getLogger(HomeFragment::class.java)
        /**
         * Used by the Qy welfare entry both for a failed goods fetch and for a list without a
         * one-time package.
         */
        private const val QY_WELFARE_CLAIMED_TIP = "福利正在筹备中，敬请期待～"
    }
}
