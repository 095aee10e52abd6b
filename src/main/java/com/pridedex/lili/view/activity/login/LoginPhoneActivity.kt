/*
 * Runs a login screen where the user enters a phone number and an SMS code, and its layout and
 * behaviour change with TheConstants UI flags checked at run time. onCreate inflates the binding
 * and then wires, in order, the optional status bar styling and agreement checkbox, the common
 * input and button listeners, the customer service entry and the optional two-step phone/code
 * flow. Only after that does it attach the injected presenter. Tapping the code button passes the
 * number to the presenter, which answers through requestLoginSmsResponse; a success starts a 30
 * second countdown that locks the button. Login uses the presenter's Rx result and ends in
 * onLoginSmsSuccess, which routes by the stored client and the channel.
 */
package com.pridedex.lili.view.activity.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.ClickUtils
import com.foundation.base.utils.InputUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.ILoginSmsActivity
import com.pridedex.lili.MyApp
import com.pridedex.lili.databinding.ActivityLoginPhoneBinding
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.utils.ConfigUtils
import com.pridedex.lili.utils.withVest
import com.pridedex.lili.view.popup.CustomerServiceContactPopup
import com.pridedex.lili.view.popup.ProtocolPopup
import com.wcn.yinian.R

import javax.inject.Inject

import popup.PopupKit

import callback.BooleanCallback
import com.blankj.utilcode.util.SPStaticUtils

class LoginPhoneActivity : CommonActivity(), ILoginSmsActivity {
    /**
     * Set in onCreate before any other setup runs, so the view getters below must not be read
     * earlier.
     */
    private lateinit var binding: ActivityLoginPhoneBinding
    /**
     * The view properties are getters over the binding rather than cached fields, so each read
     * goes through the current binding.
     */
    private val et_phone: EditText get() = binding.etPhone
    private val et_sms_code: EditText get() = binding.etSmsCode
    private val ll_back: FrameLayout get() = binding.llTitle.llBack
    val tv_get_sms_code: TextView get() = binding.tvGetSmsCode
    val tv_login: TextView get() = binding.tvLogin
    /**
     * The injected members are used from onCreate onward; loginCodePresenter is attached last in
     * onCreate and detached in onDestroy.
     */
    @Inject
    lateinit var loginCodePresenter: ILoginPhonePresenter

    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * Not read anywhere in this class; login takes its invite values from SPStaticUtils instead.
     */
    private var inviteCode: String = ""
    /**
     * Set just before the login request and cleared in doFinally, so a second tap during a request
     * returns at once.
     */
    private var isLoggingIn = false   // ログイン中の二重押下防止

    /**
     * Filled by configureNewskinUi from the local settings and reused by both agreement popups;
     * stays empty when the settings or protocol URLs are missing.
     */
    private var newskinUserUrl: String = ""
    private var newskinPolicyUrl: String = ""
    /**
     * Stays null unless the new skin UI flag is on, and requireNewskinAgreement returns early in
     * that case, so a null here never blocks the buttons.
     */
    private var newskinAgree: CheckBox? = null

    // xy UI：验证码を送信した手机号
    private var xySentPhone: String = ""

    // カスタマーサービス入口：設定で利用可能な場合のみ表示
    private fun bindCustomerServiceEntry() {
        // The entry is looked up by id and may be absent from the layout, in which case nothing is
        // bound.
        val entry = binding.root.findViewById<View>(R.id.qy_login_service) ?: return
        // The config comes from locally stored settings; a missing config and an unusable one are
        // treated the same and both hide the entry.
        val cs = iAppConfigSupport.settingFromLocal?.customerService
        if (cs == null || !cs.isUsable()) {
            entry.visibility = View.GONE
            return
        }
        entry.visibility = View.VISIBLE
        // The click handler keeps the cs value captured here, so later changes to the settings do
        // not reach an already bound entry.
        entry.setOnClickListener {
            PopupKit.Builder(this)
                .setPopup(CustomerServiceContactPopup(this, cs))
                .show()
        }
    }

    // new skin：状態バー・同意チェック・協議クリック・スキップ
    private fun configureNewskinUi() {
        // Every step below applies only under the new skin flag; with other flags the status bar
        // and checkbox are left alone.
        if (!TheConstants.isTyUi()) return
        BarUtils.setStatusBarColor(this, android.graphics.Color.parseColor("#FFF7F9"))
        BarUtils.setStatusBarLightMode(this, true)
        window.navigationBarColor = android.graphics.Color.parseColor("#FFF7F9")
        // The light navigation bar flag exists only from API 26, so older devices keep just the
        // colour set above.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        val setting = iAppConfigSupport.settingFromLocal
        newskinUserUrl = setting?.prootocolUrl?.user ?: ""
        newskinPolicyUrl = setting?.prootocolUrl?.policy ?: ""
        // The box starts checked on every launch; each change is saved under login_cb_agree, but
        // that saved value is not read back here.
        newskinAgree = findViewById<CheckBox>(R.id.cb_agree).also { cb ->
            cb.isChecked = true
            cb.setOnCheckedChangeListener { _, isChecked -> SPStaticUtils.put("login_cb_agree", isChecked) }
        }
        // 用户协议／隐私政策（ダイアログ。戻るで閉じる）
        findViewById<TextView>(R.id.tv_xieyi_user).setOnClickListener {
            // Both links open an in-page popup through openNewskinAgreement rather than routing to
            // another screen, so the back key only closes the popup.
            openNewskinAgreement(
                "用户协议",
                (newskinUserUrl.ifBlank { "" }).withVest()
            )
        }
        findViewById<TextView>(R.id.tv_xieyi_privacy).setOnClickListener {
            openNewskinAgreement(
                "隐私政策",
                (newskinPolicyUrl.ifBlank { "" }).withVest()
            )
        }
        // The skip link just closes this screen without any login.
        findViewById<View>(R.id.tv_fast_login).setOnClickListener { finish() }
    }

    private fun initView() {
        // Set6 UI：ゲストログイン
        if (TheConstants.isSet6Ui()) {
            // The visitor button may be missing from the layout, so it is made visible and bound
            // only when found.
            val visitBtn = findViewById<View>(R.id.s6_a_phone_visitor)
            if (visitBtn != null) {
                visitBtn.visibility = View.VISIBLE
                visitBtn.setOnClickListener {
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    // This screen only sets the flag on LoginNewActivity and closes; it does not
                    // read the flag itself.
                    LoginNewActivity.pendingVisitorLogin = true
                    finish()
                }
            }
        }

        // 用户输入手机号监听
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The code button is enabled only for a number that InputUtils accepts and disabled
            // when the field is empty; a non-empty invalid number keeps whatever state the button
            // already had.
            override fun afterTextChanged(s: Editable?) {
                val tel = et_phone.text.toString()
                if (tel.isEmpty()) {
                    tv_get_sms_code.isSelected = false
                    tv_get_sms_code.isClickable = false
                } else {
                    if (InputUtils.isPhoneNum(tel)) {
                        tv_get_sms_code.isSelected = true
                        tv_get_sms_code.isClickable = true
                    }
                }
            }
        })

        // The click handler checks the number again because the watcher does not disable the
        // button for every invalid input.
        tv_get_sms_code.setOnClickListener {
            // new skin：双重同意チェック（もし外していればダイアログ）→ 通過後に再クリック
            if (requireNewskinAgreement { tv_get_sms_code.performClick() }) return@setOnClickListener
            val tel = et_phone.text.toString()
            if (tel.isEmpty() || !InputUtils.isPhoneNum(tel)) {
                showToast(getString(R.string.input_correct_phone))
                return@setOnClickListener
            }
            
            // The loading indicator is closed by requestLoginSmsResponse when the presenter
            // answers.
            startLoading()
            loginCodePresenter.requestCode(tel)
        }

        tv_login.setOnClickListener {
            if (isLoggingIn) return@setOnClickListener
            // new skin：双重同意チェック（もし外していればダイアログ）→ 通過後に再クリック
            if (requireNewskinAgreement { tv_login.performClick() }) return@setOnClickListener
            // The number is trimmed here but not for the code request, so stray spaces can make
            // the two checks differ.
            val tel = et_phone.text.trim().toString()
            val code = et_sms_code.text.toString()
            if (tel.isEmpty() || !InputUtils.isPhoneNum(tel)) {
                showToast(getString(R.string.input_correct_phone))
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            // The button is locked and relabelled before the request; doFinally restores both
            // whether the call succeeds or fails.
            isLoggingIn = true
            tv_login.isEnabled = false
            tv_login.text = "登录中..."
            startLoading("正在登录..")
            // Invite code and channel id are read from SPStaticUtils at tap time and passed as
            // they are, even when empty.
            val _shareInstall = SPStaticUtils.getString("sharetrace_invite_code")
            val _shareInstallCh = SPStaticUtils.getString("sharetrace_invite_channel_id")
            // Errors are shown by doOnError, so the error consumer passed to subscribe is left
            // empty to stop an unhandled error.
            loginCodePresenter.login(tel, code, _shareInstall, _shareInstallCh)
                .doOnError { showToast(it.message) }
                .doFinally {
                    stopLoading()
                    isLoggingIn = false
                    tv_login.isEnabled = true
                    tv_login.text = "登录"
                }
                .subscribe({ isSuccess ->
                    SPStaticUtils.put("login_type", "phoneLogin")
                    // maskPhone gives null for anything but 11 digits, and in that case the stored
                    // masked number is left as it was.
                    maskPhone(tel)?.let { SPStaticUtils.put("last_login_phone_mask", it) }
                    onLoginSmsSuccess(isSuccess as Boolean)
                }, { })
        }

        // In the xy UI this listener is later replaced by initXyPhoneSteps, which steps back
        // first.
        ll_back.setOnClickListener {
            finish()
        }
    }

    // xy UI：手机号 → 验证码の二段階入力
    private fun initXyPhoneSteps() {
        // Runs after initView, so the back and agreement listeners set here replace the ones set
        // earlier when this flag is on.
        if (!TheConstants.isXyUi()) return
        findViewById<View>(R.id.xy_a_btn_next)?.setOnClickListener {
            val tel = et_phone.text.toString().trim()
            // カウントダウン中：同じ番号なら验证码ステップへ、違えば残り時間を表示
            if (!tv_get_sms_code.isEnabled && xySentPhone.isNotEmpty()) {
                if (tel == xySentPhone) {
                    showXyCodeStep()
                } else {
                    // The toast shows the button's countdown text, for example the remaining
                    // seconds, instead of sending a new code.
                    showToast(tv_get_sms_code.text?.toString())
                }
                return@setOnClickListener
            }
            // Reuses the code button's handler, so the agreement check and number check run the
            // same way as a direct tap.
            tv_get_sms_code.performClick()
        }
        ll_back.setOnClickListener {
            if (!xyBackToPhoneStep()) finish()
        }
        et_sms_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                renderXyCodeBoxes()
            }
        })
        // Called once at setup so the empty boxes are drawn and the first box is selected before
        // any input.
        renderXyCodeBoxes()
        val setting = iAppConfigSupport.settingFromLocal
        findViewById<View>(R.id.tv_xieyi_user)?.setOnClickListener {
            // The URLs are read from the settings captured at setup time, not reloaded on each
            // tap.
            val user = setting?.prootocolUrl?.user ?: ""
            openXyAgreement("用户协议", user.ifBlank { "" })
        }
        findViewById<View>(R.id.tv_xieyi_privacy)?.setOnClickListener {
            val policy = setting?.prootocolUrl?.policy ?: ""
            openXyAgreement("隐私政策", policy.ifBlank { "" })
        }
    }

    /** 11 桁の手机号 → 先頭3桁****末尾4桁（それ以外は null） */
    fun maskPhone(phone: String?): String? {
        // Example: "12345678901" gives "123****8901"; the first 3 chars are kept and substring(7)
        // keeps the last 4.
        val tel = phone?.trim() ?: return null
        // Input with spaces inside, letters, or any length other than 11 gives null; callers fall
        // back to the raw number or skip saving.
        if (tel.length != 11 || !tel.all { it.isDigit() }) return null
        return tel.substring(0, 3) + "****" + tel.substring(7)
    }

    private fun openXyAgreement(title: String, url: String) {
        // Fast repeated taps are dropped so the web view is not opened twice.
        if (ClickUtils.isFastClick()) return
        routerService.routeToPath(
            this, "/ui/webview",
            mapOf("type" to 0, "title" to title, "url" to url.withVest())
        )
    }

    // 验证码の各ボックスに1文字ずつ表示し、次の入力位置を選択状態にする
    private fun renderXyCodeBoxes() {
        val boxes = findViewById<ViewGroup>(R.id.xy_a_code_boxes) ?: return
        val code = et_sms_code.text?.toString() ?: ""
        // The selected index is capped at the last box: with 6 boxes, code "123" selects box 3,
        // and a full 6-digit code keeps box 5 selected.
        val current = code.length.coerceAtMost(boxes.childCount - 1)
        for (i in 0 until boxes.childCount) {
            // Children that are not TextViews are skipped but still count toward the index.
            val box = boxes.getChildAt(i) as? TextView ?: continue
            box.text = code.getOrNull(i)?.toString() ?: ""
            box.isSelected = i == current
        }
    }

    private fun showXyCodeStep() {
        // Returns early if the layout has no code step, leaving the phone step as it is.
        val codeStep = findViewById<View>(R.id.xy_a_step_code) ?: return
        findViewById<View>(R.id.xy_a_step_phone)?.visibility = View.GONE
        codeStep.visibility = View.VISIBLE
        findViewById<View>(R.id.xy_a_iv_phone_illus)?.visibility = View.GONE
        findViewById<View>(R.id.xy_a_iv_sms_illus)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title)?.text = "输入验证码"
        // The subtitle shows the masked number when xySentPhone has 11 digits, and the raw value
        // otherwise.
        val shownPhone = maskPhone(xySentPhone) ?: xySentPhone
        findViewById<TextView>(R.id.tv_subtitle)?.text = "验证码已发送至 +86 $shownPhone"
        // Focus and the keyboard go to the hidden code field so typing fills the boxes through its
        // watcher.
        et_sms_code.requestFocus()
        KeyboardUtils.showSoftInput(et_sms_code)
    }

    // xy UI：验证码ステップ表示中なら手机号ステップへ戻し true を返す
    private fun xyBackToPhoneStep(): Boolean {
        // Returns false when the flag is off or the code step is not showing, which lets both back
        // paths fall through to closing the screen.
        if (!TheConstants.isXyUi()) return false
        val codeStep = findViewById<View>(R.id.xy_a_step_code) ?: return false
        if (codeStep.visibility != View.VISIBLE) return false
        codeStep.visibility = View.GONE
        findViewById<View>(R.id.xy_a_step_phone)?.visibility = View.VISIBLE
        findViewById<View>(R.id.xy_a_iv_phone_illus)?.visibility = View.VISIBLE
        findViewById<View>(R.id.xy_a_iv_sms_illus)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_title)?.text = "手机号登录"
        findViewById<TextView>(R.id.tv_subtitle)?.text = "未注册手机号将自动创建账号"
        // Clearing the code triggers its watcher, which redraws the boxes empty.
        et_sms_code.setText("")
        KeyboardUtils.hideSoftInput(this)
        return true
    }

    // xy UI：验证码ステップなら手机号ステップへ戻る
    override fun onBackPressed() {
        // The first back press only returns to the phone step; a second one closes the screen.
        if (xyBackToPhoneStep()) return
        super.onBackPressed()
    }

    /**
     * Created lazily on first use and reused for every later code request.
     */
    private val timer by lazy {
        // Counts down 30 seconds in 1 second steps; with 25400 ms left the label shows 25, since
        // the division rounds down.
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_sms_code.apply {
                    // Disabled on every tick, which the xy next button reads as a countdown in
                    // progress.
                    isEnabled = false
                    isClickable = false
                    isPressed = true
                    isSelected = false
                    text = getString(
                        R.string.get_validate_code_again,
                        millisUntilFinished / 1000
                    )
                }
            }

            override fun onFinish() {
                tv_get_sms_code.apply {
                    // Restores the button as selected and clickable without checking the current
                    // number.
                    isEnabled = true
                    isClickable = true
                    isPressed = false
                    isSelected = true
                    text = "发送验证码"
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before initView so newskinAgree exists before any button can ask for agreement.
        configureNewskinUi()
        initView()
        bindCustomerServiceEntry()
        initXyPhoneSteps()
        // The presenter is attached only after all listeners are set up.
        loginCodePresenter.onCreate(this)
    }

    public override fun onDestroy() {
        // Reading the lazy timer here creates it if no code was ever sent; cancelling it stops
        // ticks that would touch views after destruction.
        timer.cancel()
        super.onDestroy()
        loginCodePresenter.onDestroy(this)
    }

    override fun getNicknameAndSubmitResponse(success: Boolean) {
        if (success) {
            // Loading stays on through the refresh and closes only on failure, since success
            // leaves the screen.
            startLoading()
            loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    routerService.routeToPath(this@LoginPhoneActivity, "/ui/common/main")
                    finish()
                }

                override fun onFailed(msg: String?) {
                    stopLoading()
                    showToast(msg)
                }
            })
        } else {
            stopLoading()
        }
    }

    /**
     * Called from the login subscriber with the presenter's result cast to Boolean.
     */
    override fun onLoginSmsSuccess(isSuccess: Boolean) {
        stopLoading()
        ConfigUtils.stopLoading()
        if (TheConstants.isTyUi() && isSuccess) {
            // Under the new skin flag, a successful login clears the logout flag before routing.
            loginService.isLogout.set(false)
        }
        val client = loginService.client
        // With no stored client the app routes to the code login path and this screen stays open.
        if (client == null) {
            routerService.routeToPath(this, "/ui/login/code")
        } else if (AppConfigUtils.channel != "official") {
            // 昵称・性别・头像が揃っていればホーム、なければ補完へ
            if (!client.nickname.isNullOrBlank() && client.sex != 0) {
                if (!client.avatar.isNullOrBlank()) {
                    routerService.routeToPath(this, "/ui/common/main")
                    finish()
                } else {
                    loginCodePresenter.getNicknameAndSubmit()
                }
            } else {
                loginCodePresenter.getNicknameAndSubmit()
            }
        } else {
            routerService.routeToPath(this, "/ui/common/main")
            finish()
        }
        // Runs after every branch above; any exception from the one-key login manager is ignored.
        try {
            OneKeyLoginManager.getInstance().finishAuthActivity()
        } catch (e: Exception) {
            // 一键登录画面が無い場合は無視
        }
    }

    override fun requestLoginSmsResponse(success: Boolean, message: String) {
        stopLoading()
        if (success) {
            // The countdown starts only after the server accepts the request, so a failed send
            // leaves the button usable.
            timer.start()
            if (TheConstants.isXyUi()) {
                // The trimmed number is stored so the next button can tell a repeat of the same
                // number from a new one.
                xySentPhone = et_phone.text.trim().toString()
                showXyCodeStep()
            }
        } else {
            // An empty failure message gives no toast.
            if (message.isNotEmpty()) {
                showToast(message)
            }
        }
    }

    override fun loginSmsResponse(message: String) {
        stopLoading()
        if (message.isNotEmpty()) {
            showToast(message)
        }
    }

    /**
     * Any type value leads to the same route to the main screen.
     */
    override fun updateInfo(type: Int) {
        routerService.routeToPath(this, "/ui/common/main")
        finish()
    }

    // ===== new skin 共通 =====

    // new skin：未同意ならダイアログを表示し、同意後に action を再実行する。表示した場合は true。
    private fun requireNewskinAgreement(action: () -> Unit): Boolean {
        val tyui = com.pridedex.interfaces.TheConstants.isTyUi()
        if (!tyui) return false
        // Returns false to let the caller go on whenever the flag is off or the box is already
        // checked.
        if (newskinAgree?.isChecked == true) return false   // 既に同意

        // The popup cannot be dismissed by back or by touching outside; only its buttons close it.
        PopupKit.Builder(this@LoginPhoneActivity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setPopup(
                ProtocolPopup(
                    context = this@LoginPhoneActivity,
                    title = "", text = "", cb_text = "", cancelText = "", confirmText = "",
                    onUserAgreement = { openNewskinAgreement("用户协议", newskinUserUrl.ifBlank { "" }.withVest()) },
                    onPrivacyPolicy = { openNewskinAgreement("隐私政策", newskinPolicyUrl.ifBlank { "" }.withVest()) },
                    callback = BooleanCallback<Boolean> { isSubmit ->
                        if (!isSubmit) return@BooleanCallback   // 戻る
                        // Confirming ticks the box, so the action re-run below passes this check.
                        newskinAgree?.isChecked = true
                        // The SDK setup and grant report run once per install, guarded by the
                        // stored agree flag, which is then set.
                        if (!ClientPrefsManager.isAgree) {
                            com.umeng.commonsdk.UMConfigure.submitPolicyGrantResult(applicationContext, true)
                            MyApp.instance.initOtherSdk()
                            ClientPrefsManager.isAgree = true
                        }
                        // The action is run only after confirmation, usually a performClick that
                        // repeats the original tap.
                        action()
                    }
                )
            ).show()
        // True means the caller must stop, because the popup now owns what happens next.
        return true
    }


    // new skin：協議をダイアログで表示
    private fun openNewskinAgreement(title: String, url: String) {
        // Fast repeated taps are ignored so the same agreement popup does not stack.
        if (ClickUtils.isFastClick()) return
        PopupKit.Builder(this@LoginPhoneActivity)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .setPopup(
                ProtocolPopup(
                    context = this@LoginPhoneActivity,
                    title = title,
                    text = "", cb_text = "",
                    cancelText = "关闭",
                    confirmText = "我知道了",
                    contentUrl = url,
                    callback = BooleanCallback<Boolean> { }
                )
            ).show()
    }
}
