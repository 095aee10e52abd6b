/*
 * Settings screen that connects each row of the inflated layout to a router path, a presenter call
 * or a local action, and receives results back through the ISettingActivity callbacks. onCreate
 * inflates the binding, attaches the presenter, then runs initView and setupClickListeners. The
 * binding must therefore exist before any view property is read. The presenter reports
 * certification status, the notice switch result, settings replies and cancellation outcomes. The
 * activity keeps the certification status for the WeChat row and turns the settings reply into a
 * web view route. When TheConstants.isTyUi() is true, the screen also shows a masked phone and the
 * cache size, and reroutes several rows.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.foundation.base.ext.transform
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.view.ISettingActivity
import com.pridedex.lili.MyApp
import com.pridedex.lili.databinding.ActivitySettingBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.utils.withVest
import com.suke.widget.SwitchButton
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger
import widget.PopupKit

class SettingActivity : CommonActivity(), ISettingActivity {

    /**
     * Assigned in onCreate; each view property below reads through it on every access, so touching
     * one before onCreate throws.
     */
    private lateinit var binding: ActivitySettingBinding

    @Inject
    lateinit var settingPresenter: ISettingPresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var notificationService: INotificationSupport

    /**
     * The back button and title are looked up by id in the root on each access, while the other
     * properties return binding fields directly.
     */
    private val llBack: LinearLayout
        get() = binding.root.findViewById(R.id.ll_back)
    private val rlDomains: RelativeLayout
        get() = binding.rlDomains
    private val rlSetWechat: RelativeLayout
        get() = binding.rlSetWechat
    private val rlIncomeSet: RelativeLayout
        get() = binding.rlIncomeSet
    private val rlAccountSecurity: RelativeLayout
        get() = binding.rlAccountSecurity
    private val rlBlacklistManagement: RelativeLayout
        get() = binding.rlBlacklistManagement
    private val tvDomains: TextView
        get() = binding.tvDomains
    private val tvTitleContent: TextView
        get() = binding.root.findViewById(R.id.tv_title_content)
    private val tvLogout: TextView
        get() = binding.tvLogout
    private val swNoticeValue: SwitchButton
        get() = binding.swNoticeValue
    private val tvVersion: TextView
        get() = binding.tvVersion
    private val swSkin: SwitchButton
        get() = binding.swSkin
    /**
     * Starts true so the notice switch listener skips its first change; the listener clears it, or
     * onSkinSwitchResponse clears it when the server reports notices off.
     */
    private var isNoticeFrist: Boolean = true
    /**
     * Null until the presenter calls onStatusChanged; onSetWechat treats null the same as not
     * certified.
     */
    private var certifyStatus: CertifyStatusEntity? = null

    companion object {
        private val logger: Logger = Logger.getLogger(SettingActivity::class.java)
        private const val REQUEST_PERMISSION_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before initView because every view property dereferences it, and
        // the presenter is attached before initView calls getCertifyStatus on it.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settingPresenter.onCreate(this)
        initView()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the masked phone and the cache size on every resume, not only at creation.
        if (TheConstants.isTyUi()) {
            renderNewskinSummary()
        }
    }

    private fun initView() {
        // Initialises the face effect engine only if the application has not already done so.
        if (!BaseApplication.isAlreadyInitFace()) {
            MyApp.instance.initFaceunity()
        }
        rlDomains.visibility = View.GONE

        llBack.setOnClickListener { finish() }
        tvTitleContent.visibility = View.VISIBLE
        tvTitleContent.text = "设置"

        // With version name 1.2.3, the Ty UI shows "版本 v1.2.3" and the other UI shows "v 1.2.3"
        // with a space.
        tvVersion.text = if (TheConstants.isTyUi()) "版本 v${CommonUtils.getVersionName(this)}" else "v ${CommonUtils.getVersionName(this)}"
        if (TheConstants.isTyUi()) {
            // Both bar colours are resolved by name at runtime, so the resources must define a
            // colour named ns_background.
            window.statusBarColor = resources.getColor(
                resources.getIdentifier("ns_background", "color", packageName),
                theme,
            )
            window.navigationBarColor = resources.getColor(
                resources.getIdentifier("ns_background", "color", packageName),
                theme,
            )
            // The light status bar flag makes the status icons dark so they show over the
            // background colour.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            renderNewskinSummary()
        }

        // The income and WeChat rows are shown only when isRealFemalePeople returns true.
        if (loginService.isRealFemalePeople()) {
            rlIncomeSet.visibility = View.VISIBLE
            rlSetWechat.visibility = View.VISIBLE
        } else {
            rlIncomeSet.visibility = View.GONE
            rlSetWechat.visibility = View.GONE
        }
        // The reply arrives through onStatusChanged and fills certifyStatus.
        settingPresenter.getCertifyStatus()

        // Sends the switch's new value through updateSetting on every change except the first one
        // after creation.
        swNoticeValue.setOnCheckedChangeListener { view, isChecked ->
            // The first change is not sent to the server
            if (isNoticeFrist) {
                // When onSkinSwitchResponse turns the switch on from the server value, that
                // programmatic change lands here and must not be echoed back as an update.
                isNoticeFrist = false
                return@setOnCheckedChangeListener
            }
            val body = mapOf("is_receive_news" to swNoticeValue.isChecked)
            settingPresenter.updateSetting(body)
        }


        // Every toggle of the switch is persisted under faceunity_is_on.
        swSkin.setOnCheckedChangeListener { buttonView, isChecked ->
            setSkinEnable(isChecked)
        }

        // Setting isChecked fires the listener above only if the state changes, so setSkinEnable
        // is called explicitly as well, which stores the value either way; a missing key defaults
        // to true.
        swSkin.isChecked = SPStaticUtils.getBoolean("faceunity_is_on", true)
        setSkinEnable(SPStaticUtils.getBoolean("faceunity_is_on", true))

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only stores the flag in shared preferences.
     */
    private fun setSkinEnable(checked: Boolean) {
        SPStaticUtils.put("faceunity_is_on", checked)
    }

    /**
     * Under the Ty UI, the common settings row clears the cache and the notify row toggles the
     * switch in place; otherwise both rows open their own screens. Account security opens the same
     * path in both branches.
     */
    private fun setupClickListeners() {
        tvLogout.setOnClickListener {
            onLogout()
        }
        rlBlacklistManagement.setOnClickListener {
            onBlacklistManagement()
        }
        rlSetWechat.setOnClickListener {
            onSetWechat()
        }
        rlIncomeSet.setOnClickListener {
            onIncomeSet()
        }

        if (TheConstants.isTyUi()) {
            rlAccountSecurity.setOnClickListener {
                onCancelAccountSecurity()
            }
            binding.rlCommonSet.setOnClickListener {
                onClearCache()
            }
        } else {
            binding.rlCommonSet.setOnClickListener {
                onCommonSet()
            }

            rlAccountSecurity.setOnClickListener {
                onCancelAccountSecurity()
            }
        }

        binding.rlPrivacySet.setOnClickListener {
            onPrivacySet()
        }
        binding.rlBackgroundRun.setOnClickListener {
            onBackgroundRunSet()
        }
        if (TheConstants.isTyUi()) {
            binding.rlNotifySet.setOnClickListener {
                swNoticeValue.toggle()
            }
        } else {
            binding.rlNotifySet.setOnClickListener {
                onNotifySet()
            }
        }
        binding.rlAbout.setOnClickListener {
            onAbout()
        }
        binding.rlContact.setOnClickListener {
            onContact()
        }
        binding.rlCustomerService.setOnClickListener {
            onCustomerService()
        }

        binding.rlCancelAccount.setOnClickListener {
            onCancelAccount()
        }
    }

    private fun onContact() {
    }

    private fun onIncomeSet() {
        routerService.routeToPath(this, "/ui/charge/setting")
    }

    /**
     * Stored only for onSetWechat; nothing on screen changes.
     */
    override fun onStatusChanged(data: CertifyStatusEntity) {
        this.certifyStatus = data
    }

    /**
     * setting is dereferenced only when success is true; on failure the switch keeps its state.
     */
    override fun onSkinSwitchResponse(success: Boolean, setting: Setting?, message: String) {
        if (success) {
            if (setting!!.is_receive_news) {
                swNoticeValue.isChecked = true
            } else {
                isNoticeFrist = false
                swNoticeValue.isChecked = false
            }
        }
    }

    override fun onSkinSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        // Writes is_enable_beauty_for_male as false only when the server sends "N" and getSex
        // returns 1; any other combination leaves the stored flag untouched.
        if (settings == null) return
        val isEnableBeautyForMale = settings.isEnableBeautyForMale
        if (isEnableBeautyForMale == "N") {
            if (loginService.getSex() == 1) {
                SPStaticUtils.put("is_enable_beauty_for_male", false)
            }
        }
    }

    private fun onSetWechat() {
        // Taps within 1000 ms of the previous one are dropped.
        if (CommonUtils.isFastClickIn(1000)) return
        // When the real-name check passes, a user whose id_card is not 1 is sent to ID
        // certification with request code 2 instead of the WeChat screen; a null certifyStatus
        // counts as not 1.
        if (checkService.checkRealCertify()) {
            if (certifyStatus?.id_card != 1) {
                this.showToast("请进行实名认证")
                routerService.routeToActivityForResult(this, "ui/idcard/certify", 2)
                return
            }
            routerService.routeToPath(this, "ui/set/wechat")
        }
    }

    private fun onLogout() {
        if (CommonUtils.isFastClickIn(1000))
            return
        // In this class, the loading indicator is stopped only by onLogoutFailed.
        startLoading()
        loginService.logout()
    }

    override fun onLogoutFailed() {
        stopLoading()
    }

    private fun onCancelAccount() {
        if (CommonUtils.isFastClick()) return
        // The cancellation request is sent only from the confirm callback, and
        // onCancellationResponse toasts the reply's message whether or not it succeeded.
        PopupKit.PopupBuilder(this).confirm("", "注销账号后数据将不能恢复喔~", {
            settingPresenter.cancellation()
        }).show()
    }

    override fun onCancellationResponse(success: Boolean, message: String) {
        this.showToast(message)
    }

    private fun onCancelAccountSecurity() {
        if (CommonUtils.isFastClick()) return
        routerService.routeToPath(this, "/ui/common/account_security")
    }

    private fun onBackgroundRunSet() {
        routerService.routeToPath(this, "ui/set/background_run")
    }

    private fun onNotifySet() {
        routerService.routeToPath(this, "ui/set/new_message")
    }

    private fun onAbout() {
        // Settings are fetched first; onSettingsResponse then builds the About page link from the
        // reply.
        settingPresenter.getSettings()
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        if (!success) {
            this.showToast(message)
        } else {
            // A null settings or aboutUsUrl becomes empty, so with version 2.0 the link passed to
            // withVest is "?os=app&version=2.0".
            val url = settings?.aboutUsUrl?.transform("") ?: ""
            val map = mapOf(
                "type" to 1,
                "title" to "",
                "url" to "${url}?os=app&version=${CommonUtils.getVersionName(this)}".withVest()
            )
            routerService.routeToPath(this, "/ui/webview", map)
        }
    }

    private fun onClearCache() {
        if (CommonUtils.isFastClick()) return

        // The files are deleted on a worker thread, and the refresh and toast are posted back to
        // the UI thread because views may only be touched there.
        Thread {
            com.blankj.utilcode.util.FileUtils.deleteAllInDir(this.cacheDir)
            // externalCacheDir is null when shared storage is unavailable, and then only the
            // internal cache is cleared.
            this.externalCacheDir?.let {
                com.blankj.utilcode.util.FileUtils.deleteAllInDir(it)
            }
            runOnUiThread {
                renderNewskinSummary()
                this.showToast("缓存已清理")
            }
        }.start()
    }

    private fun onCustomerService() {
        if (CommonUtils.isFastClick()) return
        // The Ty UI opens help directly; otherwise the presenter handles customer service.
        if (TheConstants.isTyUi()) {
            ARouteManager.gotoHelp()
            return
        }
        settingPresenter.customerService(this)
    }

    private fun onCommonSet() {
        routerService.routeToPath(this, "ui/common/set")
    }

    private fun onBlacklistManagement() {
        routerService.routeToPath(this, "/ui/black/list")
    }

    private fun onPrivacySet() {
        routerService.routeToPath(this, "ui/privacy/set")
    }

    private fun renderNewskinSummary() {
        // Returns early outside the Ty UI or before the binding has been assigned.
        if (!TheConstants.isTyUi() || !this::binding.isInitialized) return

        val phone = loginService.client.getPhone().orEmpty()
        // The views are found by tag, so a layout without these tags simply skips the update.
        binding.root.findViewWithTag<TextView>("ns_account_phone")?.text = maskPhone(phone)
        binding.root.findViewWithTag<TextView>("ns_cache_size")?.text =
            Formatter.formatShortFileSize(this, cacheSize())
    }

    /**
     * For example, 12345678901 becomes 123****8901; a non-blank value shorter than 7 characters is
     * shown unmasked, and a blank one shows "未绑定".
     */
    private fun maskPhone(phone: String): String = when {
        phone.length >= 7 -> phone.take(3) + "****" + phone.takeLast(4)
        phone.isBlank() -> "未绑定"
        else -> phone
    }

    private fun cacheSize(): Long {
        // Any negative length is clamped to 0 before summing, and a null external cache adds 0.
        val internal = FileUtils.getLength(cacheDir).coerceAtLeast(0L)
        val external = externalCacheDir?.let { FileUtils.getLength(it).coerceAtLeast(0L) } ?: 0L
        return internal + external
    }

    override fun onSetCitySwitch(success: Boolean, value: Int, message: String) {
    }

    override fun onGetCitySwitch(success: Boolean, value: Int, message: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the activity from the presenter after the framework teardown.
        settingPresenter.onDestroy(this)
    }

    private fun copyBaseUrl(view: View) {
        // A null BASE_URL copies an empty string.
        val baseUrl = TheConstants.AppServer.BASE_URL ?: ""
        ClipboardUtils.copyText(baseUrl)
        ToastUtils.make().show("复制成功")
    }
}
