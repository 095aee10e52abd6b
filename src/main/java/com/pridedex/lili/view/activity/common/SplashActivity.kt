/*
 * Runs the splash screen: it gates startup on privacy consent, fetches remote settings, then
 * checks the login state and routes to the main screen or the code-login screen. The flow starts
 * in onCreate, which sets channelType and then calls init. init optionally shows the consent popup
 * and then calls loadSettingsOrLogin, which asks welcomePresenter for settings. The answer comes
 * back in onGetSettingMultResponse, which calls initLogin. That requests the splash login info,
 * and the result is handled in onGetSplashInfoResponse. State is shared through
 * ClientPrefsManager.isAgree and SPStaticUtils keys, and each routing branch finishes this
 * activity.
 */
package com.pridedex.lili.view.activity.common

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.AppConfigUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.SplashLoginInfoSingleEntity
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.presenter.ISplashPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IWelcomeActivity
import com.pridedex.lili.MyApp
import com.pridedex.lili.databinding.ActivitySplashBinding
import com.pridedex.lili.manager.PushManger
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.view.activity.mine.RechargeActivity
import com.pridedex.lili.view.popup.TipPopup
import com.umeng.commonsdk.UMConfigure
import com.wcn.yinian.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.PopupKit
import functions.ResultConsumer
import com.blankj.utilcode.util.SPStaticUtils

/**
 * Implements the IWelcomeActivity callbacks that welcomePresenter calls once it is attached in
 * onCreate.
 */
class SplashActivity : CommonActivity(), IWelcomeActivity {
    @Inject lateinit var loginCodePresenter: ILoginCodePresenter
    @Inject lateinit var routerService: IRouterManager
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport

    private lateinit var binding: ActivitySplashBinding
    @Inject
    lateinit var welcomePresenter: ISplashPresenter

    /**
     * Assigned in onCreate before init reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channelType: String

    private fun configureNewskinSystemBars() {
        // Only the new skin changes the system bars; otherwise the theme defaults stay.
        if (!TheConstants.isTyUi()) return
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        window.navigationBarColor = Color.parseColor("#F9CAC7")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val flags = window.decorView.systemUiVisibility
            // Clearing this bit gives light navigation icons on the pink bar; the flag exists only
            // from API 26, hence the version check.
            window.decorView.systemUiVisibility =
                flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    /**
     * 按渠道与隐私同意状态初始化 SDK 并加载配置
     */
    private fun init() {
        // 官方渠道默认视为已同意隐私协议
        if (channelType == "official") {
            ClientPrefsManager.isAgree = true
            // The outbound IP lookup is a network call, so it runs on a plain background thread
            // rather than the main thread.
            val t = Thread {
                SPStaticUtils.put("out_net_ip", com.foundation.base.utils.NetUtils.getOutNetIp(this, 0))
            }
            t.start()
        }

        // 新皮肤下未同意时不弹隐私弹窗，直接加载配置
        if (TheConstants.isTyUi() && !ClientPrefsManager.isAgree) {
            // Under the new skin without consent, SDK init and the popup are skipped, and launch
            // is marked here because the return bypasses the later markLaunch.
            loadSettingsOrLogin()
            com.foundation.base.utils.IntervalUtils.markLaunch()
            return
        }

        if (!ClientPrefsManager.isAgree) {
            // Back press and outside touches cannot close the popup, so the user must pick agree
            // or decline.
            PopupKit.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoDismiss(false).asCustom(
                TipPopup(this) { agreed ->
                    if (agreed) {
                        // 向友盟提交隐私授权结果
                        UMConfigure.submitPolicyGrantResult(applicationContext, true)
                        MyApp.instance.initOtherSdk()
                        ClientPrefsManager.isAgree = true

                        // The IP fetch runs on the IO dispatcher inside lifecycleScope, so it is
                        // cancelled if the activity is destroyed first.
                        lifecycleScope.launch(Dispatchers.IO){
                            SPStaticUtils.put("out_net_ip", com.foundation.base.utils.NetUtils.getOutNetIp(this@SplashActivity, 0))
                        }

                        loadSettingsOrLogin()
                    } else {
                        // Declining consent closes the splash without loading anything.
                        finish()
                    }
                }
            ).show()
        } else {
            // Consent was given earlier, so the SDKs are initialized without asking again.
            UMConfigure.submitPolicyGrantResult(applicationContext, true)
            MyApp.instance.initOtherSdk()
            loadSettingsOrLogin()
        }
        // This runs right after the popup is shown, not after the user answers.
        com.foundation.base.utils.IntervalUtils.markLaunch()
    }

    @SuppressLint("MissingPermission")
    private fun initLogin() {
        Log.d("appVersion: v", AppUtils.getAppVersionName().toString())
        PushManger.init(applicationContext)

        val t = Thread {
            SPStaticUtils.put("out_net_ip", com.foundation.base.utils.NetUtils.getOutNetIp(this, 0))
            // Root status is stored only when isIntervalTime returns true for the "is_root" key
            // with 24*60*60*1000 = 86,400,000 ms.
            val checkRoot = com.foundation.base.utils.IntervalUtils.isIntervalTime(
                "is_root",
                24 * 60 * 60 * 1000L
            )
            if (checkRoot) {
                SPStaticUtils.put("phone_is_root", AppUtils.isAppRoot())
            }
        }
        t.start()
        // The result is delivered to onGetSplashInfoResponse.
        welcomePresenter.getSplashLoginInfo()
    }

    /**
     * 非正式地址且未配置覆盖域名时走开发地址；否则走候选配置域名列表。
     */
    private fun loadSettingsOrLogin() {
        // For example, with isProduceUrl false and an empty override, one development address is
        // used; if either condition fails, the configured settingDomains list is used. In both
        // cases the request starts at index 0.
        val useManifestSingle =
            !TheConstants.isProduceUrl && TheConstants.AppServer.SETTING_DOMAINS_OVERRIDE.isEmpty()
        if (useManifestSingle) {
            welcomePresenter.getSettingsMult(0, listOf("https://dev.local.invalid"))
        } else {
            welcomePresenter.getSettingsMult(0, TheConstants.AppServer.settingDomains())
        }
    }

    private fun loginByVisitorThenRecharge() {
        loginCodePresenter.onCreate(this)
        // On success, the client is refreshed and the device reported before opening recharge; on
        // error, a toast is shown and the splash closes.
        loginCodePresenter.loginByVisitor().subscribe(
            ResultConsumer<Boolean> {
                loginService.refreshClient()
                loginService.reportDevice(false)
                startRechargeAndFinish()
            },
            ResultConsumer<Throwable> {
                showToast("登录失败：${it.message ?: "请稍后再试"}")
                finish()
            }
        )
    }

    private fun startRechargeAndFinish() {
        val intent = Intent(this, RechargeActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the task, so Back from recharge cannot return to
            // the splash.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        finish()
    }

    //路由跳转到对应页面，关闭本页面
    override fun intoActivity() {
        loginService.refreshClient()
        loginService.reportDevice(false)
        routerService.routeToPath(this, "/ui/common/main")
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)

        setContentView(binding.root)
        configureNewskinSystemBars()
        loginService.getTargetDiamondGood()
        welcomePresenter.onCreate(this)
        // A null channel falls back to "toutiao"; this must come before init, which compares it
        // with "official".
        channelType = AppConfigUtils.getChannel() ?: "toutiao"

        // 不是任务栈根 Activity 且由桌面图标启动时直接关闭，避免重复打开启动页
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter that onCreate attached.
        welcomePresenter.onDestroy(this)
    }


    override fun onGetSettingResponse(isSuccess: Boolean, response: SettingsResponse?) {

    }

    override fun onGetSettingMultResponse(
        isSuccess: Boolean,
        response: SettingsResponse?
    ) {
        // The logout flag is reset to false before the result is checked, whether the request
        // succeeded or not.
        val isLoginOut = loginService.isLogout()
        isLoginOut.set(false)
        if (isSuccess) {
            // A null response counts as not being in audit mode.
            loginService.setTCMode(response?.isAuditMode ?: false)
            // 付费方性别由服务端下发
            TheConstants.CHAT_ROLE.setPayerSex(response?.chatPayerSex)
            // 缓存最近一次下发的短视频模式
            val mode = response?.shortVideoMode.orEmpty()
            // A missing mode is stored as an empty value.
            SPStaticUtils.put("short_video_mode_last_known", mode)
            // 缓存最近一次下发的新手引导开关
            SPStaticUtils.put(
                "onboarding_guide_enabled_last_known",
                response?.onboardingGuide == true
            )
            // The login check starts only after the settings load successfully.
            initLogin()
        } else {
            showToast("请求错误，请稍后再试")
            finish()
        }
    }

    /**
     * 获取登录信息的返回数据
     */
    override fun onGetSplashInfoResponse(splashLoginInfoSingleEntity: SplashLoginInfoSingleEntity) {
        // Success goes to the main page and failure to code login; both branches finish at the
        // end.
        if (splashLoginInfoSingleEntity.isSuccess) {
            loginService.refreshClient()
            loginService.reportDevice(false)
            routerService.routeToPath(this, "/ui/common/main")
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        } else {
            routerService.routeToPath(this, "/ui/login/code")
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        }
        finish()
    }

}
