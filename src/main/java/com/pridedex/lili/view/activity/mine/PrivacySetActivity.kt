/*
 * A privacy settings screen with two switches. One is kept only in local shared preferences, and
 * the other mirrors a city setting held on the server through the injected settings presenter. The
 * presenter is attached in onCreate, asked for the city value on every resume and detached in
 * onDestroy. Its replies arrive in onGetCitySwitch and onSetCitySwitch, and both redraw the switch
 * through showCity. The showingCity flag keeps those redraws from being sent back to the server as
 * if the user had tapped.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.view.ISettingActivity
import com.pridedex.lili.databinding.ActivityPrivacySetBinding
import com.suke.widget.SwitchButton
import javax.inject.Inject
import org.apache.log4j.Logger
import com.blankj.utilcode.util.SPStaticUtils

class PrivacySetActivity : CommonActivity(), ISettingActivity {
    @Inject
    lateinit var settingPresenter: ISettingPresenter
    private lateinit var binding: ActivityPrivacySetBinding

    private val swPrivacyValue: SwitchButton get() = binding.ibov6b

    private val swPrivacyCity: SwitchButton get() = binding.bdob2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter is attached before initView registers listeners that call it.
        settingPresenter.onCreate(this)
        initView()
    }

    private fun initView() {
        createCenterTitle("隐私设置")

        // The switch defaults to on when the key has never been written.
        swPrivacyValue.setChecked(SPStaticUtils.getBoolean("privacy_service_is_on", true))
        swPrivacyValue.setOnCheckedChangeListener { view, isChecked ->
            SPStaticUtils.put("privacy_service_is_on", isChecked)
        }
        // Only taps made while showingCity is false reach the server, sent as 1 for on and 0 for
        // off. Toggles made by showCity are skipped.
        swPrivacyCity.setOnCheckedChangeListener { _, isChecked ->
            if (!showingCity) settingPresenter.setCitySwitch(if (isChecked) 1 else 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The city value is fetched again on every resume, so the switch follows the server each
        // time the screen returns.
        settingPresenter?.getCitySwitch()
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPresenter.onDestroy(this)
    }

    override fun onLogoutFailed() {}

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
    }

    override fun onCancellationResponse(success: Boolean, message: String) {}

    override fun onStatusChanged(data: CertifyStatusEntity) {

    }

    override fun onSkinSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
    }

    override fun onSkinSwitchResponse(success: Boolean, setting: Setting?, message: String) {}

    /**
     * The switch shows whatever citySwitch the presenter reports, even on failure, and the message
     * is then toasted.
     */
    override fun onSetCitySwitch(success: Boolean, citySwitch: Int, message: String) {
        showCity(citySwitch)
        if (!success) showToast(message)
    }

    override fun onGetCitySwitch(success: Boolean, citySwitch: Int, message: String) {
        showCity(citySwitch)
    }

    /** Set while the switch shows the server's value, so that showing it sends nothing. */
    private var showingCity = false

    /**
     * Any nonzero value counts as on, so 2 checks the switch and only 0 clears it.
     */
    private fun showCity(citySwitch: Int) {
        showingCity = true
        swPrivacyCity.setChecked(citySwitch != 0)
        showingCity = false
    }

    companion object {
        private val logger: Logger = Logger.getLogger(PrivacySetActivity::class.java)
    }
}
