/*
 * Drives the login screen. onCreate inflates the binding and loads settings, from the local cache
 * or else remotely; dealSetting() then picks an entry flow (one-key auth page, SMS form, visitor
 * or WeChat) according to which TheConstants UI check is true. Each user-started login first
 * passes needProtocolConfirm(), and checkProtocol() shows a consent popup and replays the action
 * on consent. Results come back through the ILoginActivity callbacks or Rx streams from
 * loginCodePresenter, and login successes go to onLoginSuccess(), which opens the main page or a
 * profile step. A temporary IM token fetched at startup backs the customer-service entry before
 * any account exists.
 */
package com.pridedex.lili.view.activity.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.foundation.base.ext.transform
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.AppHelper
import com.foundation.base.utils.InputUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DefaultResponse
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.TemporaryTokenEntity
import com.pridedex.interfaces.entities.User
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.ILoginActivity
import com.pridedex.lili.MyApp
import com.pridedex.lili.databinding.ActivityLoginBinding
import com.pridedex.lili.manager.PushManger
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.utils.ConfigUtils
import com.pridedex.lili.utils.MobclickAgentUtils
import com.pridedex.lili.utils.withVest
import com.pridedex.lili.view.popup.CustomerServiceContactPopup
import com.pridedex.lili.view.popup.ProtocolPopup
import com.pridedex.lili.view.popup.TipPopup
import com.pridedex.lili.view.popup.WebviewPopup
import com.umeng.commonsdk.UMConfigure
import com.wcn.yinian.R

import javax.inject.Inject

import popup.PopupKit

import callback.BooleanCallback

/**
 * 登录页
 */
class LoginNewActivity : CommonActivity(), ILoginActivity {

    /**
     * Used for the logout flag, the current client lookup in onLoginSuccess() and the client
     * refresh after profile submission.
     */
    @Inject
    lateinit var loginService: ILoginSupport


    companion object {
        @Volatile
        @JvmField
        var pendingVisitorLogin: Boolean = false

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen, and
         * FLAG_ACTIVITY_CLEAR_TASK removes every activity already in that task, so back cannot
         * return to screens from the prior session.
         */
        @JvmOverloads
        fun start(context: Context) {
            val starter = Intent(context, LoginNewActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(starter)
        }
    }

    /**
     * Assigned in onCreate before initView(); every view alias below reads it, so none of them may
     * be touched before inflation.
     */
    private lateinit var binding: ActivityLoginBinding

    /**
     * Lazy, so the countdown object is created on first use: either start() after a successful
     * code request or cancel() in onDestroy, which creates it if it was never started. 60 000 ms
     * with 1 000 ms steps gives about 60 ticks.
     */
    private val timer: CountDownTimer? by lazy {
        object : CountDownTimer(60 * 1000L, 1000L) {

            override fun onFinish() {
                tv_get_sms_code.text = getString(R.string.string_sms_get_code)
                tv_get_sms_code.isEnabled = true
            }

            /**
             * Integer division shows whole seconds, e.g. 59 400 ms remaining displays 59秒; the
             * button stays disabled on every tick until onFinish restores the label and re-enables
             * it.
             */
            override fun onTick(millisUntilFinished: Long) {
                tv_get_sms_code.text = (millisUntilFinished / 1000L).toString() + "秒"
                tv_get_sms_code.isEnabled = false
            }
        }
    }

    // 取号成功后才可使用一键登录
    @Volatile
    private var isSupportFastLogin = false

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var loginCodePresenter: ILoginCodePresenter

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * Null until dealSetting() runs; launchNewskinOneKeyLogin() and xyStartMeet() check it, and
     * startOneKeyLogin() dereferences it with !!, so it must be set before that method is reached.
     */
    private var settingsResponse: SettingsResponse? = null

    /**
     * Agreement URLs derived in dealSetting(); both stay empty until settings arrive, so
     * onXieYiUser()/onXieYiPrivacy() called earlier pass an empty base to withVest().
     */
    private var userUrl: String = ""
    private var policyUrl: String = ""
    /**
     * Whether the temporary IM connection opened by openTyCustomerService() succeeded; once true,
     * later taps open the chat without reconnecting. A failed connect stores false, so the next
     * tap retries.
     */
    private var tempConnected = false
    /**
     * Set together with xyTempUser in onTemporaryToken(); openTyCustomerService() refuses to
     * connect while it is null.
     */
    private var tempUser: User? = null

    /* 临时 token，未登录时连接客服使用 */
    internal var temporaryToken : String = ""

    /* 微信登录加载中 */
    var isWxLoading = false

    /* 客服 IM 临时连接是否成功 */
    internal var xyTempConnected = false

    /**
     * Same user object as tempUser, read only by the customer-service entry bound for isXyUi();
     * its connection state lives in xyTempConnected.
     */
    private var xyTempUser: User? = null


    private fun initObserver() {}

    /**
     * Wires all listeners, applies the agreement state when isXyUi() is true, starts the one-key
     * SDK probe, then loads settings; the last-login badge is chosen from the stored login_type at
     * the end.
     */
    private fun initView() {
        // Clears the logout flag on entry for every skin except isTyUi(), which clears it only
        // after a successful login in onLoginSuccess().
        if(!TheConstants.isTyUi()){
            loginService.isLogout().set(false)
        }
        initViewListener()

        if (TheConstants.isXyUi()) {
            initXyAgreement()
        }

        initObserver()
        initOneKeyLogin()
        // Cached settings are handled synchronously through dealSetting(); without a cache a
        // remote fetch runs under a loading indicator, and its failure skips dealSetting()
        // entirely, leaving settingsResponse null.
        if (iAppConfigSupport.getSettingFromLocal() != null) {
            dealSetting(iAppConfigSupport.getSettingFromLocal())
        } else {
            startLoading()
            iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
                // Without settings the auth page cannot be themed, so the SMS container is shown
                // instead, or for isTyUi() the phone page is opened.
                override fun onFailed(msg: String?) {
                    stopLoading()
                    switchToPhoneLogin()
                }

                override fun onSuccess(result: SettingsResponse) {
                    stopLoading()
                    dealSetting(result)
                }
            })
        }

        if (TheConstants.isTyUi()) {
            tv_fast_login_last.visibility = View.GONE
            tv_fast_login_phone.visibility = View.GONE
        } else {
            // login_type is written as fastLogin by visitor and one-key logins and as phoneLogin
            // by SMS login; it decides which "last used" badge appears, and an empty or other
            // value shows neither.
            val loginType = SPStaticUtils.getString("login_type", "")
            if (loginType == "fastLogin") {
                tv_fast_login_last.visibility = View.VISIBLE
            } else if (loginType == "phoneLogin") {
                tv_fast_login_phone.visibility = View.VISIBLE
                showLastLoginPhoneMask()
            }
        }
    }


    /**
     * Runs only with a network connection: init, then inside its callback getPhoneInfo. Only
     * getPhoneInfo result code 1022 sets isSupportFastLogin, so without network or with any other
     * code the flag stays false and xyStartMeet() goes straight to visitor login.
     */
    private fun initOneKeyLogin() {
        if (NetworkUtils.isConnected()) {
            OneKeyLoginManager.getInstance()
                .init(this, TheConstants.AppKey.ONE_KEY_LOGIN) { code, result ->
                    "OneKey-->  $code   $result"
                    OneKeyLoginManager.getInstance().getPhoneInfo { code1, result1 ->
                        "OneKey-->  $code1   ${GsonUtils.toJson(result1)}"
                        if (code1 == 1022) {
                            isSupportFastLogin = true
                        }
                    }
                }
        }
    }


    @SuppressLint("CheckResult")
    private fun initViewListener() {
        // Keeps the SMS button's selected and clickable states in step with the phone field: both
        // become true only when InputUtils.isPhoneNum accepts the text, and both become false for
        // empty or rejected input.
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = et_phone.text.toString()
                if (text.isEmpty()) {
                    tv_get_sms_code.isSelected = false
                    tv_get_sms_code.isClickable = false
                    return
                }

                if (InputUtils.isPhoneNum(text)) {
                    tv_get_sms_code.isSelected = true
                    tv_get_sms_code.isClickable = true
                } else {
                    tv_get_sms_code.isSelected = false
                    tv_get_sms_code.isClickable = false
                }
            }
        })

        // On consent the popup calls performClick() on this same button, so control re-enters this
        // listener and continues only once needProtocolConfirm() returns false, which requires the
        // checkbox to be checked.
        tv_get_sms_code.setOnClickListener {
            if (needProtocolConfirm()) {
                checkProtocol { tv_get_sms_code.performClick() }
                return@setOnClickListener
            }

            val phone = et_phone.text.toString()
            if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)) {
                startLoading()
                // The loading indicator stays up until requestCodeResponse() stops it; only a
                // successful response starts the countdown.
                loginCodePresenter.requestCode(phone)
            } else {
                showToast(getString(R.string.input_correct_phone))
            }
        }

        // The button starts unclickable; the text watcher above makes it clickable once a valid
        // number is typed.
        tv_get_sms_code.isClickable = false

        //点击登录
        tv_login.setOnClickListener {
            if (needProtocolConfirm()) {
                checkProtocol { tv_login.performClick() }
                return@setOnClickListener
            }

            // The phone number is trimmed here, the code is sent as typed, and an empty code is
            // rejected locally before any request. The invite code and channel id read from the
            // sharetrace_ keys go with the login request.
            val phone = et_phone.text.toString().trim()
            val code = et_sms_code.text.toString()
            if (phone.isNotEmpty() && InputUtils.isPhoneNum(phone)) {
                if (code.isEmpty()) {
                    showToast("请输入验证码")
                    return@setOnClickListener
                }
                startLoading("正在登录..")
                val targetCode = SPStaticUtils.getString("sharetrace_invite_code")
                val targetChannelId = SPStaticUtils.getString("sharetrace_invite_channel_id")
                // doOnNext records login_type only when a value is emitted, doFinally clears
                // loading after success, error or disposal, and onLoginSuccess(true) runs whatever
                // Boolean was emitted; errors only show their message.
                loginCodePresenter.loginByPhone(phone, code, targetCode, targetChannelId)
                    .doOnNext { SPStaticUtils.put("login_type", "phoneLogin") }
                    .doFinally { stopLoading() }
                    .subscribe({
                        onLoginSuccess(true)
                    }, {
                        showToast(it.message)
                    })
            } else {
                showToast(getString(R.string.input_correct_phone))
            }
        }

        // 快速登录
        tv_fast_login.setOnClickListener {
            // For isXyUi() the button runs xyStartMeet() (one-key when available, else visitor)
            // behind a fast-click guard and returns; the code below it, a plain visitor login,
            // runs only for the other skins.
            if (TheConstants.isXyUi()) {
                if (AppHelper.isFastClick()) return@setOnClickListener

                if (needProtocolConfirm()) {
                    checkProtocol { xyStartMeet() }
                } else {
                    xyStartMeet()
                }
                return@setOnClickListener
            }

            if (needProtocolConfirm()) {
                checkProtocol { tv_fast_login.performClick() }
            } else {
                // 游客登录
                startLoading("正在登录..")
                // The emitted Boolean goes straight to onLoginSuccess(), which returns early on
                // false, so a false result leaves the user on this screen with loading cleared.
                loginCodePresenter.loginByVisitor()
                    .doOnNext { SPStaticUtils.put("login_type", "fastLogin") }
                    .doFinally { stopLoading() }
                    .subscribe({
                        onLoginSuccess(it)
                    }, {
                        showToast(it.message)
                    })
            }
        }

        // 手机登录
        tv_phone_login.setOnClickListener {
            // For isTyUi() this opens the one-key page when settings exist and otherwise routes to
            // the phone page; other skins always route to /ui/login/phone with the temporary
            // token, which is empty until onTemporaryToken() stores one.
            if (TheConstants.isTyUi()) {
                if (needProtocolConfirm()) {
                    checkProtocol { launchNewskinOneKeyLogin() }
                } else {
                    launchNewskinOneKeyLogin()
                }
                return@setOnClickListener
            }

            if (needProtocolConfirm()) {
                checkProtocol {
                    routerService.routeToPath(
                        ActivityUtils.getTopActivity(),
                        "/ui/login/phone",
                        mapOf("temporaryToken" to temporaryToken)
                    )
                }
            } else {
                routerService.routeToPath(
                    ActivityUtils.getTopActivity(),
                    "/ui/login/phone",
                    mapOf("temporaryToken" to temporaryToken)
                )
            }
        }

        //跳转用户协议
        binding.tvUserAgreement.setOnClickListener {
            onXieYiUser()
        }
        //跳转隐私协议
        binding.tvPrivacyAgreement.setOnClickListener {
            onXieYiPrivacy()
        }

        //新皮肤：手机号登录按钮
        binding.phoneLoginButton.setOnClickListener {
            // Outside isTyUi() this button starts WeChat login instead of the phone route.
            if (TheConstants.isTyUi()) {
                routeToPhoneLogin()
            } else {
                loginByWx()
            }

        }
        //微信登录按钮

        binding.wechatLoginButton.setOnClickListener {
            loginByWx()
        }

    }


    /**
     * Keeps the checkbox and the persisted login_cb_agree flag in step; needProtocolConfirm()
     * reads only the checkbox, so checking it suppresses further consent popups on this screen.
     */
    internal fun agreeAgreement(isAgree: Boolean) {
        cb_agree.isChecked = isAgree
        SPStaticUtils.put("login_cb_agree", isAgree)
    }

    /**
     * 弹出协议确认，同意后执行 [action]
     */
    private inline fun checkProtocol(crossinline action: () -> Unit) {
        // For isTyUi() a ProtocolPopup that ignores back and outside taps is shown. On consent it
        // checks the box, runs the one-time SDK setup while ClientPrefsManager.isAgree is still
        // false, registers push through onLicenseAgree() and then runs action; declining leaves
        // everything as it was.
        if (TheConstants.isTyUi()) {
            PopupKit.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    ProtocolPopup(
                        this, "", "", "", "", "",
                        onUserAgreement = { onXieYiUser() },
                        onPrivacyPolicy = { onXieYiPrivacy() },
                        callback = object : BooleanCallback<Boolean> {
                            override fun onCallback(t: Boolean) {
                                if (t) {
                                    agreeAgreement(true)
                                    // The analytics consent and initOtherSdk() run before isAgree
                                    // is set to true, so later consents skip this block.
                                    val agree = ClientPrefsManager.isAgree
                                    if (!agree) {
                                        //友盟接口适配
                                        UMConfigure.submitPolicyGrantResult(applicationContext, true)
                                        MyApp.instance.initOtherSdk()
                                        ClientPrefsManager.isAgree = true
                                    }
                                    onLicenseAgree()
                                    action()
                                }
                            }
                        }
                    )
                )
                .show()
            return
        }
        // Other skins use TipPopup; consent only runs action and does not check the box, persist
        // consent or call onLicenseAgree().
        PopupKit.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                TipPopup(
                    this,
                    object : BooleanCallback<Boolean> {
                        override fun onCallback(t: Boolean) {
                            if (t) {
                                action()
                            }
                        }
                    }
                )
            )
            .show()
    }

    /**
     * Protects startOneKeyLogin(), which needs settingsResponse, by routing to the phone page
     * while settings are still null.
     */
    internal fun launchNewskinOneKeyLogin() {
        if (settingsResponse == null) {
            routeToPhoneLogin()
            return
        }
        startOneKeyLogin()
    }

    /**
     * Aliases over the view binding; each read goes through binding, so they are valid only after
     * onCreate has inflated it.
     */
    internal val cb_agree: CheckBox
        get() = binding.cbAgree
    private val cl_phone_login: ConstraintLayout
        get() = binding.clPhoneLogin
    private val cl_sms_wechat_login: ConstraintLayout
        get() = binding.clSmsWechatLogin
    private val et_phone: EditText
        get() = binding.etPhone
    private val et_sms_code: EditText
        get() = binding.etSmsCode
    private val ll_wechat_login: LinearLayout
        get() = binding.llWechatLogin
    private val tv_fast_login: FrameLayout
        get() = binding.tvFastLogin
    private val tv_fast_login_last: TextView
        get() = binding.tvFastLoginLast
    private val tv_fast_login_phone: TextView
        get() = binding.tvFastLoginPhone
    internal val tv_get_sms_code: TextView
        get() = binding.tvGetSmsCode
    internal val tv_login: TextView
        get() = binding.tvLogin
    private val tv_phone_login: TextView
        get() = binding.tvPhoneLogin

    /**
     * When consent is needed, the replay calls onLicenseAgree() and checks the box before calling
     * this method again, so the second pass skips the popup and proceeds.
     */
    internal fun loginByWx() {
        if (needProtocolConfirm()) {
            checkProtocol {
                onLicenseAgree()
                cb_agree.isChecked = true
                loginByWx()
            }
            return
        }

        // 微信登录 wechat auth
        wxService.awaitInit(3000) {
            if (it) {
                val wechatInstall = wxService.isWechatInstall()
                if(wechatInstall){
                    // isWxLoading is raised before loginWx() is issued; the outcome comes back
                    // through the ILoginActivity callbacks rather than a returned stream.
                    isWxLoading = true
                    doLoginByWx()
                }else{
                    // Without WeChat installed, a confirm popup offers to open the download page
                    // through an ACTION_VIEW intent; the cancel action is empty.
                    PopupKit.Builder(this)
                        .asConfirm(
                            "温馨提示", "是否下载并安装微信?", "取消", "立即安装", {
                                val i = Intent("android.intent.action.VIEW")
                                i.data = Uri.parse("https://weixin.qq.com")
                                startActivity(i)
                            }, {}, false
                        )
                        .show()
                }
            } else {
                ToastUtils.showShort(R.string.wechat_init_failed)
            }
        }
    }

    /**
     * Only for isZzUi(); shows the stored masked number from last_login_phone_mask and leaves the
     * view hidden when the stored value is missing or blank.
     */
    private fun showLastLoginPhoneMask() {
        val enableMask = TheConstants.isZzUi()
        if (!enableMask) {
            return
        }

        val lastPhone = SPStaticUtils.getString("last_login_phone_mask", "")
        if (lastPhone.isNullOrBlank()) {
            return
        }
        binding.tvLastLoginPhone.text = lastPhone
        binding.tvLastLoginPhone.visibility = View.VISIBLE
    }

    /**
     * Persists login_cb_agree as true without touching the checkbox, then hands the WeChat login
     * to the presenter.
     */
    private fun doLoginByWx() {
        SPStaticUtils.put("login_cb_agree", true)
        loginCodePresenter.loginWx()
    }

    /**
     * Called at the end of dealSetting(). isTyUi() shows only the phone container and hides the
     * SMS and WeChat blocks, isXyUi() just shows the container, and all other skins hide it and
     * open the one-key auth page straight away.
     */
    private fun switchToFastLogin() {
        stopLoading()
        if (TheConstants.isTyUi()) {
            cl_phone_login.visibility = View.VISIBLE
            cl_sms_wechat_login.visibility = View.GONE
            ll_wechat_login.visibility = View.GONE
        } else if (TheConstants.isXyUi()) {
            cl_phone_login.visibility = View.VISIBLE
        } else {
            startOneKeyLogin()
            cl_phone_login.visibility = View.GONE
        }
    }

    /**
     * Fallback after a failed settings fetch or failed one-key auth: isTyUi() leaves this screen
     * for the phone page, other skins reveal the in-place phone container.
     */
    internal fun switchToPhoneLogin() {
        stopLoading()
        if (TheConstants.isTyUi()) {
            routeToPhoneLogin()
            return
        }
        cl_phone_login.visibility = View.VISIBLE
    }

    private fun routeToPhoneLogin() {
        routerService.routeToPath(
            ActivityUtils.getTopActivity(),
            "/ui/login/phone",
            mapOf("temporaryToken" to temporaryToken)
        )
    }

    /**
     * Consumes the one-shot pendingVisitorLogin request each time the screen comes to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        if (pendingVisitorLogin) {
            pendingVisitorLogin = false
            xyVisitorLogin()
        }
    }

    /**
     * Detaches the presenter, hides the loading overlay held by ConfigUtils and cancels the
     * countdown so no tick updates a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginCodePresenter.onDestroy(this)
        ConfigUtils.stopLoading()
        timer?.cancel()
    }

    override fun updateInfo(type: Int) {
    }

    /**
     * Sink for every login path. false stops here after clearing both loading indicators. With a
     * client present, a non-official channel and an incomplete profile go through
     * getNicknameAndSubmit(), whose result arrives in getNicknameAndSubmitResponse(); otherwise it
     * opens main and finishes. A null client leads to no routing.
     */
    override fun onLoginSuccess(success: Boolean) {
        stopLoading()
        ConfigUtils.stopLoading()
        if (!success) {
            return
        }
        //skin主题登录成功状态更改
        if(TheConstants.isTyUi()){
            loginService.isLogout().set(false)
        }
        loginService.getClient()?.let { user ->
            if (AppConfigUtils.getChannel() != "official") {
                // The profile counts as incomplete when the nickname is null or blank, sex is 0,
                // or the avatar is null or blank; e.g. nickname "A", sex 0 and a set avatar still
                // take the submit path.
                if (user.nickname?.isNotBlank() != true || user.sex == 0 || user.avatar?.isBlank() != false) {
                    startLoading()
                    loginCodePresenter.getNicknameAndSubmit()
                } else{
                    routerService.routeToPath(this, "/ui/common/main")
                    finish()
                }
            } else {
                routerService.routeToPath(this, "/ui/common/main")
                finish()
            }
        }

        // Closes the one-key auth page if it is open; any exception is swallowed so a missing page
        // cannot abort the success path.
        try {
            // 手动关闭授权页面
            OneKeyLoginManager.getInstance().finishAuthActivity()
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * On success the client is refreshed before routing to main; loading is not stopped on that
     * path because the activity finishes. A refresh failure stops loading and shows its message,
     * and a submit failure only stops loading.
     */
    override fun getNicknameAndSubmitResponse(success: Boolean) {
        if (success) {
            // 刷新客户端信息后进入首页
            startLoading()
            loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    routerService.routeToPath(
                        this@LoginNewActivity, "/ui/common/main"
                    )
                    finish()
                }

                override fun onFailed(msg: String?) {
                    stopLoading()
                    showToast(msg)
                }
            })
        } else stopLoading()
    }

    override fun onVisitorLoginSuccess(loginEntity: LoginEntity) {
    }

    /**
     * Error path from the presenter: clears both indicators, shows a non-empty message, then
     * closes the auth page and reveals the phone form; both calls share the try, so if
     * finishAuthActivity throws, switchToPhoneLogin() is skipped.
     */
    override fun loginResponse(message: String) {
        stopLoading()
        ConfigUtils.stopLoading()
        if (message.isNotEmpty()) {
            showToast(message)
        }
        try {
            OneKeyLoginManager.getInstance().finishAuthActivity()
            switchToPhoneLogin()
        } catch (e: Exception) {
        }
    }

    /**
     * In isTCMode() routes to ui/idcard/certify with type 0, otherwise to main; this screen
     * finishes either way.
     */
    override fun updateInfoForRegister(type: Int) {
        if (loginService.isTCMode()) {
            routerService.routeToPath(
                this, "ui/idcard/certify", mapOf("type" to 0)
            )
        } else {
            routerService.routeToPath(this, "/ui/common/main")
        }
        finish()
    }
    override fun onAppVersionNumber(code: String) {}
    override fun onAppVersionPermission() {
        appVersionService.hideAccredit()
    }

    /**
     * The soft-input mode is set before super.onCreate so the keyboard starts hidden. Binding and
     * system bars precede initView(), which needs the binding; then the presenter is attached and
     * the version check, device update and temporary-token request start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureNewskinSystemBars()
        initView()
        loginCodePresenter.onCreate(this)
        // 查询版本号
        appVersionService.getVersionCode()

        val channelId = AppConfigUtils.getChannelId()
        val channel = AppConfigUtils.getChannel()
        channel == "official"

        appVersionService.getUpdateVersionLogin()
        loginCodePresenter.updateDevice(channelId, channel)
        // The answer arrives in onTemporaryToken(), which fills the token and users used by the
        // customer-service entries and the phone route.
        loginCodePresenter.getTemporaryToken(channelId, channel)
        // For action type 3, while the SDK's own privacy checkbox is unchecked, ConfigUtils shows
        // the privacy layout on the auth page.
        OneKeyLoginManager.getInstance()
            .setActionListener { type, code, message ->
                if (type == 3) {
                    if (!OneKeyLoginManager.getInstance().getPrivacyCheckBox()
                            .isChecked()
                    ) {
                        ConfigUtils.setPrivacyLayoutVisible(1, this)
                    }
                }
            }
    }

    /**
     * Runs after consent: registers push, then performs the root check on a new thread so it stays
     * off the main thread; the interval passed is 24*60*60*1000 = 86 400 000 ms under key is_root.
     */
    @SuppressLint("MissingPermission")
    internal fun onLicenseAgree() {
        // 注册推送
        PushManger.init(applicationContext)
        // 检测 ROOT，一天一次
        Thread {
            if (AppHelper.isIntervalTime("is_root", 24 * 60 * 60 * 1000L)) {
                SPStaticUtils.put("phone_is_root", AppUtils.isAppRoot())
            }
        }.start()
    }

    /**
     * The countdown starts only on success; a failure with an empty message shows nothing and
     * leaves the button usable.
     */
    override fun requestCodeResponse(success: Boolean, message: String) {
        stopLoading()
        if (success)
            timer?.start()
        else {
            if (message.isNotEmpty()) {
                showToast(message)
            }
        }
    }

    //不允许字体跟随系统修改
    override fun notAllowFontChange(): Boolean {
        return true
    }

    /**
     * Stores the settings, derives both agreement URLs, caches the system customer-service id,
     * name and avatar, binds the customer-service entry matching the skin, then switches to the
     * fast-login layout. Callers pass either the local cache or the remote result.
     */
    private fun dealSetting(settingsResponse: SettingsResponse?) {
        this.settingsResponse = settingsResponse
        this.userUrl = if (TheConstants.isTyUi()) {
            settingsResponse?.prootocolUrl?.user ?: "" // 用户协议地址
        } else {
            settingsResponse?.prootocolUrl?.user.toString()
        }
        this.policyUrl = if (TheConstants.isTyUi()) {
            settingsResponse?.prootocolUrl?.policy ?: ""// 隐私协议地址
        } else {
            settingsResponse?.prootocolUrl?.policy.toString()
        }

        // 缓存系统客服信息
        if (settingsResponse?.systemUser != null) {
            SPStaticUtils.put("system_user_id", settingsResponse.systemUser?.id)
            SPStaticUtils.put("system_user_name", settingsResponse.systemUser?.name)
            SPStaticUtils.put("system_user_avatar", settingsResponse.systemUser?.avatar)
        }

        bindXyCustomerServiceEntry(settingsResponse)
        bindTyCustomerServiceEntry()

        switchToFastLogin()

    }

    /**
     * Only for isTyUi(): fixed status-bar color with light mode off, white navigation bar, and on
     * API 26+, where SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists, dark navigation icons added to
     * the existing flags.
     */
    private fun configureNewskinSystemBars() {
        if (!TheConstants.isTyUi()) return
        BarUtils.setStatusBarColor(this, Color.parseColor("#4B3549"))
        BarUtils.setStatusBarLightMode(this, false)
        window.navigationBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /**
     * For isXyUi() this runs twice, from initXyAgreement() and again from dealSetting(); each call
     * replaces the click listener. The listener reads this.settingsResponse and the temporary
     * state at click time, not the parameter.
     */
    private fun bindXyCustomerServiceEntry(settingsResponse: SettingsResponse?) {
        if (!TheConstants.isXyUi()) return
        val entry = binding.root.findViewById<View>(R.id.qy_login_service) ?: return
        entry.visibility = View.VISIBLE
        binding.root.findViewById<View>(R.id.xy_a_login_links_divider)?.visibility = View.VISIBLE
        entry.setOnClickListener {
            if (AppHelper.isFastClick()) return@setOnClickListener
            // Tried in order: the IM chat when token, temp user and service id all exist; else the
            // contact popup when settings hold a usable customer service; else a toast and a fresh
            // token request.
            val userId = AppHelper.getCustomerServiceId()
            val customerService = this.settingsResponse?.customerService

            // 优先走融云客服，token 未就绪则降级展示接入方式弹窗
            if (temporaryToken.isNotEmpty() && xyTempUser != null && !userId.isNullOrEmpty()) {
                if (xyTempConnected) {
                    XyTempServiceChatActivity.start(this, userId)
                } else {
                    startLoading("正在连接客服..")
                    // The connection result is applied through runOnUiThread before it touches
                    // views and state; a failure stores false so the next tap reconnects.
                    imService.connectTemporary(temporaryToken, xyTempUser!!) { connected ->
                        runOnUiThread {
                            stopLoading()
                            xyTempConnected = connected
                            if (connected) {
                                XyTempServiceChatActivity.start(this, userId)
                            } else {
                                showToast("客服连接失败，请稍后再试")
                            }
                        }
                    }
                }
                return@setOnClickListener
            }

            // 降级：展示客服接入方式弹窗
            if (customerService != null && customerService.isUsable()) {
                // Shown only when the token or service id is missing but settings supply a usable
                // customer-service contact.
                PopupKit.Builder(this)
                    .asCustom(CustomerServiceContactPopup(this, customerService))
                    .show()
            } else {
                showToast("客服连接中，请稍后再试")
                loginCodePresenter.getTemporaryToken(
                    AppConfigUtils.getChannelId(),
                    AppConfigUtils.getChannel()
                )
            }
        }
    }

    /**
     * Pre-checks the box only off the official channel and only when consent was already recorded;
     * on the official channel an isXyUi() user confirms on each visit to this screen.
     */
    private fun initXyAgreement() {
        if (!TheConstants.isXyUi()) return
        cb_agree.isChecked = AppConfigUtils.getChannel() != "official" && ClientPrefsManager.isAgree
        bindXyCustomerServiceEntry(iAppConfigSupport.getSettingFromLocal())
    }

    /**
     * Uses one-key auth only when getPhoneInfo returned code 1022 and settings are loaded,
     * otherwise logs in as visitor. Every listener hook except agreement viewing and the checkbox
     * falls back to visitor login.
     */
    internal fun xyStartMeet() {
        val settings = settingsResponse
        if (isSupportFastLogin && settings != null) {
            val config = ConfigUtils.getConfig(this, object : ConfigUtils.IShanYanListener {
                override fun shanyanLookUserAgreement() = onXieYiUser()

                override fun shanyanLookPrivacyAgreement() = onXieYiPrivacy()

                override fun shanyanSwitchPhoneLogin() = xyFallbackToVisitor()

                override fun shanyanVisitorLogin() = xyFallbackToVisitor()

                override fun shanyanWechatLogin() = xyFallbackToVisitor()

                override fun shanyanDoAgree(isAgree: Boolean) = agreeAgreement(isAgree)

                override fun lookDialogUserAgreement(url: String) {}
            }, settings)
            OneKeyLoginManager.getInstance().setAuthThemeConfig(config)
            OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
                "xyOneKey open $code $result"
                // Open code 1000 ticks the SDK checkbox and clicks login after 300 ms, so the user
                // does not tap; any other code falls back to visitor login.
                if (code == 1000) {
                    // 授权页拉起后自动勾选协议并点击登录
                    OneKeyLoginManager.getInstance().setCheckBoxValue(true)
                    mHandler.postDelayed({
                        OneKeyLoginManager.getInstance().performLoginClick()
                    }, 300)
                } else {
                    xyFallbackToVisitor()
                }
            }) { code, result ->
                "xyOneKey login $code $result"
                if (code != 1000) {
                    xyFallbackToVisitor()
                    return@openLoginAuth
                }
                // A result that fails to parse or has no token falls back to visitor login instead
                // of showing an error.
                val token = runCatching {
                    GsonUtils.fromJson(result, DefaultResponse::class.java).token
                }.getOrNull()
                if (token.isNullOrEmpty()) {
                    xyFallbackToVisitor()
                    return@openLoginAuth
                }
                ConfigUtils.startLoading("正在登录..")
                val inviteCode = SPStaticUtils.getString("sharetrace_invite_code")
                val inviteChannelId = SPStaticUtils.getString("sharetrace_invite_channel_id")
                loginCodePresenter.loginByOneKey(token, inviteCode, inviteChannelId)
                    .doFinally { ConfigUtils.stopLoading() }
                    .subscribe({
                        // Here login_type is written inside the success subscriber rather than in
                        // doOnNext.
                        SPStaticUtils.put("login_type", "fastLogin")
                        onLoginSuccess(true)
                    }, {
                        showToast(it.message)
                    })
            }
        } else {
            xyVisitorLogin()
        }
    }

    /**
     * Closes the auth page, ignoring any failure, then starts the visitor login.
     */
    internal fun xyFallbackToVisitor() {
        runCatching { OneKeyLoginManager.getInstance().finishAuthActivity() }
        xyVisitorLogin()
    }

    /**
     * Visitor login for the isXyUi() flows and the pending-login request; the emitted Boolean goes
     * to onLoginSuccess() and errors only show their message.
     */
    private fun xyVisitorLogin() {
        startLoading("正在登录..")
        loginCodePresenter.loginByVisitor()
            .doFinally { stopLoading() }
            .subscribe({
                SPStaticUtils.put("login_type", "fastLogin")
                onLoginSuccess(it)
            }, {
                showToast(it.message)
            })
    }

    /**
     * A fast-click guard drops rapid repeats. isTyUi() shows the agreement in a popup, other skins
     * open /ui/webview with type 0; both pass the URL through withVest().
     */
    internal fun onXieYiUser() {
        if (AppHelper.isFastClick()) return
        if (TheConstants.isTyUi()) {
            showNewskinAgreement("用户协议", userUrl.ifBlank { "" }.withVest())
            return
        }
        routerService.routeToPath(
            this,
            "/ui/webview",
            mapOf(
                "type" to 0,
                "title" to "用户协议",
                "url" to userUrl.transform("").withVest()
            )
        )
    }

    internal fun onXieYiPrivacy() {
        if (AppHelper.isFastClick()) return
        if (TheConstants.isTyUi()) {
            showNewskinAgreement("隐私政策", policyUrl.ifBlank { "" }.withVest())
            return
        }
        routerService.routeToPath(
            this,
            "/ui/webview",
            mapOf(
                "type" to 0,
                "title" to "隐私协议",
                "url" to policyUrl.transform("").withVest()
            )
        )
    }

    /**
     * Back dismisses it, outside taps do not; the callback ignores the choice.
     */
    private fun showNewskinAgreement(title: String, url: String) {
        PopupKit.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .asCustom(
                ProtocolPopup(
                    this, title, "", "", "关闭", "我知道了", url,
                    callback = object : BooleanCallback<Boolean> {
                        override fun onCallback(t: Boolean) = Unit
                    }
                )
            )
            .show()
    }


    /**
     * Uses the same entry view id as the isXyUi() entry but requires consent first, replaying
     * openTyCustomerService() after the popup.
     */
    private fun bindTyCustomerServiceEntry() {
        if (!TheConstants.isTyUi()) return
        val entry = binding.root.findViewById<View>(R.id.qy_login_service) ?: return
        entry.visibility = View.VISIBLE
        entry.setOnClickListener {
            if (AppHelper.isFastClick()) return@setOnClickListener
            if (needProtocolConfirm()) {
                checkProtocol { openTyCustomerService() }
                return@setOnClickListener
            }
            openTyCustomerService()
        }
    }

    /**
     * Needs token, temp user and service id; if any is missing it shows a toast and requests a new
     * token, whose arrival in onTemporaryToken() fills them for the next tap. Once connected,
     * later taps open the chat directly.
     */
    internal fun openTyCustomerService() {
        val userId = AppHelper.getCustomerServiceId()
        val user = tempUser
        if (temporaryToken.isEmpty() || user == null || userId.isNullOrEmpty()) {
            showToast("客服连接中，请稍后再试")
            loginCodePresenter.getTemporaryToken(
                AppConfigUtils.getChannelId(),
                AppConfigUtils.getChannel()
            )
            return
        }
        if (tempConnected) {
            XyTempServiceChatActivity.start(this, userId)
            return
        }
        startLoading("正在连接客服..")
        imService.connectTemporary(temporaryToken, user) { successful ->
            runOnUiThread {
                stopLoading()
                tempConnected = successful
                if (successful) {
                    XyTempServiceChatActivity.start(this, userId)
                } else {
                    showToast("客服连接失败，请稍后再试")
                }
            }
        }
    }

    /**
     * Ignored when the IM token is null or empty or the user is null, keeping earlier values. Only
     * skins for which neither isTyUi() nor isXyUi() holds initialise the IM service here; those
     * two connect on a customer-service tap.
     */
    override fun onTemporaryToken(temporaryTokenEntity: TemporaryTokenEntity) {
        if (temporaryTokenEntity.rongyunToken.isNullOrEmpty()) return
        val user = temporaryTokenEntity.user ?: return
        temporaryToken = temporaryTokenEntity.rongyunToken
        xyTempUser = user
        tempUser = user
        if (!TheConstants.isTyUi() && !TheConstants.isXyUi()) {
            imService.initIMService(temporaryTokenEntity.rongyunToken, user)
        }
    }

    /**
     * 判断操作前是否需要弹出协议确认
     */
    private fun needProtocolConfirm(): Boolean {
        // Rules: checked box means no popup; isXyUi() always asks; other non-official channels ask
        // only until consent is recorded; the official channel asks only for isTjUi() or isTyUi().
        // Example: official channel, other skin, unchecked box gives false, so the action runs
        // without a popup.
        if (cb_agree.isChecked) return false
        if (TheConstants.isXyUi()) return true
        val channel = AppConfigUtils.getChannel()
        if (channel != "official") {
            return !ClientPrefsManager.isAgree
        }
        return TheConstants.isTjUi() || TheConstants.isTyUi()
    }

    /**
     * Shows the ConfigUtils loading overlay 200 ms later through mHandler.
     */
    override fun startWxLogin() {
        mHandler.postDelayed({
            ConfigUtils.startLoading("正在登录")
        }, 200)
    }

    /**
     * 拉起一键登录授权页
     */
    fun openLoginActivity(activity: Activity?) {

        // Open callback: any code other than 1000 falls back to the phone form, closes the page
        // and reports the failure. Login callback: 1000 parses the token and logs in; 1011
        // finishes this activity; other codes hide the SDK loading, fall back and close the page.
        OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
            try {
                "$code,$result"
                if (code != 1000) {
                    switchToPhoneLogin()
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    MobclickAgentUtils(this).handleOneClickLoginFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.printStackTrace()
            }
        }) { code, result ->
            try {
                "$code,$result"
                if (code != 1000) {
                    if (code != 1011) {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                        switchToPhoneLogin()
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    } else {
                        finish()
                    }
                } else {
                    // A parse failure throws into the catch below, which falls back to the phone
                    // form and closes the auth page.
                    val response = GsonUtils.fromJson(result, DefaultResponse::class.java)
                    ConfigUtils.startLoading("正在登录..")
                    val inviteCode = SPStaticUtils.getString("sharetrace_invite_code")
                    val inviteChannelId = SPStaticUtils.getString("sharetrace_invite_channel_id")
                    loginCodePresenter.loginByOneKey(response.token, inviteCode, inviteChannelId)
                        .doOnNext { SPStaticUtils.put("login_type", "fastLogin") }
                        .doFinally { ConfigUtils.stopLoading() }
                        .subscribe({
                            onLoginSuccess(true)
                        }, {
                            showToast(it.message)
                        })
                    // Success is reported as soon as the login request is subscribed, before its
                    // result arrives.
                    MobclickAgentUtils(this).handleOneClickLoginSuccessful()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.printStackTrace()
                switchToPhoneLogin()
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }
        }
    }

    /**
     * Needs settingsResponse to be non-null; its callers are dealSetting(), which has just set it,
     * and launchNewskinOneKeyLogin(), which checks it. The phone-switch and visitor hooks check
     * the box and persist consent before acting.
     */
    private fun startOneKeyLogin() {
        val config = ConfigUtils.getConfig(this, object : ConfigUtils.IShanYanListener {
            override fun shanyanLookUserAgreement() = onXieYiUser()

            override fun shanyanLookPrivacyAgreement() = onXieYiPrivacy()

            override fun shanyanSwitchPhoneLogin() {
                cb_agree.isChecked = true
                SPStaticUtils.put("login_cb_agree", true)
                routerService.routeToPath(
                    ActivityUtils.getTopActivity(),
                    "/ui/login/phone",
                    mapOf("temporaryToken" to temporaryToken)
                )
            }

            override fun shanyanVisitorLogin() {
                cb_agree.isChecked = true
                SPStaticUtils.put("login_cb_agree", true)
                ConfigUtils.startLoading("正在登录..")
                loginCodePresenter.loginByVisitor()
                    .doOnNext { SPStaticUtils.put("login_type", "fastLogin") }
                    .doFinally { ConfigUtils.stopLoading() }
                    .subscribe({
                        onLoginSuccess(it)
                    }, {
                        showToast(it.message)
                    })
            }

            override fun shanyanWechatLogin() {
                loginByWx()
            }

            override fun shanyanDoAgree(isAgree: Boolean) {
                agreeAgreement(isAgree)
            }

            override fun lookDialogUserAgreement(url: String) {
                ActivityUtils.getTopActivity()?.let {
                    PopupKit.Builder(it)
                        .asCustom(
                            WebviewPopup(it, url) { }
                        )
                        .show()
                }
            }
        }, settingsResponse!!)
        OneKeyLoginManager.getInstance().setAuthThemeConfig(config)

        // 延迟拉起授权页
        mHandler.postDelayed({
            // The auth page opens 300 ms after the theme config is applied; openLoginActivity()
            // does not use its argument.
            openLoginActivity(null)
        }, 300)

    }
}
