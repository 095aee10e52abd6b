/*
 * Shows a civility-convention screen whose text holds clickable spans that either open a chat with
 * the customer-service user or open a complaint path. initView chooses the text by UI flavor. TyUi
 * fills one tagged reminder paragraph and returns early. TjUi hides the first numbered hint and
 * renumbers the second. Every other flavor shows both hints. initViewListener then wires the back
 * button and any optional shortcut views, all through openOnlineService and openComplaint, so
 * every entry point behaves alike. Injection runs at the start of initView, so the lateinit
 * services must not be touched before it.
 */
package com.pridedex.lili.target.view.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityCivilityConventionBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.CommonViewModel
import com.wcn.yinian.R

import javax.inject.Inject
import com.foundation.base.utils.AppUtils

@Route(path = "/Common/CivilityConvention")
class CivilityConventionActivity : BaseMVVMActivity<ActivityCivilityConventionBinding, CommonViewModel>() {

    /**
     * imsupport
     */
    @Inject
    lateinit var imSupport: IImSupport

    /**
     * router服务
     */
    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var loginService: ILoginSupport

    override fun initView(root: View) {
        // Fills the lateinit fields; the span and view click handlers use imSupport, so this must
        // run before anything can be tapped.
        ComponentUtils.inject(this)
        mBinding.beh24.fbvd6.visibility = View.VISIBLE
        mBinding.beh24.fbvd6.text = "文明公约"
        if (TheConstants.isTyUi()) {
            // Views are found by tag with a null-safe call, so a layout without the tag simply
            // skips the paragraph.
            mBinding.root.findViewWithTag<TextView>("newskin_civility_reminder")?.let { tv ->
                SpanUtils.with(tv)
                    .append("如在使用过程中遇到任何纠纷或可疑行为，请第一时间联系")
                    .append("在线客服")
                    .setBold()
                    .setClickSpan(Color.parseColor("#FF3C00"), false) {
                        openOnlineService()
                    }
                    .append("，或通过")
                    .append("投诉与建议")
                    .setBold()
                    .setClickSpan(Color.parseColor("#FF3C00"), false) {
                        openComplaint()
                    }
                    .append("通道反馈，我们会在 24 小时内为你核实处理。")
                    .create()
            }
            mBinding.root.findViewWithTag<android.view.View>("newskin_back")?.setOnClickListener { finish() }
            // Returning here skips the numbered rbkpf6 and ry09 text; initViewListener still runs
            // and attaches whatever listeners it finds.
            return
        }
        if (TheConstants.isTjUi()) {
            mBinding.rbkpf6.visibility = View.GONE
        } else {
            SpanUtils.with(mBinding.rbkpf6)
                .append("1、可以点击【")
                .append("在线客服")
                .setBold()
                .setClickSpan(Color.parseColor("#FD5438"), false) {
                    openOnlineService()
                }
                .append("】直接进行咨询")
                .create()
        }
        SpanUtils.with(mBinding.ry09)
            .append(if (TheConstants.isTjUi()) "1、可以选择【" else "2、可以选择【")
            .append("投诉与建议")
            .setBold()
            .setClickSpan(Color.parseColor("#FD5438"), false) {
                openComplaint()
            }
            .append("】反馈官方平台")
            .create()
    }

    private fun openOnlineService() {
        val csUserId = AppUtils.getCustomerServiceId()
        // A null or empty id opens nothing; only TyUi tells the user, and other flavors ignore the
        // tap silently.
        if (!csUserId.isNullOrEmpty()) {
            imSupport.startConversation(this, csUserId)
        } else if (TheConstants.isTyUi()) {
            showToast("在线客服暂不可用，请稍后再试")
        }
    }

    private fun openComplaint() {
        // TyUi navigates to a complaint page; other flavors show a feedback dialog on this
        // activity's fragment manager.
        if (TheConstants.isTyUi()) {
            ARouteManager.gotoComplaint()
            return
        }
        ARouteManager.openQuestionFeedbackMessageDialog(supportFragmentManager)
    }

    override fun initData() {}

    override fun initObserver() {

    }

    override fun initViewListener() {
        mBinding.beh24.bdob2.setOnClickListener {
            finish()
        }
        // The lookup is nullable, so when the current layout lacks an id, no listener is attached
        // and no error occurs.
        mBinding.root.findViewById<android.view.View?>(R.id.tv_tj_civility_report)?.setOnClickListener {
            openComplaint()
        }
        mBinding.root.findViewById<android.view.View?>(R.id.tv_tj_civility_contact)?.setOnClickListener {
            openOnlineService()
        }
        if (TheConstants.isXyUi()) {
            mBinding.root.findViewById<android.view.View?>(R.id.xy_e_civility_goto_report)?.setOnClickListener {
                openComplaint()
            }
        }
    }

    override fun notAllowFontChange() = true
}
