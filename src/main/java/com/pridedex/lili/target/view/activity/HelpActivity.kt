/*
 * Runs the help and feedback screen: it requests two advertisement lists from FeedbackViewModel
 * and fills the UI from the single success observer, branching on the response type. A tip
 * response fills the beh24 banner, and a hot response fills the cc7d question list. Everything
 * branches on TheConstants.isTyUi(): in that skin no tip request is made, and a built-in FAQ list
 * (showNewskinFaqFallback) replaces cc7d when hot data is empty or the request fails. The injected
 * services are available only after ComponentUtils.inject in initView, and questionAdapter is only
 * assigned there, so both must be set before any response arrives.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.adapter.HomeBannerAdapter
import com.pridedex.lili.adapter.QuestionAdapter
import com.pridedex.lili.databinding.ActivityFeedbackQuestionBinding
import com.pridedex.lili.entity.QuestionType
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.FeedbackViewModel
import com.wcn.yinian.R
import com.youth.banner.indicator.RectangleIndicator

import javax.inject.Inject
import com.foundation.base.utils.AppUtils

@Route(path = "/Common/Help")
class HelpActivity : BaseMVVMActivity<ActivityFeedbackQuestionBinding, FeedbackViewModel>() {

    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var ossService: IOssSupport

    @Inject
    lateinit var loginSupport: ILoginSupport

    /**
     * Declared but never read; the banner works from its own bannerData copy.
     */
    private val bannerList by lazy { mutableListOf<AdsEntity>() }

    private lateinit var questionAdapter: QuestionAdapter

    override fun initObserver() {
        // One observer serves both request types, and each response calls hideLoading, so outside
        // TyUi the first of the two responses clears the spinner.
        mViewModel.onRequestAdvertisementsSuccessEvent.observe(this) { data ->
            hideLoading()
            if (data.type == QuestionType.TYPE_TIP.value && !TheConstants.isTyUi()) {
                mBinding.beh24.visibility = View.VISIBLE

                // Each image is replaced in place by its signed URL, and a null image is signed as
                // an empty string.
                for (item in data.list!!) {
                    val imageUrl = item.image ?: ""
                    item.image = ossService.signImageUrl(imageUrl)
                }
                // The click handler below indexes this copy by banner position, so it must match
                // the list handed to setDatas.
                val bannerData = data.list!!.toMutableList()

                mBinding.beh24.setAdapter(HomeBannerAdapter(mBinding.beh24.context, bannerData))
                mBinding.beh24.setIndicator(RectangleIndicator(mBinding.beh24.context))
                mBinding.beh24.addBannerLifecycleObserver(this)
                mBinding.beh24.setOnBannerListener { data, position ->
                    if (bannerData[position].title == "文明公约") {
                        ARouteManager.gotoCivilityConvention()
                    } else {
                        // An empty or null link makes the click do nothing. Any other link is
                        // prefixed with the scheme string unless it already begins with "http",
                        // which also covers https links.
                        if (bannerData[position].link.isNullOrEmpty().not()) {
                            var targetUrl = "http://${bannerData[position].link}"
                            if (bannerData[position].link.startsWith("http")) {
                                targetUrl = bannerData[position].link
                            }
                            routerService.routeToPath(
                                this,
                                "/ui/webview",
                                mapOf(
                                    "type" to 0,
                                    "title" to bannerData[position].title,
                                    "url" to targetUrl
                                )
                            )
                        }
                    }
                }
                mBinding.beh24.setDatas(bannerData)
            } else if (data.type == QuestionType.TYPE_HOT.value) {
                // In TyUi the adapter is always replaced, even with an empty list, and the
                // fallback toggles on emptiness. Otherwise an empty result leaves the adapter
                // untouched and hides the hot section.
                val hasData = !data.list.isNullOrEmpty()
                if (TheConstants.isTyUi()) {
                    questionAdapter.setNewData(data.list ?: emptyList<AdsEntity>())
                    showNewskinFaqFallback(hasData.not())
                } else if (hasData) {
                    questionAdapter.setNewData(data.list)
                }
                findViewById<View?>(R.id.ll_tj_hot_section)?.visibility =
                    if (hasData || TheConstants.isTyUi()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
        // On failure, only TyUi shows the built-in FAQ. The other skins just stop the spinner.
        mViewModel.onRequestAdvertisementsFailedEvent.observe(this) {
            hideLoading()
            if (TheConstants.isTyUi()) {
                showNewskinFaqFallback(true)
            }
        }
    }

    /**
     * Does nothing outside TyUi or when the layout has no view tagged for the fallback.
     */
    private fun showNewskinFaqFallback(show: Boolean) {
        if (!TheConstants.isTyUi()) {
            return
        }
        val container = mBinding.root.findViewWithTag<LinearLayout>("ns_help_faq_fallback") ?: return
        // Rows are built only on the first call, so repeated success and failure events toggle
        // visibility without adding duplicate rows.
        if (container.childCount == 0) {
            val items = listOf(
                "如何获得免费视频卡？" to QuestionType.TYPE_NORMAL,
                "充值未到账怎么办？" to QuestionType.TYPE_COIN,
                "如何解除手机号绑定？" to QuestionType.TYPE_ACCOUNT,
                "如何注销账号？" to QuestionType.TYPE_ACCOUNT,
                "亲密度怎么提升？" to QuestionType.TYPE_NORMAL
            )
            items.forEachIndexed { index, (title, type) ->
                val item = layoutInflater.inflate(R.layout.item_question, container, false)
                // Zero-padded numbering: index 0 shows "01" and index 4 shows "05".
                item.findViewById<TextView>(R.id.tv_tj_question_no).text = (index + 1).toString().padStart(2, '0')
                item.findViewById<TextView>(R.id.tv_title).text = title
                item.findViewById<View>(R.id.tv_content).visibility = View.GONE
                item.setOnClickListener { ARouteManager.gotoQuestion(type) }
                // The divider is hidden only on the last row, index 4 of the five entries.
                item.findViewWithTag<View>("ns_question_divider")?.visibility =
                    if (index == items.lastIndex) View.GONE else View.VISIBLE
                container.addView(item)
            }
        }
        container.visibility = if (show) View.VISIBLE else View.GONE
        // The fallback container and cc7d are shown in turn, never together, while the hot section
        // is forced visible either way.
        mBinding.cc7d.visibility = if (show) View.GONE else View.VISIBLE
        findViewById<View?>(R.id.ll_tj_hot_section)?.visibility = View.VISIBLE
        mBinding.root.findViewWithTag<TextView>("ns_help_faq_subtitle")?.text =
            if (show) "常见问题入口" else "大家都在问"
    }

    override fun initView(root: View) {
        // Fills the @Inject fields. Anything touching routerService, imService or ossService
        // before this line would hit an uninitialized lateinit.
        ComponentUtils.inject(this)
        mBinding.joab.fbvd6.visibility = View.VISIBLE
        mBinding.joab.fbvd6.text = "帮助与反馈"
        mBinding.joab.bdob2.setOnClickListener { finish() }

        // Assigned before the requests below, so a hot response can always reach the adapter.
        questionAdapter = QuestionAdapter()
        mBinding.cc7d.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.cc7d.adapter = questionAdapter

        showLoading()
        // The tip banner is only requested outside TyUi, matching the guard in the observer.
        if (!TheConstants.isTyUi()) {
            mViewModel.requestAdvertisements(QuestionType.TYPE_TIP.value)
        }
        mViewModel.requestAdvertisements(QuestionType.TYPE_HOT.value)

        if (TheConstants.isTyUi()) {
            mBinding.root.findViewWithTag<View?>("newskin_back")?.setOnClickListener { finish() }
        }
    }

    override fun initViewListener() {
        // Each entry opens the question screen for one QuestionType. ibov6b opens the complaint
        // screen instead.
        mBinding.ey26.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_NORMAL)
        }
        mBinding.ry09.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_ACCOUNT)
        }
        mBinding.rbkpf6.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_COIN)
        }
        mBinding.bdob2.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_MORE)
        }
        mBinding.ibov6b.setOnClickListener {
            ARouteManager.gotoComplaint()
        }
        mBinding.root.findViewById<View?>(R.id.ll_tj_civility_entry)?.setOnClickListener {
            ARouteManager.gotoCivilityConvention()
        }
        // The feedback-record entry is wired only in the Xy skin, and only if the layout contains
        // that view.
        if (TheConstants.isXyUi()) {
            mBinding.root.findViewById<View?>(R.id.xy_e_help_my_feedback)?.setOnClickListener {
                ARouteManager.gotoFeedbackRecord()
            }
        }
        mBinding.rhrm19.setOnClickListener {
            // A non-empty service id starts an IM conversation. An empty one shows a toast in TyUi
            // and is ignored silently elsewhere.
            val serviceId = AppUtils.getCustomerServiceId()
            if (serviceId.isNullOrEmpty().not()) {
                imService.startConversation(this, serviceId)
            }
            if (TheConstants.isTyUi() && serviceId.isNullOrEmpty()) {
                showToast("在线客服暂不可用，请稍后再试")
            }
        }
    }

    override fun notAllowFontChange(): Boolean {
        return true
    }

    override fun initData() {
    }
}
