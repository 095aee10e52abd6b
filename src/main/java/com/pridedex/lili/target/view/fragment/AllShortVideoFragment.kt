/*
 * Hosts a swipeable set of short-video feeds, one ShortVideoFragment page per entry in mTitles,
 * with a scrollable tab strip kept in step with the ViewPager2. initView wires the pager adapter,
 * tab mediator and listeners, then binds optional skin-specific controls. Page changes, this
 * fragment's pause and resume, and onSwitchTab look up the created child pages by tag to pause or
 * resume playback. Re-tapping the selected tab asks that page to refresh its list.
 */
package com.pridedex.lili.target.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.BaseUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.FragmentAllShortVideoBinding
import com.pridedex.lili.target.model.ShortVideoViewModel
import com.pridedex.lili.view.activity.common.MainActivity
import com.wcn.yinian.R

import javax.inject.Inject

class AllShortVideoFragment:BaseMVVMFragment<FragmentAllShortVideoBinding, ShortVideoViewModel>() {

    /**
     * Titles and feed types are paired by index, so both arrays must keep the same length and
     * order; the type at a position is what that page's ShortVideoFragment is created with.
     */
    private val mTitles = arrayOf("推荐", "亲密好友", "关注")
    private val mFragmentTypes = arrayOf("1", "4", "2")

    private fun bindNewskinChrome(root: View) {
        // Only the TyUi skin gets a back-button handler, which opens MainActivity through its
        // start helper with 0 and ignores a fast second tap.
        if (!TheConstants.isTyUi()) return
        root.findViewById<View?>(R.id.iv_back)?.setOnClickListener {
            if (BaseUtil.isFastClick()) return@setOnClickListener
            MainActivity.start(requireContext(), 0)
        }
    }

    private fun bindTanjunRechargeEntry(root: View) {
        val entry = root.findViewById<TextView?>(R.id.tv_tj_video_recharge) ?: return

        // Inject dependencies before loginService and routerService are used
        ComponentUtils.inject(this, context)

        entry.setOnClickListener {
            if (BaseUtil.isFastClick()) return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/main")
        }
        // Visibility is read once, when the view is bound, from the login service's
        // recharge-hidden flag.
        entry.visibility = if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
    }

    private fun getFragmentAt(position: Int): androidx.fragment.app.Fragment? {
        // FragmentStateAdapter tags each page it adds as "f" plus its item id, which by default is
        // the position, so this finds the page at that position and returns null until the page
        // has been created.
        return childFragmentManager.findFragmentByTag("f$position")
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab == null) return
        val view = tab.customView ?: return
        val container = view.findViewById<LinearLayout>(R.id.ll_container)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val decoration = view.findViewById<ImageView>(R.id.iv_decoration)
        decoration.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        container.isSelected = selected
        title.isSelected = selected
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    override fun initView(root: View) {
        mBinding.tl6Video.setTabMode(TabLayout.MODE_SCROLLABLE)
        mBinding.tl6Video.setTabGravity(TabLayout.GRAVITY_START)
        // Keeping every page alive off screen lets getFragmentAt reach all feeds, so the loop in
        // onPageSelected can pause each of them.
        mBinding.vp2.offscreenPageLimit = mTitles.size
        mBinding.vp2.adapter = object : androidx.viewpager2.adapter.FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mTitles.size
            }

            override fun createFragment(position: Int): androidx.fragment.app.Fragment {
                return ShortVideoFragment.getInstance(mFragmentTypes[position])
            }
        }
        TabLayoutMediator(mBinding.tl6Video, mBinding.vp2) { tab, position ->
            val customView = LayoutInflater.from(context).inflate(R.layout.item_short_video_tab, null)
            val title = customView.findViewById<TextView>(R.id.tv_title)
            val decoration = customView.findViewById<ImageView>(R.id.iv_decoration)
            title.text = mTitles[position]
            // Page 0 is the first one shown, so only its decoration starts visible; later changes
            // come from updateTabView.
            decoration.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
            tab.customView = customView
        }.attach()
        mBinding.tl6Video.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab refreshes its list instead of switching pages; a
                // page not yet created is skipped.
                val position = tab?.position ?: return
                val f = getFragmentAt(position)
                if (f is ShortVideoFragment) {
                    f.refreshList()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

        })
        mBinding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Walks every position rather than only the previous page; for example, moving to
                // 2 resumes page 2 and pauses pages 0 and 1 if they exist.
                for (i in mTitles.indices) {
                    val f = getFragmentAt(i)
                    if (f is ShortVideoFragment) {
                        if (i == position) {
                            f.resumePlayIfNeeded()
                        } else {
                            f.pausePlay()
                        }
                    }
                }
            }
        })

        mBinding.vp2.setCurrentItem(0)

        if (TheConstants.isSet5Ui() || TheConstants.isSet6Ui()) {
            // The tab listener is added after the mediator has already selected the first tab, so
            // for the Set5 and Set6 skins the selected tab is styled here directly.
            updateTabView(mBinding.tl6Video.getTabAt(mBinding.tl6Video.selectedTabPosition), true)
        }

        bindTanjunRechargeEntry(root)
        bindNewskinChrome(root)
    }

    override fun initViewListener() {

    }

    fun getCurPos(): Int {
        return mBinding.vp2.currentItem
    }

    override fun onPause() {
        super.onPause()
        // Only the visible page is paused here; the other pages are paused by onPageSelected as
        // they leave the screen.
        getFragmentAt(mBinding.vp2.currentItem)?.let {
            if (it is ShortVideoFragment) {
                it.pausePlay()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        getFragmentAt(mBinding.vp2.currentItem)?.let {
            if (it is ShortVideoFragment) {
                it.resumePlayIfNeeded()
            }
        }
    }

    override fun onSwitchTab() {
        if (!TheConstants.isTyUi()) return
        // Posted to the pager's queue so the lookup runs after pending view work; only the TyUi
        // skin resumes playback on a tab switch.
        mBinding.vp2.post {
            (getFragmentAt(mBinding.vp2.currentItem) as? ShortVideoFragment)?.resumePlayIfNeeded()
        }
    }

    /**
     * Filled by ComponentUtils.inject in bindTanjunRechargeEntry; because they are lateinit,
     * reading either before that call throws.
     */
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var routerService: IRouterManager
}
