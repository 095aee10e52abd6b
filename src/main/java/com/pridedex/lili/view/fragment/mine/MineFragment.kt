/*
 * Builds the user's own profile tab: it binds the layout, connects each entry to a router path or
 * screen, and fills the views from presenter callbacks and ViewModel events. The presenter is
 * attached in onCreateView and detached in onDestroy. The binding lives only from initView to
 * onDestroyView. Resume, tab switch and pull-to-refresh ask the presenter for fresh data, and the
 * answers come back through the IMineFragment callbacks. Fields such as settings, certifyStatus
 * and the coupon and gift counts hold those answers so later clicks and partial updates can use
 * them. The TheConstants UI flags (isTjUi, isTyUi, isXyUi) pick which skin-specific views are
 * wired, shown or filled.
 */
package com.pridedex.lili.view.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.ClickUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AvatarFrameEntity
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.interfaces.entities.TaskResponse
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.presenter.IMinePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.view.IMineFragment
import com.pridedex.lili.adapter.HomeBannerAdapter
import com.pridedex.lili.databinding.FragmentMine2Binding
import com.pridedex.lili.target.adapter.SignInSmallAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.target.model.SignInViewModel
import com.pridedex.lili.target.model.SuperValueViewModel
import com.pridedex.lili.view.activity.mine.TeenModeActivity
import com.wcn.yinian.R
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import imageloader.ImageLoader

import javax.inject.Inject

import org.apache.log4j.Logger
import com.blankj.utilcode.util.SPStaticUtils

class MineFragment : BaseTabFragment(), IMineFragment {

    companion object {
        private val logger = Logger.getLogger(MineFragment::class.java)
    }

    private var _binding: FragmentMine2Binding? = null

    /**
     * Valid only between initView and onDestroyView; reading it outside that window throws through
     * the !! operator. Callbacks that may arrive late read _binding instead.
     */
    val binding: FragmentMine2Binding get() = _binding!!
    /**
     * Every injected lateinit below must be set before onCreateView, which already calls
     * minePresenter; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var minePresenter: IMinePresenter
    @Inject
    lateinit var checkService: ICheckSupport
    @Inject
    lateinit var loginService: ILoginSupport
    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport
    @Inject
    lateinit var notificationService: INotificationSupport
    @Inject
    lateinit var iPopSupport: IPopSupport

    //余额
    private var wallet: Float = 0f
    private var isVideo = false
    /**
     * Stays null until onStatusChanged runs. The diamond handlers test real_people != 1, so a null
     * status counts as not certified.
     */
    private var certifyStatus : CertifyStatusEntity? = null
    /**
     * Assigned in initView from the binding's banner view, so it must not be used before the view
     * is bound.
     */
    private lateinit var banner: Banner<AdsEntity, HomeBannerAdapter>
    private lateinit var mSignInViewModel: SignInViewModel
    /**
     * Starts with the default sign-in list and is replaced only when the sign-in ViewModel reports
     * a non-empty list.
     */
    private val signInSmallAdapter: SignInSmallAdapter by lazy {
        SignInSmallAdapter()
    }
    /**
     * The same list instance is handed to HomeBannerAdapter and read by the click listener.
     * onBannerChanged refills it in place, so a click position and the adapter always index the
     * same data.
     */
    private val bannerList: MutableList<AdsEntity> by lazy {
        mutableListOf()
    }
    /**
     * Cached from the last successful onSettingsResponse; onDiamondBalance reads its withdraw
     * switch.
     */
    private var settings: SettingsResponse? = null
    /**
     * Filled from settings together with the token. Until settings arrive, the invitation click
     * passes the initial value.
     */
    private var invitationUrl: String = ""
    private val list: ArrayList<CharSequence> by lazy {
        ArrayList()
    }
    private val dayList: ArrayList<String> by lazy {
        ArrayList()
    }
    private lateinit var superValueViewModel: SuperValueViewModel
    private lateinit var tjGiftWallViewModel: GiftWallViewModel
    /**
     * Null means the event has not arrived yet. updateTanjunBackpackSubtitle waits until both the
     * coupon and gift counts are non-null.
     */
    private var tjCouponCount: Int? = null
    private var tjGiftCount: Int? = null
    private var tyVideoCardCount: Int? = null
    /**
     * Counts timeTask runs and is reset to 0 after the second run.
     */
    var goumai = 0

    // 计数到第二次后停止
    private var timeTask: Runnable = object : Runnable {
        // First run: goumai becomes 1, so the task posts itself again after 1000 ms. Second run:
        // goumai becomes 2, is reset to 0, and stopPlay removes any pending copy.
        override fun run() {
            goumai = goumai + 1
            if (goumai <= 1) {
                mHandler.postDelayed(this, 1000)
            } else {
                goumai = 0
                stopPlay()
            }
        }
    }

    /**
     * Looks up the view tagged newskin_profile_content and returns early when the current layout
     * has no such view.
     */
    private fun applyNewskinStatusBarInset() {
        val contentView = binding.root.findViewWithTag<View?>("newskin_profile_content") ?: return
        val extraTopPadding = (resources.displayMetrics.density * 12f).toInt()
        // Top padding equals the status bar inset minus the root's on-screen y, clamped at 0, plus
        // 12 dp. At density 3 with a 72 px status bar: root at y=0 gives 72+36=108 px, root at
        // y=72 gives 0+36=36 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { rootView, insets ->
            val rootLocation = IntArray(2)
            rootView.getLocationOnScreen(rootLocation)
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val topPadding = (statusBarTop - rootLocation[1]).coerceAtLeast(0)
            contentView.setPaddingRelative(
                contentView.paddingStart,
                topPadding + extraTopPadding,
                contentView.paddingEnd,
                contentView.paddingBottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces a new insets dispatch, so the padding is applied even if insets were dispatched
        // before the listener was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun getLogTag(): String {
        return MineFragment::class.java.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine2
    }

    /**
     * The unchecked cast is the one that turns binding.banner into the typed Banner.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initView(view: View?) {
        // With a null view the method returns before binding, so _binding stays null and any later
        // binding access throws.
        if (view == null) return
        _binding = FragmentMine2Binding.bind(view)
        if (TheConstants.isTyUi()) {
            BarUtils.setStatusBarColor(requireActivity(), Color.parseColor("#FFF7F9"))
            BarUtils.setStatusBarLightMode(requireActivity(), true)
            applyNewskinStatusBarInset()
        }
        // Scoped to this fragment and observed with viewLifecycleOwner, so the observer is removed
        // when the view is destroyed.
        mSignInViewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
        mSignInViewModel.run {
            onGetSignInListSuccessEvent.observe(viewLifecycleOwner) {
                // A null or empty list keeps whatever the adapter already shows, which is the
                // default list set further down in this method.
                if (!it.list.isNullOrEmpty()) {
                    signInSmallAdapter.run {
                        setNewData(it.list)
                    }
                }
            }
        }
        banner = binding.banner as Banner<AdsEntity, HomeBannerAdapter>
        binding.editInfo.setOnClickListener {
            routerService.routeToPath(activity, "ui/info/edit")
        }
        // Optional views are found with ?., so layouts without them skip the wiring. This tile
        // reuses editInfo's listener, so both take the same route.
        view.findViewById<View?>(R.id.qy_tile_edit)?.setOnClickListener {
            binding.editInfo.performClick()
        }
        if (TheConstants.isXyUi()) {
            // These rows forward to the setting and visitor card listeners through performClick,
            // so changing those listeners also changes these rows.
            view.findViewById<View?>(R.id.xy_e_row_convention)?.setOnClickListener {
                ARouteManager.gotoCivilityConvention()
            }
            view.findViewById<View?>(R.id.xy_e_row_settings)?.setOnClickListener {
                binding.setting.performClick()
            }
            view.findViewById<View?>(R.id.xy_e_card_visitor)?.setOnClickListener {
                binding.visitorCard.performClick()
            }
        }
        binding.appCode.setOnClickListener {
            onCopy()
        }
        binding.recharge.setOnClickListener {
            routerService.routeToPath(activity, "ui/charge/main")
        }
        if (TheConstants.isTyUi()) {
            binding.root.findViewWithTag<View?>("newskin_profile_video_card")?.setOnClickListener {
                ARouteManager.gotoMyBackpack()
            }
        }
        // Hides recharge and super value when recharge is hidden. The super value observer in
        // onCreate checks the same condition again, so the entry cannot reappear later.
        if (loginService.isRechargeHidden()) {
            binding.recharge.isVisible = false
            binding.superValue.isVisible = false
        }
        binding.coupon.setOnClickListener {
            // The coupon hint flag is cleared before routing.
            SPStaticUtils.put("is_show_coupon_tishi", false)
            routerService.routeToPath(context, "ui/coupon")
        }
        binding.likedMe.setOnClickListener {
            // After routing, the current beLiked_amount is stored under like_me_number and the
            // info views are redrawn; likedMeCard below repeats this exact sequence.
            routerService.routeToPath(context, "ui/list/mine_fabs")
            SPStaticUtils.put("like_me_number", loginService.getClient().beLiked_amount)
            onInfoUpdated()
        }
        binding.follower.setOnClickListener {
            // The click is skipped when ClickUtils.isFastClick reports a quick repeat. The
            // invitation entry uses a 1000 ms window instead.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            routerService.routeToPath(context, "ui/list/mine_follower")
        }
        binding.whoLookMe.setOnClickListener {
            routerService.routeToPath(activity, "ui/mine/who_look_me")
            SPStaticUtils.put("belooked_amount", loginService.getClient().beLooked_amount)
        }
        binding.completeInfo.setOnClickListener {
            routerService.routeToPath(activity, "ui/info/edit")
        }
        //先显示默认的签到数据
        signInSmallAdapter.setNewData(SignInItemEntity.getDefaultList())
        binding.rechargeDetails.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/income_and_expenditure_details", mapOf("type" to "recharge"))
        }
        binding.vipCenter.setOnClickListener {
            ARouteManager.gotoTcVipCenter()
        }
        binding.invitation.setOnClickListener {
            if (ClickUtils.isFastClickWithin(1000)) return@setOnClickListener
            // Sends the cached invitationUrl as type 1 with an empty title, then stores the
            // invitation_profit flag.
            routerService.routeToPath(context, "/ui/webview", mapOf("type" to 1, "title" to "", "url" to invitationUrl))
            SPStaticUtils.put("invitation_profit", "1")
        }
        binding.backpack.setOnClickListener {
            ARouteManager.gotoMyBackpack()
        }
        binding.superValue.setOnClickListener {
            ARouteManager.gotoSuperValue()
        }
        binding.help.setOnClickListener {
            ARouteManager.gotoHelp()
        }
        view.findViewById<View?>(R.id.ns_mine_convention)?.setOnClickListener {
            ARouteManager.gotoCivilityConvention()
        }
        binding.moment.setOnClickListener {
            routerService.routeToPath(requireContext(), "ui/mine/target_plaza", mapOf("targetId" to loginService.getUserId()))
        }
        binding.likedMeCard.setOnClickListener {
            routerService.routeToPath(context, "ui/list/mine_fabs")
            SPStaticUtils.put("like_me_number", loginService.getClient().beLiked_amount)
            onInfoUpdated()
        }
        binding.visitorCard.setOnClickListener {
            routerService.routeToPath(activity, "ui/mine/who_look_me")
            SPStaticUtils.put("belooked_amount", loginService.getClient().beLooked_amount)
        }
        binding.signIn.setOnClickListener {
            ARouteManager.gotoSignIn()
        }
        binding.bindAccount.setOnClickListener {
            ARouteManager.gotoVisitorBindAccount()
        }
        binding.matchmaker.setOnClickListener {
            ARouteManager.gotoTcMatchmaker()
        }
        binding.rightsCenter.setOnClickListener {
            ARouteManager.gotoTcRightsCenter()
        }
        binding.setting.setOnClickListener {
            routerService.routeToPath(requireContext(), "/ui/common/setting")
        }
        // Forced visible regardless of skin or login state.
        binding.teenMode.isVisible = true
        binding.teenMode.setOnClickListener {
            startActivity(Intent(requireContext(), TeenModeActivity::class.java))
        }
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Starts three presenter requests. Only onInfoUpdated calls finishRefresh, so the
            // refresh indicator stops when client info comes back.
            minePresenter.refreshClient()
            minePresenter.requestWithdraw()
            minePresenter.getCertifyStatus()
        }
        //轮播图设置适配器
        banner.setAdapter(HomeBannerAdapter(banner.context, bannerList))
        //轮播图设置指示器
        banner.setIndicator(RectangleIndicator(banner.context))
        //轮播图设置生命周期绑定
        banner.addBannerLifecycleObserver(this)
        //设置轮播图点击监听
        banner.setOnBannerListener { _, position ->
            if (bannerList[position].title == "文明公约") {
                // A banner whose title equals the convention title opens the convention screen
                // instead of its link.
                ARouteManager.gotoCivilityConvention()
                return@setOnBannerListener
            }
            val link = bannerList[position].link
            // A null or empty link makes the click do nothing.
            if (link.isNullOrEmpty()) {
                return@setOnBannerListener
            }
            val webUrl = if (link.startsWith("http")) {
                link
            } else {
                "http://$link"
            }
            routerService.routeToPath(
                requireContext(),
                "/ui/webview",
                mapOf("type" to 0, "title" to bannerList[position].title, "url" to webUrl)
            )
        }
        // isSelected is true only when getSex() returns 2, so the nickname's selector state
        // follows that value.
        binding.nickname.isSelected = loginService.getSex() == 2
        // The result comes back through onBannerChanged.
        minePresenter.loadBanner(1)
        // 头像点击进入个人主页
        binding.avatar.setOnClickListener {
            onAvatar()
        }
        binding.femaleMoment.setOnClickListener {
            onFemaleMoment()
        }
        // 处理消息通知事件
        binding.root.findViewById<TextView>(R.id.tv_msg_notify_p_btn).setOnClickListener {
            onMsgNotify()
        }
        // 处理消息通知关闭事件
        binding.root.findViewById<ImageView>(R.id.iv_msg_notify_close).setOnClickListener {
            onMsgNotifyClose()
        }
        // Skin-specific counters are set up after all listeners are wired. setupMessage runs here
        // and again after each successful settings response.
        setupTanjunSubtitles()
        setupMessage()
    }

    fun onAvatar() {
        // Opens the user's own detail page with their id and userType 1.
        routerService.routeToPath(
            activity,
            "ui/personal/detail",
            mapOf("targetId" to loginService.getUserId(), "userType" to 1)
        )
    }

    override fun onAvatarFrameResponse(data: List<AvatarFrameEntity>) {
        if (data.isEmpty()) {
            return
        }
        data[0].frame
    }

    /**
     * The list is refilled in place so the adapter keeps its reference. An empty result hides the
     * banner and skips setDatas.
     */
    override fun onBannerChanged(advertList: List<AdsEntity>) {
        bannerList.apply {
            clear()
            addAll(advertList)
        }
        if (bannerList.isEmpty()) {
            banner.isVisible = false
            return
        }
        banner.isVisible = true
        banner.setDatas(bannerList)
    }
    override fun onBindPhotoSuccess() {
        // The bind-account entry is shown only for the Ty skin.
        binding.bindAccount.isVisible = TheConstants.isTyUi()
    }

    override fun onCouponNumberResponse(number: Int) {
        loginService.getSex()
    }


    /**
     * Copies the mj_code value that onInfoUpdated stores, then shows a toast. It needs an attached
     * context for the clipboard service.
     */
    fun onCopy() {
        val key = SPStaticUtils.getString("mj_code")
        val clipboard: ClipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Label", key)
        clipboard.setPrimaryClip(clip)
        ToastUtils.make().show("已复制到剪切板")
    }

    /**
     * Same coupon route as the coupon entry's listener, but debounced.
     */
    fun onCouponClick() {
        if (ClickUtils.isFastClick()) return
        SPStaticUtils.put("is_show_coupon_tishi", false)
        routerService.routeToPath(context, "ui/coupon")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        superValueViewModel = ViewModelProvider(this).get(SuperValueViewModel::class.java)
        superValueViewModel.run {
            // Observed with the fragment rather than the view lifecycle, so it lives until
            // onDestroy and writes through binding whenever it delivers.
            onGetFriendsGoodsListSuccessEvent.observe(this@MineFragment) { response ->
                if ((!TheConstants.isTyUi() && response.isNullOrEmpty()) || loginService.isRechargeHidden()) {
                    binding.superValue.isVisible = false
                } else {
                    binding.superValue.isVisible = true
                }
                // A null response counts as 0, which hides the subtitle; 3 goods give "3 件限时好物".
                // This only has an effect on the Tj skin.
                setTanjunSubtitle(R.id.tv_tj_deal_sub, response?.size ?: 0) { "$it 件限时好物" }
            }
            onGetFriendsGoodsListFailedEvent.observe(this@MineFragment) {

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before the view is inflated, so its callbacks can arrive
        // before initView has bound the views.
        minePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Paired with the attach in onCreateView, and done before the base class is destroyed.
        minePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets later callbacks that read _binding return early.
        _binding = null
    }

    override fun onDetailResponse(total: Int, rate: Float, totalIncome: Float, todayIncome: Float) {
    }

    fun onDiamondBalance() {
        // Payee users get the income list only when the withdraw switch is on and real_people is
        // 1. Otherwise they get a toast plus the certify screen with logout hidden. All other
        // users go to the charge screen.
        if (TheConstants.CHAT_ROLE.isPayee(loginService.getSex()) && settings?.isWithdrawSwitch == true) {
            if (certifyStatus?.real_people != 1) {
                showToast("请进行真人认证")
                routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
                return
            }
            routerService.routeToPath(context, "ui/income/list")
            return
        }
        routerService.routeToPath(context, "ui/charge/main")
    }

    fun onDiamondFemale() {
        // Real female users go to charge and set female_my_coins. Others must be certified before
        // they reach the income list.
        if (loginService.isRealFemalePeople()) {
            routerService.routeToPath(context, "ui/charge/main")
            SPStaticUtils.put("female_my_coins", "1")
            return
        }
        if (certifyStatus?.real_people != 1) {
            showToast("请进行真人认证")
            routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
            return
        }
        routerService.routeToPath(context, "ui/income/list")
    }

    fun onDynamicClick() {
        if (ClickUtils.isFastClick()) return

        routerService.routeToPath(requireContext(), "ui/mine/target_plaza", mapOf("targetId" to loginService.getUserId()))
    }

    fun onFemaleMoment() {
        routerService.routeToPath(requireContext(), "ui/mine/target_plaza", mapOf("targetId" to loginService.getUserId()))
    }

    override fun onFragmentFirstVisible() {
        // The popup is shown only in TC mode. The client refresh is delayed by 1000 ms through
        // mHandler.
        if (loginService.isTCMode()) {
            iPopSupport.showVisitorCompleteInfoPopup()
        }
        mHandler.postDelayed({ minePresenter.refreshClient() }, 1000)
    }


    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Each time the fragment becomes visible it refreshes the client after 1 s and requests
        // withdraw, invites and certify status. getSex() == 1 fetches the avatar frame; any other
        // value fetches the task list.
        mHandler.postDelayed({ minePresenter.refreshClient() }, 1000)
        minePresenter.requestWithdraw()
        minePresenter.requestInviteList()
        minePresenter.getCertifyStatus()
        minePresenter.apply {
            if (loginService.getSex() == 1) {
                getAvatarFrame()
            } else {
                getTaskList()
            }
        }
    }

    override fun onGetPenalizeListResponse(success: Boolean, list: List<String>?) {
        // The Tj skin never shows penalty tips. Other skins show them only for a successful,
        // non-empty list.
        if (TheConstants.isTjUi()) {
            binding.penalizeTips.isVisible = false
            return
        }
        if (!success || list.isNullOrEmpty()) {
            binding.penalizeTips.isVisible = false
        } else {
            binding.penalizeTips.isVisible = true
            binding.penalizeTips.setTips(list)
        }
    }

    override fun onInfoUpdated() {
        // Uses a local copy of _binding so the method does nothing once the view is destroyed.
        val binding = _binding ?: return
        // This is what ends the pull-to-refresh started in initView.
        binding.refreshLayout.finishRefresh()
        val client = minePresenter.getClient()
        //个人信息内容
        binding.nickname.text = client.nickname
        binding.appCode.text = client.appcode
        ImageLoader.getInstance().loadImage(requireActivity(), minePresenter.loadSignedAvatar(), binding.avatar)
        // Stores the app code for onCopy, so copying works only after client info has loaded once.
        SPStaticUtils.put("mj_code", client.appcode)
        //点赞数量
        binding.likeCount.text = "${client.like_amount}"
        //被赞
        binding.beLikedCount.text = "${client.beLiked_amount}"
        //访客数量
        binding.beLookedCount.text = "${client.beLooked_amount ?: "0"}"
        if (TheConstants.isXyUi()) {
            // The Xy visitor count shows beLooked_amount directly, without the "0" fallback used
            // just above.
            _binding?.root?.findViewById<TextView?>(R.id.xy_e_tv_visitor_count)?.text = "${client.beLooked_amount}"
        }
        SPStaticUtils.getInt("belooked_amount", 0)
        if (loginService.getClient().beLooked_amount > 0) {
            loginService.getClient().beLooked_amount
        }
        SPStaticUtils.getInt("like_me_number", 0)
        if (loginService.getClient().beLiked_amount > 0) {
            loginService.getClient().beLiked_amount
        }
    }

    fun onMineAuth() {
        routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
    }

    override fun onMomentNumberResponse(number: Int) {
        // Ty and Xy show the raw number, 0 included. Other skins pass through setTanjunSubtitle,
        // which acts only on Tj and hides counts of 0 or less; 5 gives "共 5 条".
        if (TheConstants.isTyUi() || TheConstants.isXyUi()) {
            _binding?.root?.findViewById<TextView?>(R.id.tv_tj_moment_sub)?.text = number.toString()
            return
        }
        setTanjunSubtitle(R.id.tv_tj_moment_sub, number) { "共 $it 条" }
    }

    override fun onProfileResponse(success: Boolean, profile: ProfileEntity?, message: String) {
        // A failed or empty profile hides the prompt. Otherwise it is shown only outside the Tj
        // skin and while isDoAllTask() is false.
        if (!success || profile == null) {
            binding.completeInfo.isVisible = false
            return
        }
        binding.completeInfo.isVisible = !TheConstants.isTjUi() && !profile.isDoAllTask()
    }

    fun onRecharge() {
        if (ClickUtils.isFastClick()) return
        routerService.routeToPath(activity, "ui/charge/main")
    }

    fun onRechargeClick() {
        if (ClickUtils.isFastClick()) return
        routerService.routeToPath(activity, "ui/charge/main")
    }

    override fun onResponseWithdraw(success: Boolean, withdrawEntity: WithdrawEntity?, message: String) {
    }

    override fun onResume() {
        super.onResume()
        // On every resume the method refreshes the wallet, penalty list and profile, sets
        // invitation from isPromotion, and reloads goods, which triggers the super value observer.
        onWalletUpdate()
        minePresenter.getPenalizeList()
        minePresenter.requestProfile()
        if (loginService.isPromotion()) {
            binding.invitation.isVisible = true
        } else {
            binding.invitation.isVisible = false
        }
        superValueViewModel.getFriendsGoodsList()
        loginService.isVisitorMode()
        SPStaticUtils.getBoolean("is_first_enter_mine", true)
        // Both tip flags default to true, so the tips stay visible until some code stores false
        // under these keys.
        val firstEnter = SPStaticUtils.getBoolean("is_first_enter_super_value", true)
        val isBindPhoneFirstEnter: Boolean = SPStaticUtils.getBoolean("is_first_enter_bind_phone", true)
        // The Ty skin always hides the super value tip, whatever the flag says.
        if (TheConstants.isTyUi()) {
            binding.superValueTip.isVisible = false
        } else if (firstEnter) {
            binding.superValueTip.isVisible = true
        } else {
            binding.superValueTip.isVisible = false
        }
        if (isBindPhoneFirstEnter) {
            binding.bindPhoneTip.isVisible = true
        } else {
            binding.bindPhoneTip.isVisible = false
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        // On failure the message is shown and the cached settings are kept.
        if (!success) {
            showToast(message)
            return
        }
        if (settings != null) {
            // Only non-null settings replace the cache and rerun setupMessage.
            this.settings = settings
            setupMessage()
        }
        settings?.invitationUrl?.let {
            // The token is appended as a query string, so an invitation url "U" with token "T"
            // becomes "U?token=T". A null invitationUrl keeps the previous value.
            invitationUrl = "$it?token=" + loginService.getToken()
        }
    }

    override fun onShowMsgNotifyPermission(show: Boolean) {
    }

    override fun onStatusChanged(data: CertifyStatusEntity) {
        certifyStatus = data
    }

    override fun onSwitchTab() {
        // Switching to this tab also requests settings, and the answer arrives through
        // onSettingsResponse.
        onWalletUpdate()
        if (TheConstants.isTyUi()) {
            BarUtils.setStatusBarColor(requireActivity(), Color.parseColor("#FFF7F9"))
            BarUtils.setStatusBarLightMode(requireActivity(), true)
        }
        minePresenter.getSettings()
        if (loginService.isPromotion()) {
            binding.invitation.isVisible = true
        } else {
            binding.invitation.isVisible = false
        }
    }

    override fun onTaskState(data: TaskResponse?) {
    }

    /**
     * 更新钱包中的金额
     */
    private fun onWalletUpdate() {
        wallet = minePresenter.loadWallet()
        // Ty and Xy: a negative balance shows an arrears label with 2 decimals; a whole number
        // drops the decimals; anything else shows 2 decimals. So 12.0 shows "12", 12.5 shows
        // "12.50" and -3 shows "欠费3.00". Other skins always use 2 decimals, so 12 shows "12.00"
        // and -3 shows "已欠费3.00".
        val balanceText = if (TheConstants.isTyUi() || TheConstants.isXyUi()) {
            when {
                wallet < 0f -> "欠费${"%.2f".format(-wallet)}"
                wallet % 1f == 0f -> wallet.toInt().toString()
                else -> "%.2f".format(wallet)
            }
        } else {
            when {
                wallet >= 0 -> "%.2f".format(wallet)
                else -> "已欠费${"%.2f".format(-wallet)}"
            }
        }
        binding.walletBalance.text = balanceText
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }


    fun onMsgNotify() {
        routerService.routeToPath(requireContext(), "ui/set/background_run")
    }


    fun onMsgNotifyClose() {
    }

    fun stopPlay() {
        // Removes any pending timeTask post from mHandler.
        mHandler.removeCallbacks(timeTask)
    }

    private fun setupTanjunSubtitles() {
        // Runs only for the Tj or Ty skin, so tjGiftWallViewModel is initialised only in those
        // cases.
        if (!TheConstants.isTjUi() && !TheConstants.isTyUi()) {
            return
        }
        minePresenter.getMomentNumber()
        tjGiftWallViewModel = ViewModelProvider(this).get(GiftWallViewModel::class.java)
        tjGiftWallViewModel.onGetCouponListSuccessEvent.observe(viewLifecycleOwner) { response ->
            tjCouponCount = response?.list?.size ?: 0
            if (TheConstants.isTyUi()) {
                // Ty counts only coupons whose type is "video" and shows them on the video card.
                // In the else branch isTjUi is true, so the Xy count is written only when both
                // flags hold.
                tyVideoCardCount = response?.list?.count { it.type == "video" } ?: 0
                updateNewskinVideoCardCount()
            } else {
                if (TheConstants.isXyUi()) {
                    _binding?.root?.findViewById<TextView?>(R.id.xy_e_tv_video_card_count)?.text =
                        "${response?.list?.count { it.type == "video" } ?: 0}"
                }
                updateTanjunBackpackSubtitle()
            }
        }
        tjGiftWallViewModel.onGetMyBackpackSuccessEvent.observe(viewLifecycleOwner) { response ->
            tjGiftCount = response?.size ?: 0
            if (!TheConstants.isTyUi()) {
                updateTanjunBackpackSubtitle()
            }
        }
        // Both requests start together; whichever event arrives second fills in the subtitle.
        tjGiftWallViewModel.getCoupon()
        tjGiftWallViewModel.getMyBackpack()
    }

    private fun updateNewskinVideoCardCount() {
        if (!TheConstants.isTyUi()) {
            return
        }

        // Returns until a count is known or when the layout lacks the tagged view.
        val count = tyVideoCardCount ?: return
        val countView = _binding?.root?.findViewWithTag<TextView?>("newskin_profile_video_card_count") ?: return
        // The last two characters (space and unit) are set to 11 dp. For count 3 the text is "3
        // 张", length 3, so the span covers 1 to 3.
        countView.text = SpannableString("$count 张").apply {
            setSpan(AbsoluteSizeSpan(11, true), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun updateTanjunBackpackSubtitle() {
        if (!TheConstants.isTjUi()) {
            return
        }
        // Waits until both counts are non-null. With 2 coupons and 0 gifts it shows "2 张卡券 · 0
        // 件礼物"; with 0 and 0 it hides.
        val couponCount = tjCouponCount ?: return
        val giftCount = tjGiftCount ?: return
        val subtitleView = _binding?.root?.findViewById<TextView?>(R.id.tv_tj_backpack_sub) ?: return
        if (couponCount <= 0 && giftCount <= 0) {
            subtitleView.isVisible = false
            return
        }
        subtitleView.text = "$couponCount 张卡券 · $giftCount 件礼物"
        subtitleView.isVisible = true
    }

    private fun setTanjunSubtitle(id: Int, count: Int, text: (Int) -> String) {
        // Acts only on the Tj skin. A count of 0 or less hides the view; otherwise the lambda
        // builds the text.
        if (!TheConstants.isTjUi()) {
            return
        }
        val view = _binding?.root?.findViewById<TextView?>(id) ?: return
        if (count <= 0) {
            view.isVisible = false
            return
        }
        view.text = text(count)
        view.isVisible = true
    }

    private fun setupMessage() {
        // Hides the message, matchmaker and rights entries. Bind account is forced on for Ty and
        // otherwise follows visitor mode; settings are always shown. The method ignores the cached
        // settings.
        binding.messageEntry.isVisible = false
        binding.messageTip.isVisible = false
        binding.matchmaker.isVisible = false
        binding.rightsCenter.isVisible = false
        if (TheConstants.isTyUi()) {
            binding.bindAccount.isVisible = true
        } else {
            binding.bindAccount.isVisible = loginService.isVisitorMode()
        }
        binding.setting.isVisible = true
    }

}
