/*
 * Shows a bottom consent popup for the user agreement and privacy policy, and reports the choice
 * as true or false through the constructor callback before closing. On creation it injects its
 * dependencies, starts the presenter, builds the tip text for the active UI variant and asks the
 * presenter for settings. The two agreement URLs start empty and are set only by
 * onSettingsResponse. Until that response arrives, tapping a link either shows a retry toast or
 * does nothing, depending on the variant. A link with a usable URL opens it in a WebviewPopup
 * through PopupKit.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import callbacks.BooleanCallback

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.mvp.ComponentUtils
import com.lxj.xpopup.core.BottomPopupView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ITipPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.view.ITipPopup
import com.wcn.yinian.R

import popup.PopupKit

import javax.inject.Inject

class TipPopup(context: Context, val callback: BooleanCallback<Boolean>) : BottomPopupView(context),
    ITipPopup {
    private lateinit var tv_confirm: TextView
    private lateinit var tv_disagree: TextView
    private lateinit var tv_tip: TextView
    private lateinit var cb_agree: CheckBox
    private lateinit var ll_user_agreement: LinearLayout
    private lateinit var tv_xieyi_user: TextView
    private lateinit var tv_xieyi_privacy: TextView
    /**
     * Empty until a successful settings response arrives. If the response lacked the value, the
     * field can then hold the literal text "null" from toString on a null, which every opener
     * rejects.
     */
    private var userUrl = ""
    private var policyUrl = ""

    /**
     * Set by ComponentUtils.inject in onCreate. As a lateinit it throws if read before that, which
     * is why injection must precede initView.
     */
    @Inject
    lateinit var tipPresenter: ITipPresenter

    @Inject
    lateinit var routerService: IRouterManager

    // Prefers the URL loaded from settings when the given one points to the user agreement or privacy policy.
    private fun getCompatUrl(url: String): String {
        return when {
            url.contains("user") && userUrl.isNotEmpty() -> userUrl
            url.contains("policy") && policyUrl.isNotEmpty() -> policyUrl
            else -> url
        }
    }

    private fun initView() {
        tv_confirm = findViewById(R.id.tv_confirm)
        tv_disagree = findViewById(R.id.tv_disagree)
        tv_tip = findViewById(R.id.tv_tip)
        cb_agree = findViewById(R.id.cb_agree)
        ll_user_agreement = findViewById(R.id.ll_user_agreement)
        tv_xieyi_user = findViewById(R.id.tv_xieyi_user)
        tv_xieyi_privacy = findViewById(R.id.tv_xieyi_privacy)
        cb_agree.isChecked = false
        // Confirm reports true and disagree reports false. Both then dismiss, so the callback
        // fires once per button tap.
        tv_confirm.setOnClickListener {
            callback.onCallback(true)
            dismiss()
        }
        tv_disagree.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        // These link views are made visible only in the Tj variant. Unlike showProtocol, they
        // silently ignore a blank or "null" URL instead of showing a toast.
        tv_xieyi_user.setOnClickListener {
            if (!com.foundation.base.utils.FastClickUtils.isFastClick()) {
                if (userUrl.isNotBlank() && userUrl != "null") {
                    PopupKit.PopupBuilder(getContext())
                        .setContentView(
                            WebviewPopup(
                                this@TipPopup.getContext(),
                                userUrl,
                                BooleanCallback<Boolean> { })
                        )
                        .show()
                }
            }
        }

        tv_xieyi_privacy.setOnClickListener {
            if (!com.foundation.base.utils.FastClickUtils.isFastClick()) {
                if (policyUrl.isNotBlank() && policyUrl != "null") {
                    PopupKit.PopupBuilder(getContext())
                        .setContentView(
                            WebviewPopup(
                                this@TipPopup.getContext(),
                                policyUrl,
                                BooleanCallback<Boolean> { })
                        )
                        .show()
                }
            }
        }

        // The variant checks run in order Qy, Xy, Tj, then the default, and exactly one branch
        // runs. Every branch ends by requesting settings so the URLs can be filled.
        if (TheConstants.isQyUi()) {
            SpanUtils.with(tv_tip)
                .append("为了向你提供账号登录、同城推荐与安全保障服务，请先阅读并同意")
                .append("《用户协议》").setClickSpan(
                    ContextCompat.getColor(
                        this@TipPopup.getContext(),
                        R.color.skin_protocol_link
                    ), false
                ) {
                    // The lambda reads the field when the link is tapped, not when the span is
                    // built, so URLs that arrive after initView are still used.
                    showProtocol(userUrl)
                }
                .append("和")
                .append("《隐私政策》").setClickSpan(
                    ContextCompat.getColor(
                        this@TipPopup.getContext(),
                        R.color.skin_protocol_link
                    ), false
                ) {
                    showProtocol(policyUrl)
                }
                .append("，点击「同意并登录」即表示你已阅读并同意全部条款")
                .create()
            // Without a link movement method, the TextView does not pass taps to the click spans.
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance())
            tipPresenter.getSettings()
        } else if (TheConstants.isXyUi()) {
            SpanUtils.with(tv_tip)
                .append("请阅读并同意").append("《用户协议》").setClickSpan(
                    ContextCompat.getColor(
                        this@TipPopup.getContext(),
                        R.color.skin_protocol_link
                    ), false
                ) {
                    showProtocol(userUrl)
                }
                .append("和")
                .append("《隐私政策》").setClickSpan(
                    ContextCompat.getColor(
                        this@TipPopup.getContext(),
                        R.color.skin_protocol_link
                    ), false
                ) {
                    showProtocol(policyUrl)
                }
                .append("，我们将依法保护你的个人信息与隐私。")
                .create()

            tv_tip.setMovementMethod(LinkMovementMethod.getInstance())
            tipPresenter.getSettings()
        } else if (TheConstants.isTjUi()) {
            // Tj shows plain text with no click spans and relies on the separate agreement row
            // made visible below.
            tv_tip.setText("为了向你提供账号登录、同城推荐与安全保障服务，请先阅读同意：")
            ll_user_agreement.visibility = View.VISIBLE
            tipPresenter.getSettings()
        } else {
            SpanUtils.with(tv_tip)
                .append("在你使用App前，请你认真阅读").append("《用户协议》").setFontSize(12, true).setClickSpan(
                    ContextCompat.getColor(
                        this@TipPopup.getContext(),
                        R.color.skin_protocol_link
                    ), false
                ) {
                    // Only the default variant routes the stored URL through getCompatUrl before
                    // opening it.
                    showProtocol(this@TipPopup.getCompatUrl(userUrl))
                }
                .append("和").append("《隐私政策》").setFontSize(12, true).setClickSpan(
                    ContextCompat.getColor(
                        this@TipPopup.getContext(),
                        R.color.skin_protocol_link
                    ), false
                ) {
                    showProtocol(this@TipPopup.getCompatUrl(policyUrl))
                }
                .append("，点击同意 即表示您已阅读并同意全部条款").create()
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance())
            tipPresenter.getSettings()
        }
    }

    private fun showProtocol(url: String) {
        // A tap that the fast-click check flags is dropped with no toast.
        if (com.foundation.base.utils.FastClickUtils.isFastClick()) return
        // Rejects both blank values and the "null" text produced when the settings lacked a URL.
        if (url.isNotBlank() && url != "null") {
            PopupKit.PopupBuilder(getContext())
                .setContentView(
                    WebviewPopup(
                        this@TipPopup.getContext(),
                        url,
                        BooleanCallback<Boolean> { })
                )
                .show()
        } else {
            toast("协议加载中，请稍候重试")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_tip
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before tipPresenter is used. The presenter's onCreate also comes before
        // initView, so the presenter is started before initView requests settings.
        ComponentUtils.inject(
            this,
            getContext()
        )
        tipPresenter.onCreate(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the presenter onCreate call in onCreate.
        tipPresenter.onDestroy(this)
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        // On failure the message is shown and the URLs keep their previous values, which are empty
        // if no earlier response succeeded.
        if (!success) {
            toast(message)
        } else {
            // If settings or its URL object is null, the safe calls yield null and toString turns
            // it into "null". The openers treat that value as missing.
            userUrl = settings?.prootocolUrl?.user.toString()
            policyUrl = settings?.prootocolUrl?.policy.toString()
        }
    }

    fun toast(message: String?) {
        // Always uses the long toast duration. The message may be null, as it is passed straight
        // to ToastUtils.
        ToastUtils.make().setDurationIsLong(true).show(message)
    }
}
