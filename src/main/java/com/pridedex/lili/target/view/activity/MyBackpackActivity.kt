/*
 * Builds a two-page backpack screen: a ViewPager2 whose page 0 is the coupon list and page 1 the
 * gift list, joined to a TabLayout whose titles come from mTitles. Which tab styling, headers and
 * data requests apply is chosen at each step by the TheConstants UI checks (TY, TJ, QY, XY).
 * initView sets up the tabs and pager, binds the QY hero and the XY header, then requests coupons
 * and, for TJ/QY/XY, backpack gifts. The observers from initObserver store counts in fields and
 * redraw the tab titles and headers. Page-change callbacks on the pager redraw the headers on each
 * swipe.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.databinding.ActivityViewpagerBinding
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.target.view.fragment.CouponFragment
import com.pridedex.lili.target.view.fragment.MyBackpackFragment
import com.wcn.yinian.R
import imageloader.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@Route(path = "/Common/MyBackpack")
class MyBackpackActivity : BaseMVVMActivity<ActivityViewpagerBinding, GiftWallViewModel>() {

    @Inject
    lateinit var xyLoginService: ILoginSupport

    @Inject
    lateinit var xyOssService: IOssSupport

    @Inject
    lateinit var xyRouterService: IRouterManager

    // TY/TJ/QY 使用短标题，其余使用完整标题
    private val mTitles = if (TheConstants.isTyUi() || TheConstants.isTjUi() || TheConstants.isQyUi()) arrayOf(
        "卡券", "礼物"
    ) else arrayOf(
        "我的卡券", "获得的礼物"
    )

    // 实时数量与礼品信息（XY 卡券头部 / 礼品展柜复用）
    private var couponCount: Int? = null
    /**
     * Stays null until the first backpack event, so label() shows the bare tab name until then.
     */
    private var giftCount: Int? = null
    /**
     * Smallest positive coupon effect_end, or null when no coupon has one, which hides the QY
     * subtitle.
     */
    private var earliestExpiry: Long? = null
    /**
     * Set by renderXiyuGiftHeader and read by updateXiyuHeaderVisibility to decide whether the
     * gift header may show.
     */
    private var xyHasGift = false


    // 监听卡券与背包数据（仅 TJ/QY/XY）
    override fun initObserver() {
        // Other UI variants register no observers, so their tab titles stay as the plain mTitles
        // entries.
        if (!TheConstants.isTjUi() && !TheConstants.isQyUi() && !TheConstants.isXyUi()) return
        mViewModel.onGetCouponListSuccessEvent.observe(this) { list ->
            couponCount = list?.total ?: 0
            // Zero or negative end times are dropped first. For example, effect_end values [0,
            // 1700, 1500] give 1500, and all zeros give null.
            earliestExpiry = list?.list?.mapNotNull {
                it.effect_end.takeIf { v -> v > 0 }
            }?.minOrNull()
            refreshTabTitles()
            renderQiyuHero()
            // Unlike earliestExpiry, this passes the raw end times, zeros included. A zero can
            // never fall inside the three-day window, which starts at the current time.
            renderXiyuCouponHeader(list?.total ?: 0, list?.list?.map { it.effect_end } ?: emptyList())
        }
        mViewModel.onGetMyBackpackSuccessEvent.observe(this) { list ->
            giftCount = list?.size ?: 0
            refreshTabTitles()
            renderQiyuHero()
            val firstGift = list?.firstOrNull()
            // Only the first gift is shown. An empty or null list clears xyHasGift and hides the
            // gift header.
            renderXiyuGiftHeader(firstGift?.gift_img, firstGift?.gift_name)
        }
    }

    /**
     * With a count of 3, "卡券" becomes "卡券 3". XY without Set5/Set6 keeps the bare name whatever
     * the count.
     */
    private fun label(name: String, count: Int?) = if (count == null) name
    else if (TheConstants.isXyUi() && !TheConstants.isSet5Ui() && !TheConstants.isSet6Ui()) name else "$name $count"

    private fun refreshTabTitles() {
        updateTabTitle(0, label(mTitles[0], couponCount))
        updateTabTitle(1, label(mTitles[1], giftCount))
    }

    private fun updateTabTitle(index: Int, title: String) {
        // getTabAt gives null before TabLayoutMediator has created tabs, and then nothing is
        // updated.
        mBinding.tabLayout.getTabAt(index)?.let { tab ->
            tab.text = title
            if (TheConstants.isTyUi()) {
                (tab.customView?.findViewWithTag<TextView>("ns_backpack_tab_text"))?.text = title
            }
        }
    }

    private fun bindXiyuHeader() {
        if (!TheConstants.isXyUi()) return
        // The injected services are read only after this call.
        ComponentUtils.inject(this)

        val balanceCard = findViewById<View>(R.id.xy_e_bag_balance_card)
        if (xyLoginService.isRechargeHidden()) {
            balanceCard?.visibility = View.GONE
        } else {
            // A missing wallet counts as 0 gems.
            val gems = xyLoginService.getClient().wallet?.diamondCount ?: 0f
            findViewById<TextView>(R.id.xy_e_bag_balance)?.text =
                if (gems % 1 == 0f) gems.toInt().toString() else String.format("%.2f", gems)
        }
        findViewById<View>(R.id.xy_e_bag_balance_detail)?.setOnClickListener {
            xyRouterService.routeToPath(
                this,
                "ui/charge/income_and_expenditure_details",
                mapOf("type" to "recharge")
            )
        }

        // Keeps the coupon and gift headers matched to the visible page on each swipe.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateXiyuHeaderVisibility()
            }
        })
        // Sets the first visibility before any page change happens.
        updateXiyuHeaderVisibility()
    }

    // ---------------- QY 背包 hero ----------------

    companion object {
        /**
         * One formatter is shared by all instances and renders expiry dates as year-month-day.
         */
        private val EXPIRY_FMT = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    private fun bindQiyuHero() {
        if (!TheConstants.isQyUi()) return
        findViewById<View>(R.id.qy_bag_hero)?.visibility = View.VISIBLE
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Redraws the hero text and artwork whenever the page changes.
            override fun onPageSelected(position: Int) = renderQiyuHero()
        })
        renderQiyuHero()
    }

    /** QY：随 tab 切换 kicker/标题/副标题；卡券页含数量与最早到期 */
    private fun renderQiyuHero() {
        if (!TheConstants.isQyUi()) return
        val kicker = findViewById<TextView>(R.id.qy_bag_hero_kicker) ?: return
        val title = findViewById<TextView>(R.id.qy_bag_hero_title) ?: return
        val sub = findViewById<TextView>(R.id.qy_bag_hero_sub) ?: return
        val note = findViewById<TextView>(R.id.qy_bag_hero_note) ?: return
        val cardArt = findViewById<ImageView>(R.id.qy_bag_hero_art) ?: return
        val giftArt = findViewById<ImageView>(R.id.qy_bag_hero_art_gift) ?: return
        // Page 0 is the coupon page, matching the order in createFragment.
        val isCoupon = mBinding.viewPager.currentItem == 0
        cardArt.visibility = if (isCoupon) View.VISIBLE else View.GONE
        giftArt.visibility = if (isCoupon) View.GONE else View.VISIBLE
        if (isCoupon) {
            kicker.text = "卡券夹"
            // Before data arrives, the count is null and the title falls back to the kicker text.
            title.text = couponCount?.let { "$it 张可用卡券" } ?: "卡券夹"
            val ee = earliestExpiry
            sub.text = if (ee != null) "最早到期：" + TimeUtils.millis2String(ee, EXPIRY_FMT) else ""
            sub.visibility = if (ee != null) View.VISIBLE else View.GONE
            note.text = "优先抵扣临期卡券"
        } else {
            kicker.text = "礼物收藏"
            title.text = giftCount?.let { "$it 件心意礼物" } ?: "礼物收藏"
            sub.text = "适合表达欣赏、祝福与陪伴"
            sub.visibility = View.VISIBLE
            note.text = "从轻量问候到正式赠礼"
        }
    }

    // ---------------- XY 卡券页：数量 + 临期提醒 ----------------

    private fun renderXiyuCouponHeader(total: Int, expiries: List<Long>) {
        if (!TheConstants.isXyUi()) return
        findViewById<TextView>(R.id.xy_e_bag_coupon_count)?.text = "可用卡券 $total"
        val now = System.currentTimeMillis()
        // The window runs from now to now plus 259,200,000 ms, that is, three days. Past expiries
        // do not count.
        val soon = expiries.count { it in now..(now + 3 * 24 * 3600 * 1000L) }
        findViewById<View>(R.id.xy_e_bag_expiry_tip)?.visibility =
            if (soon > 0) View.VISIBLE else View.GONE
        // The text is written even when soon is 0, because the tip view is hidden then.
        findViewById<TextView>(R.id.xy_e_bag_expiry_title)?.text = "$soon 张卡券将在 3 天内到期"
    }

    // ---------------- XY 礼物页素材：礼品展柜 ----------------

    private fun renderXiyuGiftHeader(img: String?, name: String?) {
        if (!TheConstants.isXyUi()) return
        xyHasGift = !img.isNullOrEmpty()
        if (xyHasGift) {
            findViewById<ImageView>(R.id.xy_e_bag_gift_showcase)?.let {
                ImageLoader.getInstance().loadImage(this, xyOssService.signImageUrl(img ?: ""), it)
            }
            findViewById<TextView>(R.id.xy_e_bag_gift_name)?.text = name ?: ""
        }
        updateXiyuHeaderVisibility()
    }

    private fun updateXiyuHeaderVisibility() {
        if (!TheConstants.isXyUi()) return
        val isCoupon = mBinding.viewPager.currentItem == 0
        findViewById<View>(R.id.xy_e_bag_coupon_header)?.visibility =
            if (isCoupon) View.VISIBLE else View.GONE
        findViewById<View>(R.id.xy_e_bag_hero_art)?.visibility =
            if (isCoupon) View.VISIBLE else View.GONE

        // The gift header shows only on the gift page, and only after a gift with an image has
        // been seen.
        findViewById<View>(R.id.xy_e_bag_gift_header)?.visibility =
            if (isCoupon || !xyHasGift) View.GONE else View.VISIBLE
    }

    // 获取数据
    override fun initData() {
    }

    // 界面事件处理
    override fun initViewListener() {
    }


    override fun initView(root: View) {
        if (TheConstants.isTyUi()) {
            // 状态栏与导航栏使用 ns_background 颜色
            val bgId = resources.getIdentifier("ns_background", "color", packageName)
            // The color id is looked up by name at runtime, so the TY resources must define
            // ns_background.
            val bgColor = resources.getColor(bgId, theme)
            window.statusBarColor = bgColor
            window.navigationBarColor = bgColor
            // 浅色状态栏（深色图标）
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }


        mBinding.titleBar.ivBack.setOnClickListener { finish() }
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        // TY uses the short title. Every other variant uses the full title.
        mBinding.titleBar.tvTitle.text = if (TheConstants.isTyUi()) "背包" else "我的背包"

        if (TheConstants.isTyUi() || TheConstants.isTjUi()) {
            mBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
            mBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            // TY 去掉选中指示器
            if (TheConstants.isTyUi()) mBinding.tabLayout.setSelectedTabIndicator(null)
        } else {
            mBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            mBinding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        }

        // Keeps both pages alive, so fragments are not recreated on swipe.
        mBinding.viewPager.offscreenPageLimit = mTitles.size
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Any position other than 0 gets the backpack fragment. getItemCount limits positions
            // to mTitles.size, which is 2.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) CouponFragment.newInstance() else MyBackpackFragment.newInstance()

            override fun getItemCount(): Int = mTitles.size
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = mTitles[position]
            if (TheConstants.isTyUi()) {
                // TY 使用自定义 tab 视图
                tab.setCustomView(resources.getIdentifier("ns_backpack_tab", "layout", packageName))
                tab.customView?.findViewWithTag<TextView>("ns_backpack_tab_text")?.text = mTitles[position]
            }
        }.attach()
        // These run after the adapter and mediator are attached, so currentItem and the tabs are
        // valid when the headers first render.
        bindQiyuHero()
        bindXiyuHeader()
        // Requests come last, so their results land in views and tabs that already exist.
        mViewModel.getCoupon()
        // TJ/QY/XY 还需拉取背包礼物
        if (TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isXyUi()) mViewModel.getMyBackpack()
    }

    // 不允许更改字体
    override fun notAllowFontChange(): Boolean {
        // Returning true opts this screen out of font changes.
        return true
    }
}
