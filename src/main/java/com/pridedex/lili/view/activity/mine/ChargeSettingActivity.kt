/*
 * Lets the user edit three prices and save them. The presenter is attached in onCreate, and its
 * onSettingResponse fills the three fields from a Setting. On save, the fields are parsed and sent
 * to updateSetting as one map keyed by the server field names. The edit fields are looked up
 * through findViewById on every access, so they are only usable after setContentView.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.presenter.IChargeSettingPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IUserSettingActivity
import com.wcn.yinian.R
import javax.inject.Inject

/** Income settings: the coins the user charges for a message, a voice minute and a video minute. */
class ChargeSettingActivity : CommonActivity(), IUserSettingActivity {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var settingPresenter: IChargeSettingPresenter

    @Inject
    lateinit var routerService: IRouterManager

    private val etCostChat: EditText get() = findViewById(R.id.et_cost_chat)
    private val etCostVoice: EditText get() = findViewById(R.id.et_cost_voice)
    private val etCostVideo: EditText get() = findViewById(R.id.et_cost_video)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_setting)
        createCenterTitle("收益设置")
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_save).setOnClickListener { onSave() }
        settingPresenter.onCreate(this)
    }

    private fun onSave() {
        if (CommonUtils.isFastClick()) return
        // Each field is parsed as an Int; blank, non-numeric or out-of-range text yields null,
        // e.g. "12" gives 12, while "1.5" gives null.
        val costs = listOf(etCostChat, etCostVoice, etCostVideo).map { it.text.toString().toIntOrNull() }
        // A single unparsable field blocks the whole save, so a partial update is never sent.
        if (costs.any { it == null }) {
            showToast("请填写价格")
            return
        }
        // costs holds chat, voice and video in the order of the list built above; reordering
        // either side would send each price under the wrong key.
        settingPresenter.updateSetting(mapOf("cost_of_chat" to costs[0], "cost_of_voice" to costs[1], "cost_of_video" to costs[2]))
    }

    override fun onSettingResponse(success: Boolean, setting: Setting?, message: String) {
        // A null setting leaves the fields as they are and only surfaces the message.
        if (setting == null) {
            showToast(message)
            return
        }
        etCostChat.setText(setting.cost_of_chat.toString())
        etCostVoice.setText(setting.cost_of_voice.toString())
        etCostVideo.setText(setting.cost_of_video.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        settingPresenter.onDestroy(this)
    }
}
