/*
 * Shows order records as pages in a ViewPager, with tabs from a SlidingTabLayout. Under the TyUi
 * skin outside feedback mode, it shows three ChargeListFragment pages: all, pending and done.
 * Otherwise it shows an expend page, then a charge page. In feedback mode it also shows a button
 * that collects the selected ids from both fragments and opens a feedback dialog, whose callback
 * finishes the activity. The button's state follows selection-change callbacks from the two
 * fragments, and onCreate must set binding before initView because every view getter reads through
 * it.
 */
package com.pridedex.lili.view.activity.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.SlidingTabLayout
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.databinding.ActivityIncomeAndExpenditureDetailsBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.view.fragment.common.ChargeListFragment
import com.pridedex.lili.view.fragment.common.ExpendListFragment
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger
import com.blankj.utilcode.util.SPStaticUtils

/**
 * 充值、支出
 */
class IncomeAndExpenditureDetails : CommonActivity() {

    companion object {
        private val logger = Logger.getLogger(IncomeAndExpenditureDetails::class.java)
        private const val RECHARGE = 0
        private const val EXPEND = 1 //定义是充值还是支出的type
    }

    private lateinit var binding: ActivityIncomeAndExpenditureDetailsBinding
    /**
     * Looks the view up through binding.root on every read, so it is only usable after onCreate
     * has assigned binding.
     */
    private val llBack: LinearLayout get() {
        return binding.root.findViewById(R.id.ll_back)
    }
    @Inject
    lateinit var routerService: IRouterManager
    private val mTvTitleContent: TextView get() {
        return binding.root.findViewById(R.id.tv_title_content)
    }
    private val stl: SlidingTabLayout get() {
        return binding.stl
    }
    private val tvOrderFeedback: TextView get() { return binding.tvOrderFeedback }
    private val vpRecord: ViewPager get() {
        return binding.vpRecord
    }

    // 页签顺序与 ViewPager 一致：支出、充值
    private val titles: Array<String> by lazy { arrayOf("支出", "充值") }

    /**
     * Computed once, on first read, from the skin check and the feedback extra. Because isFeedback
     * is true in feedback mode, feedback always uses the two-page layout.
     */
    private val useNewskinOrders by lazy {
        TheConstants.isTyUi() && !isFeedback
    }

    /**
     * The title count must match getCount: three titles for the new-skin list, two otherwise.
     */
    private val pageTitles: Array<String> by lazy {
        if (useNewskinOrders) arrayOf("全部", "待支付", "已完成") else titles
    }
    
    private val expendListFragment: ExpendListFragment by lazy {
        ExpendListFragment.newInstance(isFeedback)
    }

    private val chargeListFragment: ChargeListFragment by lazy {
        ChargeListFragment.newInstance(isFeedback)
    }

    /**
     * The second arguments null, "pending" and "done" follow the order of pageTitles. The feedback
     * flag is false because this list is used only when isFeedback is false.
     */
    private val newskinOrderFragments: List<ChargeListFragment> by lazy {
        listOf(
            ChargeListFragment.newInstance(false, null),
            ChargeListFragment.newInstance(false, "pending"),
            ChargeListFragment.newInstance(false, "done")
        )
    }

    // 是否显示问题反馈
    private val isFeedback by lazy {
        // A missing intent or a missing extra both give false.
        intent?.getBooleanExtra("isFeedback", false) ?: false
    }

    /**
     * Stays -1 until a page is selected. After that it holds the pager position, so in the
     * two-page layout 0 is expend and 1 is charge.
     */
    private var curType: Int = -1

    /**
     * Enables the button when either fragment has a non-empty selection, with null counted as
     * empty. For example, no charge selection and one expend selection enables it.
     */
    private fun changeOrderBtnStatus() {
        val charge = chargeListFragment.checkCharge
        val expend = expendListFragment.checkExpend
        if ((charge.isNullOrEmpty()) && (expend.isNullOrEmpty())) {
            tvOrderFeedback.isSelected = false
            tvOrderFeedback.isEnabled = false
        } else {
            tvOrderFeedback.isSelected = true
            tvOrderFeedback.isEnabled = true
        }
    }

    private fun initView() {
        llBack.setOnClickListener {
            finish()
        }
        SPStaticUtils.put("is_first_enter_mine", false)
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "我的订单"
        // The button starts disabled until a selection callback reports something selected.
        tvOrderFeedback.isSelected = false
        tvOrderFeedback.isEnabled = false
        // Listeners are attached only in the two-page layout, because otherwise these two
        // fragments are never put in the pager.
        if (!useNewskinOrders) {
            expendListFragment.setOnExpendListChangeListener(object : ExpendListFragment.OnExpendListChangeListener{
                override fun onExpendListChange() {
                    changeOrderBtnStatus()
                }
            })
            chargeListFragment.onChangeListChangeListener = object : ChargeListFragment.OnChangeListChangeListener{
                override fun onChangeListChange() {
                    changeOrderBtnStatus()
                }
            }
        }
        vpRecord.offscreenPageLimit = 1
        vpRecord.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                // In the two-page layout, position 0 is expend and 1 is charge, matching the
                // titles order.
                override fun getItem(position: Int): Fragment = if (useNewskinOrders) {
                    newskinOrderFragments[position]
                } else {
                    if (position == 0) expendListFragment else chargeListFragment
                }

                override fun getCount() : Int = if (useNewskinOrders) newskinOrderFragments.size else 2
            }
        vpRecord.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    curType = position
                }
            })
        // Runs after the adapter is set, with pageTitles sized to match getCount.
        stl.setViewPager(vpRecord, pageTitles)
        tvOrderFeedback.visibility = if (isFeedback) View.VISIBLE else View.GONE
        tvOrderFeedback.setOnClickListener {
            val chargeList = chargeListFragment.checkCharge
            val expendList = expendListFragment.checkExpend
            // Null lists become empty lists and null ids are dropped, so the dialog may receive
            // empty id lists.
            val chargeSelectId = chargeList?.mapNotNull { it.id }?.toMutableList() ?: mutableListOf()
            val expendSelectId = expendList?.mapNotNull { it.id }?.toMutableList() ?: mutableListOf()
            ARouteManager.openQuestionFeedbackDialog(supportFragmentManager, chargeSelectId, expendSelectId) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncomeAndExpenditureDetailsBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Tints the status bar and switches to light-mode icons only under the TyUi skin.
        if (TheConstants.isTyUi()) {
            BarUtils.setStatusBarColor(this, Color.parseColor("#FFF7F9"))
            BarUtils.setStatusBarLightMode(this, true)
        }
        // Runs after setContentView because every view getter reads through binding.
        initView()
    }

}
