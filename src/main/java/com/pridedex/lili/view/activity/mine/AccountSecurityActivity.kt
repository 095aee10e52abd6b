/*
 * Shows the account's bound phone, masked, and offers account cancellation. The binding is
 * inflated before any view is touched, and settingPresenter is attached to this view in onCreate
 * and detached in onDestroy. Between those calls, cancellation() is invoked from the confirm popup
 * and its result comes back through onCancellationResponse as a toast. Of the ISettingActivity
 * callbacks, only that one acts; the rest are empty. The phone text is rebuilt in onResume rather
 * than onCreate, so it reflects a binding just made on BindPhoneActivity.
 */
package com.pridedex.lili.view.activity.mine

import android.content.Intent
import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.view.ISettingActivity
import com.pridedex.lili.databinding.ActivityAccountSecurityBinding
import javax.inject.Inject
import widget.PopupKit

/** Account security: the bound phone (tap to bind or change it) and cancelling the account. */
class AccountSecurityActivity : CommonActivity(), ISettingActivity {
    @Inject
    lateinit var settingPresenter: ISettingPresenter

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var notificationService: INotificationSupport

    @Inject
    lateinit var loginService: ILoginSupport

    private lateinit var binding: ActivityAccountSecurityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settingPresenter.onCreate(this)
        createCenterTitle("账号与安全")
        binding.tvPhone.setOnClickListener {
            // The tap is skipped when CommonUtils.isFastClick() reports a quick repeat, so a
            // double tap does not open the bind screen twice.
            if (!CommonUtils.isFastClick()) startActivity(Intent(this, BindPhoneActivity::class.java))
        }
        binding.tvCancelAccount.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // cancellation() runs only from the popup's confirm action, so the account is never
            // cancelled by the first tap alone.
            PopupKit.PopupBuilder(this).confirm("", "注销账号后数据将不能恢复喔~", {
                settingPresenter.cancellation()
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The phone may have changed on the bind-phone screen.
        val phone = loginService.client?.getPhone().orEmpty()
        // Numbers of at least 7 characters keep the first three and last four characters, e.g.
        // 12345678901 becomes 123****8901. A 7-character number shows all its digits around the
        // stars: 1234567 becomes 123****4567. Shorter numbers, or no client at all, show the
        // unbound text.
        binding.tvPhone.text = "手机号  " + if (phone.length >= 7) phone.take(3) + "****" + phone.takeLast(4) else "未绑定"
    }

    override fun onCancellationResponse(success: Boolean, message: String) {
        showToast(message)
    }

    override fun onStatusChanged(data: CertifyStatusEntity) {}

    override fun onSkinSwitchResponse(success: Boolean, setting: Setting?, message: String) {}

    override fun onSkinSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {}

    override fun onLogoutFailed() {}

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {}

    override fun onSetCitySwitch(success: Boolean, citySwitch: Int, message: String) {}

    override fun onGetCitySwitch(success: Boolean, citySwitch: Int, message: String) {}

    override fun onDestroy() {
        super.onDestroy()
        settingPresenter.onDestroy(this)
    }
}
