package com.pridedex.lili.utils

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.foundation.base.mvp.LoadingDialog
import com.pridedex.interfaces.entities.SettingsResponse
import java.lang.ref.WeakReference

/**
 * The one-key login auth page as the app dresses it (agreement links, other ways to log in, the
 * agreement prompt), and a loading indicator that stays on whichever screen is on top.
 */
object ConfigUtils {

    /** What the app's views on the auth page ask the login screen to do. */
    interface IShanYanListener {
        fun shanyanLookUserAgreement()

        fun shanyanLookPrivacyAgreement()

        fun shanyanSwitchPhoneLogin()

        fun shanyanVisitorLogin()

        fun shanyanWechatLogin()

        /** The user agreed (or not) through the agreement prompt. */
        fun shanyanDoAgree(isAgree: Boolean)

        /** Show the agreement at url in a dialog over the auth page. */
        fun lookDialogUserAgreement(url: String)
    }

    private var privacyLayout: WeakReference<View>? = null
    private var loading: LoadingDialog? = null

    fun getConfig(context: Context, listener: IShanYanListener, settings: SettingsResponse): ShanYanUIConfig {
        val privacyText = SpannableStringBuilder("我已阅读并同意")
            .appendLink("《用户协议》") { listener.shanyanLookUserAgreement() }
            .append("和")
            .appendLink("《隐私政策》") { listener.shanyanLookPrivacyAgreement() }

        // The agreement prompt, hidden until a login tap finds the box unticked.
        val prompt = LinearLayout(context)
        prompt.orientation = LinearLayout.VERTICAL
        prompt.gravity = Gravity.CENTER_HORIZONTAL
        prompt.visibility = View.GONE
        prompt.addView(TextView(context).apply {
            text = SpannableStringBuilder("请阅读并同意")
                .appendLink("《用户协议》") { listener.lookDialogUserAgreement(settings.prootocolUrl.user) }
                .append("后登录")
            movementMethod = LinkMovementMethod.getInstance()
        })
        prompt.addView(button(context, "同意并登录") {
            prompt.visibility = View.GONE
            listener.shanyanDoAgree(true)
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
            OneKeyLoginManager.getInstance().performLoginClick()
        })
        privacyLayout = WeakReference(prompt)

        return ShanYanUIConfig.Builder()
            .setPrivacyText(privacyText)
            .setPrivacyState(false)
            .addCustomView(prompt, false, null)
            .addCustomView(button(context, "其他手机号登录"), true) { _, _ -> listener.shanyanSwitchPhoneLogin() }
            .addCustomView(button(context, "游客登录"), false) { _, _ -> listener.shanyanVisitorLogin() }
            .addCustomView(button(context, "微信登录"), false) { _, _ -> listener.shanyanWechatLogin() }
            .build()
    }

    /** Shows (1) or hides (any other value) the agreement prompt on the auth page. */
    fun setPrivacyLayoutVisible(visible: Int, context: Context) {
        val show = { privacyLayout?.get()?.visibility = if (visible == 1) View.VISIBLE else View.GONE }
        if (context is Activity) context.runOnUiThread(show) else show()
    }

    /** Shows the loading indicator over the screen on top (the auth page, or the login screen). */
    fun startLoading(message: String) {
        stopLoading()
        val top = ActivityUtils.getTopActivity() ?: return
        loading = LoadingDialog(top).also { it.show(message) }
    }

    fun stopLoading() {
        // The screen it was shown on may be gone already; then there is nothing left to close.
        runCatching { loading?.dismiss() }
        loading = null
    }

    private fun SpannableStringBuilder.appendLink(text: String, onClick: () -> Unit): SpannableStringBuilder {
        append(text, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    private fun button(context: Context, label: String, onClick: (() -> Unit)? = null): TextView =
        TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            val pad = (10 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            if (onClick != null) setOnClickListener { onClick() }
        }
}
