/*
 * Builds the user profile page by hand: the layout, a two-page ViewPager2 tied to a TabLayout, and
 * a view model that loads the user. Client and profile data arrive through separate events and are
 * kept in two fields. setupBaseInfo pushes both fields to the base-info fragment, but only once
 * that fragment has a view. It is called from each event and again from a fragment lifecycle
 * callback. The user therefore reaches the fragment whether the data or the view comes first.
 */
package com.pridedex.lili.target.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.foundation.base.mvp.CommonActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.presenter.IPersonalDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.target.model.UserInfoViewModel
import com.pridedex.lili.target.view.fragment.UserBaseInfoFragment
import com.pridedex.lili.target.view.fragment.UserVideoFragment
import com.wcn.yinian.R
import javax.inject.Inject

/**
 * A user's profile (extra "targetId"): the name on top, then two tabs, the base info with the
 * follow button (UserBaseInfoFragment) and the user's short videos (UserVideoFragment). The user
 * and their profile load once and go to the base-info tab as soon as its view exists.
 */
class UserNewDetailActivity : CommonActivity() {
    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var personalDetailPresenter: IPersonalDetailPresenter

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * A missing extra becomes an empty string, which is passed as is to both fragments and to
     * getClient.
     */
    private val targetId by lazy { intent.getStringExtra("targetId") ?: "" }
    /**
     * After recreation the FragmentManager already holds the restored base-info fragment. Reusing
     * it keeps setupBaseInfo and the lifecycle check below pointed at the instance that is
     * actually shown, not at a fresh one that never gets a view.
     */
    private val baseInfoFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<UserBaseInfoFragment>().firstOrNull()
            ?: UserBaseInfoFragment.newInstance(targetId)
    }
    private val videoFragment by lazy { UserVideoFragment.newInstance(targetId) }
    private var client: ClientEntity? = null
    private var profile: ProfileEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_detail)
        val pager = findViewById<ViewPager2>(R.id.vp_user_detail)
        val pages = listOf<Fragment>(baseInfoFragment, videoFragment)
        // With a limit of two, both pages are kept created while the user swipes between them.
        pager.offscreenPageLimit = pages.size
        // createFragment hands out the held instances instead of making new ones, so the base-info
        // page is exactly baseInfoFragment.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size

            override fun createFragment(position: Int): Fragment = pages[position]
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tl_user_detail), pager) { tab, position ->
            tab.text = TITLES[position]
        }.attach()
        // This covers data that arrives before the fragment's view exists: when the view is
        // created, the stored client and profile are pushed. Passing false leaves child fragments
        // out.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === baseInfoFragment) setupBaseInfo()
            }
        }, false)

        val viewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        // The client sets the title and pushes what is stored so far. If the profile has not come
        // yet, it is pushed as null.
        viewModel.onGetClientSuccessEvent.observe(this) {
            client = it
            findViewById<TextView>(R.id.tv_title).text = it.noteOrNickname
            setupBaseInfo()
        }
        viewModel.onGetProfileSuccessEvent.observe(this) {
            profile = it
            setupBaseInfo()
        }
        viewModel.onGetClientFailedEvent.observe(this) { showToast(it) }
        // Only the client is requested here; the profile event is handled whenever the view model
        // sends it.
        viewModel.getClient(targetId)
    }

    private fun setupBaseInfo() {
        // Without a view there is nothing to fill yet. The lifecycle callback calls this again
        // once the view exists.
        if (baseInfoFragment.view == null) return
        baseInfoFragment.onSetupClient(client)
        baseInfoFragment.onSetupProfile(profile)
    }

    companion object {
        /**
         * Tab titles by position, in the same order as the pages: base info first, videos second.
         */
        private val TITLES = arrayOf("资料", "视频")
    }
}
