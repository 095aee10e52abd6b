package com.pridedex.lili.view.activity.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.mvp.fragment.BaseTabFragment
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.presenter.IMainPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDiamondSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.IInsideAppMessageSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.databinding.ActivityMainBinding
import com.pridedex.lili.databinding.MainNavigationItemBinding
import com.pridedex.lili.entity.BottomMenuItemEntity
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.target.view.fragment.AllShortVideoFragment
import com.pridedex.lili.utils.BadgeHelper
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.pridedex.lili.view.fragment.moment.AllMomentFragment
import com.pridedex.lili.view.fragment.message.CustomConversationListFragment
import com.wcn.yinian.R
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import javax.inject.Inject

/**
 * The main screen: the tab pages above a bottom bar (BottomMenuItemEntity.getHomeBottomMenuList():
 * home, plaza, short video unless hidden, message with its unread count, my). The home tab shows
 * HomeFragment, the plaza AllMomentFragment, short video AllShortVideoFragment, the message tab
 * CustomConversationListFragment, my MineFragment. Each page is added the first time its tab is
 * chosen and then kept, hidden while another tab shows.
 * start(context, tab) opens the screen on tab (an index into the bar), or switches an open one.
 */
class MainActivity : CommonActivity() {
    /** Null while the app has no IM; the unread count then stays hidden. */
    @Inject
    @JvmField
    var imSupport: IImSupport? = null

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var wxService: IWxSupport

    /** Shows the system notices and the timed suggestions when the screen first opens. */
    @Inject
    @JvmField
    var iPopSupport: IPopSupport? = null

    @Inject
    @JvmField
    var insideMsgService: IInsideAppMessageSupport? = null

    @Inject
    lateinit var loginService: ILoginSupport

    /** Asks before leaving the app; without it back leaves at once. */
    @Inject
    @JvmField
    var popupService: IPopSupport? = null

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var mainPresenter: IMainPresenter

    @Inject
    @JvmField
    var diamondService: IDiamondSupport? = null

    private lateinit var binding: ActivityMainBinding

    private val menus: List<BottomMenuItemEntity> = BottomMenuItemEntity.getHomeBottomMenuList()

    private val navItems = ArrayList<MainNavigationItemBinding>()

    /** Each message received counts the unread again. */
    private val unreadRefresh = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            runOnUiThread { refreshUnreadCount() }
            return false
        }
    }

    /** The tab showing, an index into the bottom bar; -1 before the first. */
    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val root = binding.root as LinearLayout
        root.addView(
            FrameLayout(this).apply { id = R.id.main_tab_container },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        val bar = LinearLayout(this).apply {
            id = R.id.main_navigation_bar
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        menus.forEachIndexed { index, menu -> bar.addView(navItem(bar, index, menu).root) }

        // The splash screen loads the user; a screen opened another way loads it here. The IM then
        // connects as that user, with the IM token the login saved.
        val connectIm = object : IBaseCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                loginService.client?.let { imSupport?.initIMService(ClientPrefsManager.rongyunToken, it) }
            }

            override fun onFailed(msg: String?) {}
        }
        IMCenter.getInstance().addOnReceiveMessageListener(unreadRefresh)
        if (loginService.client == null) loginService.refreshClientForRegister(connectIm) else connectIm.onSuccess(true)
        selectTab(savedInstanceState?.getInt(EXTRA_TAB) ?: tabOf(intent))
        if (savedInstanceState == null) {
            iPopSupport?.run {
                showSystemPopup()
                showTodayFatePopup()
                showGreetPopup()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(tabOf(intent))
    }

    override fun onResume() {
        super.onResume()
        refreshUnreadCount()
    }

    override fun onDestroy() {
        IMCenter.getInstance().removeOnReceiveMessageListener(unreadRefresh)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TAB, currentTab)
    }

    override fun onBackPressed() {
        val popup = popupService
        if (popup != null) popup.showExitPopup(this) else super.onBackPressed()
    }

    /** Shows the tab at index (clamped to the bar), adding its page the first time. */
    fun selectTab(index: Int) {
        val target = index.coerceIn(menus.indices)
        if (target == currentTab) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        menus.indices.filter { it != target }.forEach { i -> fm.findFragmentByTag(tagOf(i))?.let { transaction.hide(it) } }
        val page = fm.findFragmentByTag(tagOf(target))
        if (page == null) {
            transaction.add(R.id.main_tab_container, pageOf(target), tagOf(target))
        } else {
            transaction.show(page)
        }
        transaction.commitNowAllowingStateLoss()
        currentTab = target
        navItems.forEachIndexed { i, item -> item.root.isSelected = i == target }
        when (val shown = fm.findFragmentByTag(tagOf(target))) {
            is BaseTabFragment -> shown.onSwitchTab()
            is BaseMVVMFragment<*, *> -> shown.onSwitchTab()
        }
    }

    /** The close friends are kept with the messages: shows the message tab. */
    fun switchToCloseFriends() {
        val messageTab = menus.indexOfFirst { it.isMsgTab }
        if (messageTab >= 0) selectTab(messageTab)
    }

    private fun pageOf(index: Int): Fragment = when {
        index == HOME_TAB -> HomeFragment()
        index == PLAZA_TAB -> AllMomentFragment()
        menus[index].isMsgTab -> CustomConversationListFragment()
        index == menus.lastIndex -> MineFragment()
        else -> AllShortVideoFragment()
    }

    private fun navItem(bar: ViewGroup, index: Int, menu: BottomMenuItemEntity): MainNavigationItemBinding {
        val item = MainNavigationItemBinding()
        item.rootView = LayoutInflater.from(this).inflate(R.layout.main_navigation_item, bar, false) as ConstraintLayout
        item.root.findViewById<ImageView>(R.id.iv_main_nav_icon).setImageDrawable(menu.drawable)
        item.root.findViewById<TextView>(R.id.tv_main_nav_text).text = menu.text
        item.root.setOnClickListener { selectTab(index) }
        navItems.add(item)
        return item
    }

    /** The unread messages of all chats, on the message tab and the app icon. */
    private fun refreshUnreadCount() {
        val im = imSupport ?: return
        im.getUnReadList(object : IBaseCallback<List<Conversation>> {
            override fun onSuccess(data: List<Conversation>?) {
                showUnreadCount(data.orEmpty().sumOf { it.unreadMessageCount })
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    private fun showUnreadCount(count: Int) {
        BadgeHelper.setCount(this, count)
        val index = menus.indexOfFirst { it.isMsgTab }
        if (index < 0 || isFinishing) return
        menus[index].unReadNum = count
        val badge = navItems[index].root.findViewById<TextView>(R.id.tv_main_nav_unread)
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_TAB = "tab"
        private const val HOME_TAB = 0
        private const val PLAZA_TAB = 1

        private fun tagOf(index: Int) = "main_tab_$index"

        private fun tabOf(intent: Intent?): Int = intent?.getIntExtra(EXTRA_TAB, HOME_TAB) ?: HOME_TAB

        /** Opens the main screen on tab; an open main screen comes to the front and switches. */
        @JvmStatic
        fun start(context: Context, tab: Int) {
            val intent = Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
