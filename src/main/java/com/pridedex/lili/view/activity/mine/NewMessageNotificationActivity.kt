/*
 * Mirrors two server-held call switches and writes back the user's changes. The presenter is
 * attached in onCreate and delivers the current Setting through onSettingResponse. Each switch is
 * then set from that Setting with its listener removed, so loading a value does not echo it back
 * as an update. Once the listener is re-armed, a flip sends a one-entry map keyed by the server
 * field name. The switches are looked up through findViewById on every access.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.presenter.ISettingNewMessagePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.view.IUserSettingActivity
import com.suke.widget.SwitchButton
import com.wcn.yinian.R
import javax.inject.Inject

/** New-message notices: whether voice and video calls may reach the user, kept on the server. */
class NewMessageNotificationActivity : CommonActivity(), IUserSettingActivity {
    @Inject
    lateinit var settingNewMessagePresenter: ISettingNewMessagePresenter

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var notificationService: INotificationSupport

    @Inject
    lateinit var loginService: ILoginSupport

    private val swVoiceCall: SwitchButton get() = findViewById(R.id.sw_voice_call)
    private val swVideoCall: SwitchButton get() = findViewById(R.id.sw_video_call)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_message_notification)
        createCenterTitle("消息通知")
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        settingNewMessagePresenter.onCreate(this)
    }

    /** The switches follow the server; only a change made by the user is sent back. */
    override fun onSettingResponse(success: Boolean, setting: Setting?, message: String) {
        if (setting == null) {
            showToast(message)
            return
        }
        showSwitch(swVoiceCall, setting.is_receive_voice_call, "is_receive_voice_call")
        showSwitch(swVideoCall, setting.is_receive_video_call, "is_receive_video_call")
    }

    private fun showSwitch(switch: SwitchButton, on: Boolean, key: String) {
        // Setting isChecked while the old listener is attached could fire it and send the loaded
        // value straight back to the server.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = on
        // Each response arms a fresh listener bound to this key, e.g. turning the voice switch off
        // sends is_receive_voice_call mapped to false.
        switch.setOnCheckedChangeListener { _, isChecked ->
            settingNewMessagePresenter.updateSetting(mapOf(key to isChecked))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        settingNewMessagePresenter.onDestroy(this)
    }
}
