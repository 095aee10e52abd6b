/*
 * check asks the server for the latest version for this channel and compares its versionCode with
 * the installed code from PackageManager. The login and home checks show the prompt only when that
 * code differs from promptedVersion, so each version prompts once per instance. The web page check
 * always prompts when a newer version exists, and otherwise toasts the result. prompt holds the
 * showing dialog, so a new prompt or hideAccredit dismisses it first.
 */
package com.pridedex.lili.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.utils.AppConfigUtils
import com.lxj.xpopup.core.BasePopupView
import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.ILoginActivity
import com.pridedex.interfaces.view.IWebviewActivity
import javax.inject.Inject
import popup.PopupKit
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * App updates: the server names the latest version for this channel; when it is newer than the
 * installed one, the screen on top asks whether to update, and updating opens its download link.
 * The login and home checks ask once per version in a run; the web page's check (the user asked)
 * always answers, "已是最新版本" included.
 */
class UpdateAppSupportImpl : IUpdateAppSupport {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    private var prompt: BasePopupView? = null
    /**
     * -1 means no version has been prompted yet. For example, with 10 installed and 12 on the
     * server, the first home check prompts and stores 12 and later automatic checks skip it, while
     * a server version of 13 prompts again.
     */
    private var promptedVersion = -1

    /** Tells the login screen (when it is on top) the installed version name. */
    override fun getVersionCode() {
        (ActivityUtils.getTopActivity() as? ILoginActivity)?.onAppVersionNumber(installedName())
    }

    override fun getUpdateVersionLogin() = check(userAsked = false)

    override fun getUpdateVersionHome() = check(userAsked = false)

    override fun getUpdateVersionWebView() = check(userAsked = true)

    /** Closes the update prompt when one is showing. */
    override fun hideAccredit() {
        prompt?.dismiss()
        prompt = null
    }

    private fun check(userAsked: Boolean) {
        webApi.getAppVersion(loginService.token, AppConfigUtils.getChannelId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AppVersionEntity>> {
                override fun onNext(t: BaseResponseEntity<AppVersionEntity>) {
                    val latest = t.data
                    val top = ActivityUtils.getTopActivity()
                    // The web page's loading state is turned off before the branches, so it stops
                    // whether or not a prompt follows.
                    if (userAsked) (top as? IWebviewActivity)?.onOffLoading()
                    when {
                        latest != null && latest.versionCode > installedCode() -> {
                            if (userAsked || latest.versionCode != promptedVersion) showPrompt(top, latest)
                        }
                        // When nothing newer arrives, only the user-asked check answers: "已是最新版本"
                        // on success, otherwise the server message, or an empty toast when that
                        // message is null.
                        userAsked -> ToastUtils.showShort(if (t.isSuccess) "已是最新版本" else t.message ?: "")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An automatic check fails silently apart from BaseObserver's own handling.
                    if (userAsked) {
                        (ActivityUtils.getTopActivity() as? IWebviewActivity)?.onOffLoading()
                        ToastUtils.showShort("检查更新失败，请稍后再试")
                    }
                }
            })
    }

    private fun showPrompt(activity: Activity?, latest: AppVersionEntity) {
        // With no top activity nothing shows and promptedVersion stays unchanged, so the next
        // automatic check tries again.
        if (activity == null) return
        // The version is recorded before the dialog shows, so closing it with "以后再说" still counts
        // as prompted.
        promptedVersion = latest.versionCode
        prompt?.dismiss()
        prompt = PopupKit.PopupBuilder(activity)
            .asConfirm("发现新版本 ${latest.versionName}", "是否立即更新？", "以后再说", "立即更新", {
                prompt = null
                // A blank download link only closes the dialog. Both buttons clear prompt, so
                // hideAccredit then has nothing to dismiss.
                if (latest.downloadUrl.isNotBlank()) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(latest.downloadUrl)))
                }
            }, { prompt = null }, false)
            .also { it.show() }
    }

    private fun installedName(): String = packageInfo()?.versionName.orEmpty()

    private fun installedCode(): Long {
        // Missing package info gives 0, so any server versionCode above 0 counts as newer.
        val info = packageInfo() ?: return 0
        // longVersionCode exists from API 28; older devices use the int versionCode, widened to
        // Long to match the server comparison.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
    }

    /**
     * runCatching turns any failure of the lookup into null, which the callers above treat as an
     * empty name or as code 0.
     */
    private fun packageInfo() = runCatching {
        val context = BaseApplication.getAppContext()
        context.packageManager.getPackageInfo(context.packageName, 0)
    }.getOrNull()
}
